/*
 * isEnabled returns the constant true, so no call ever reports disabled.
 */
package app.content;

public abstract class FeatureFlagTrueD {

    public static boolean isEnabled() {
        return true;
    }
}
