package app.di;

/**
 * Declares no members; it only gathers the listed interfaces into one type.
 */
public abstract class BaseFragment implements k9.f_2, o9.c_2.c_3, s9.a_2 {
}
