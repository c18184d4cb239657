/*
 * Functional callback receiving an enabled boolean plus key and level strings.
 */
package app.perf.callbacks;

public interface FlagCallback {
    void onFlag(boolean enabled, String key, String level);
}
