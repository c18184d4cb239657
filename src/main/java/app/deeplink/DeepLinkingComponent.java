package app.deeplink;

import de.belvevel.lib.ui.DeepLinkingActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the deep-link entry activity.
 */
public interface DeepLinkingComponent {
  void injectActivity(DeepLinkingActivity activity);

  /** Injects the activity with the helpers that start screens from it (its own context). */
  void injectDeepLinkingActivity(DeepLinkingActivity activity);
}
