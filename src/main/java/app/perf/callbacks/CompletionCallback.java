/*
 * Single no-argument void callback; as a functional interface it can be a lambda.
 */
package app.perf.callbacks;

public interface CompletionCallback {
    void onComplete();
}
