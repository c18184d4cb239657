package pushsettings;

import de.belvevel.lib.presentation.ralvatro.PushNotificationSettingsActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the push notification settings activity.
 */
public interface PushNotificationSettingsActivityComponent {
  void inject(PushNotificationSettingsActivity activity);
}
