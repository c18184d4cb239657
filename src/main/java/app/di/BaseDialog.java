package app.di;

/**
 * Declares no members; it only gathers the listed interfaces into one type.
 */
public abstract class BaseDialog implements k9.g_2, s9.a_2 {
}
