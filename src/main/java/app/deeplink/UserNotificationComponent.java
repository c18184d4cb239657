package app.deeplink;

import de.belvevel.lib.ui.UserNotificationActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the user notification activity.
 */
public interface UserNotificationComponent {
  void injectActivity(UserNotificationActivity activity);
}
