package app.core3;

import app.core.PushPermissionPreferences;
import de.belvevel.lib.util.PushNotificationStateChangeReceiver;

/**
 * Sets the push-state receiver's injected field; the singleton component calls it from inject().
 */
public final class PushReceiverInjector {
  private PushReceiverInjector() {
  }

  public static void inject(PushNotificationStateChangeReceiver instance,
      PushPermissionPreferences pushNotificationConsentUtil) {
    instance.pushNotificationConsentUtil = pushNotificationConsentUtil;
  }
}
