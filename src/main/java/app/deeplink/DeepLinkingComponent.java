package app.deeplink;

import de.belvevel.lib.ui.DeepLinkingActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the deep-link entry activity.
 */
public interface DeepLinkingComponent {
  void injectActivity(DeepLinkingActivity activity);
}
