/*
 * Single-string void callback with no declared exceptions, lambda-compatible.
 */
package app.perf.callbacks;

public interface MessageCallback {
    void onMessage(String message);
}
