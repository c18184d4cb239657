package app.di;

/**
 * Declares no members; it only gathers the listed interfaces into one type.
 */
public abstract class BaseSheet implements l9.a_2.a_3, p9.b_2.b_3, p9.i_2.a_2, s9.a_2, ApplicationInjector, D_2.a_2, F_2.a_2,
        app.core3.k_2 {
}
