package app.di;

/**
 * Declares no members; it only gathers the listed interfaces into one type.
 */
public abstract class BaseWorker implements k9.b_2, p9.a_2.a_3, p9.b_2.d_2, s9.a_2 {
}
