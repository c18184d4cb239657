package app.deeplink;

import de.belvevel.lib.ui.SplashActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the splash activity.
 */
public interface SplashComponent {
  void injectActivity(SplashActivity activity);
}
