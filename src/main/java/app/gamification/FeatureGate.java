/*
 * Static gate: isAllowed returns true for every caller, with no condition.
 */
package app.gamification;

public abstract class FeatureGate {

    public static boolean isAllowed() {
        return true;
    }
}
