/*
 * Abstract static holder whose isEnabled unconditionally returns true.
 */
package app.content;

public abstract class FeatureFlagTrueE {

    public static boolean isEnabled() {
        return true;
    }
}
