package app.di;

import Ta.S_2;

import home.V_2;

/**
 * Declares no members; it only gathers the listed interfaces into one type.
 */
public abstract class BaseView implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent, S_2, wb.o_2, Xb.d_2, home.m_2, V_2, yc.o_2, Ic.d_2, Vc.q_2, Wc.A_2 {
}
