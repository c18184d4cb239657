package app.di;

/**
 * Declares no members; it only gathers the listed interfaces into one type.
 */
public abstract class BaseWidget implements k9.d_2, s9.a_2, app.core3.f_2 {
}
