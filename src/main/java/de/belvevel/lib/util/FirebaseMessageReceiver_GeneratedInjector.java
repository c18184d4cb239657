package de.belvevel.lib.util;

/**
 * The service component is cast to this type to inject the push message receiver.
 */
public interface FirebaseMessageReceiver_GeneratedInjector {
  void inject(FirebaseMessageReceiver firebaseMessageReceiver);
}
