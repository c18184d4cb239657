/*
 * Functional callback taking one message string, so a lambda can implement it.
 */
package app.perf.callbacks;

public interface ErrorCallback {
    void onError(String message);
}
