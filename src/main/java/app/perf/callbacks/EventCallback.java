/*
 * Five-argument callback whose count is a boxed Long, so it may arrive null.
 */
package app.perf.callbacks;

public interface EventCallback {
    void onEvent(String type, String target, String source, String message, Long count);
}
