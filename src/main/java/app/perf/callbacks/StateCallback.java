/*
 * Four-method listener, so it cannot be a lambda; implementers must supply every method.
 */
package app.perf.callbacks;

public interface StateCallback {
    void onPageFinished();
    void onState(int state, boolean active);
    void onName(String name);
    void onDefaultError();
}
