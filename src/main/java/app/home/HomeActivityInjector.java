package app.home;

import de.belvevel.lib.presentation.home.HomeActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the home activity.
 */
public interface HomeActivityInjector {
  void injectHomeActivity(HomeActivity activity);
}
