/*
 * Static flag check whose isEnabled returns true on every call and reads no state.
 */
package app.content;

public abstract class FeatureFlagTrue {

    public static boolean isEnabled() {
        return true;
    }
}
