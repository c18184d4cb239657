package app.di;

import Ib.k0_2;

import app.gamification.GamificationInjector;

import de.belvevel.lib.presentation.contentful.featureintroduction.ui.FeatureIntroductionOverlayActivity_GeneratedInjector;

/**
 * Declares no members; it only gathers the listed injector interfaces so a single type satisfies
 * all of them.
 */
public abstract class BaseActivity implements com.belvevel.base.activities.c_2, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, Na.n_2, Ta.i_2, k0_2, Qb.b_2, Tb.m_2, FeatureIntroductionOverlayActivity_GeneratedInjector, GamificationInjector,
        fc.v_2, gc.c_2, hc.b_2, pc.b_2, qc.c_2, rc.g_2, uc.k_2, vc.b_2, yc.d_2, Fc.h_2, Hc.d_2, Nc.k_2, Rc.d_2, Sc.f_2,
        Tc.c_2, Vc.k_2, Wc.i_2, Xc.b_2, Xc.n_2, Zc.c_2, cd.a_2, gd.g_2, gd.t_2, gd.w_2 {
}
