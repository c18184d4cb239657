package de.belvevel.lib.util;

/**
 * The singleton component is cast to this type to inject the push-state receiver.
 */
public interface PushNotificationStateChangeReceiver_GeneratedInjector {
  void inject(PushNotificationStateChangeReceiver pushNotificationStateChangeReceiver);
}
