/*
 * Abstract holder with no instances; isEnabled is hard-wired to return true.
 */
package app.content;

public abstract class FeatureFlagTrueB {

    public static boolean isEnabled() {
        return true;
    }
}
