/*
 * isEnabled has no condition and always returns true.
 */
package app.search.ui;

public abstract class FeatureFlags {
   public static boolean isEnabled() {
      return true;
   }
}
