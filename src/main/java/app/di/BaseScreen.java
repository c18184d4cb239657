package app.di;

import Ib.o0_2;

import app.tracking.K_2;

import de.belvevel.lib.presentation.contentful.renrora.ui.OverlayMediaDialogFragment_GeneratedInjector;

/**
 * Declares no members; it only gathers the listed injector interfaces so one type satisfies all of
 * them.
 */
public abstract class BaseScreen implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, Ta.A_2, cb.g_2, fb.e_2, gb.d_2, vb.a_2,
        wb.f_2, xb.b_2, yb.d_2, zb.c_2, o0_2, Qb.i_2, Ub.a_2, K_2, OverlayMediaDialogFragment_GeneratedInjector, gc.a_2,
        gc.e_2, hc.d_2, home.p_2, lc.d_2, mc.d_2, oc.r_2, pc.e_2, vc.h_2, yc.i_2, Cc.e_2, Dc.b_2, Ec.h_2, Nc.p_2, Nc.x_2,
        Qc.g_2, Rc.e_2, Sc.g_2, Tc.d_2, Uc.d_2, Vc.m_2, Wc.p_2, Zc.f_2 {
}
