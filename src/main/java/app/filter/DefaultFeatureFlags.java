/*
 * Holds one static default, which always reports enabled by returning true.
 */
package app.filter;

public abstract class DefaultFeatureFlags {

    public static boolean isEnabledByDefault() {
        return true;
    }
}
