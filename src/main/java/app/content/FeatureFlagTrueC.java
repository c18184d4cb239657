/*
 * Static flag check that always answers true, with no configuration consulted.
 */
package app.content;

public abstract class FeatureFlagTrueC {

    public static boolean isEnabled() {
        return true;
    }
}
