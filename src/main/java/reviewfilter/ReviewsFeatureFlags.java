/*
 * Reports a fixed flag: isEnabled returns true on every call.
 */
package reviewfilter;

public abstract class ReviewsFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
