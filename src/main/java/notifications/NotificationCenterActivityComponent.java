package notifications;

import de.belvevel.lib.presentation.notificationcenter.NotificationCenterActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the notification center activity.
 */
public interface NotificationCenterActivityComponent {
  void inject(NotificationCenterActivity activity);
}
