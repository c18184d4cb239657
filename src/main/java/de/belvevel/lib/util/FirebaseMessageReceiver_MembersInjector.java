/*
 * Static helpers write each dependency straight into a field of a FirebaseMessageReceiver
 * instance, one method per field, so those fields must be visible in this package. Nothing is
 * checked here: a null argument is stored as null.
 */
package de.belvevel.lib.util;

import app.analytics.UserPrefs;
import app.appsflyer.AppsFlyerManager;
import app.braze.BrazeManager;
import app.core.NotificationHelper;

/**
 * Sets the receiver's four injected fields; the service component calls these in this order.
 */
public final class FirebaseMessageReceiver_MembersInjector {
  /**
   * Private so the class only serves as a holder of static methods.
   */
  private FirebaseMessageReceiver_MembersInjector() {
  }

  public static void injectNotificationUtil(FirebaseMessageReceiver instance,
      NotificationHelper notificationUtil) {
    instance.notificationUtil = notificationUtil;
  }

  public static void injectFirebaseTokenStorage(FirebaseMessageReceiver instance,
      UserPrefs firebaseTokenStorage) {
    instance.firebaseTokenStorage = firebaseTokenStorage;
  }

  public static void injectAppsFlyerUtil(FirebaseMessageReceiver instance,
      AppsFlyerManager appsFlyerUtil) {
    instance.appsFlyerUtil = appsFlyerUtil;
  }

  public static void injectBrazeHelper(FirebaseMessageReceiver instance, BrazeManager brazeHelper) {
    instance.brazeHelper = brazeHelper;
  }
}
