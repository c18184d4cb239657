package notification;

import de.belvevel.lib.compose.ui.screen.pushnotification.PushConsentActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the push consent activity.
 */
public interface PushConsentActivity_GeneratedInjector {
  void injectActivity(PushConsentActivity activity);
}
