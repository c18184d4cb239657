/*
 * Injects the Firebase messaging service's fields from a service component created on first use.
 * onCreate injects before super.onCreate, so the fields are set before the service starts. inject
 * casts the component to the message receiver's injector and passes this instance cast to
 * FirebaseMessageReceiver.
 */
package base;

import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import de.belvevel.lib.util.FirebaseMessageReceiver;
import de.belvevel.lib.util.FirebaseMessageReceiver_GeneratedInjector;

/**
 * Injects the push message receiver from its service component in onCreate, before super.onCreate.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked on the volatile field, so two threads asking at once still share one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated call does nothing even if the first
      // injection threw.
      injected = true;
      ((FirebaseMessageReceiver_GeneratedInjector) generatedComponent()).inject((FirebaseMessageReceiver) UnsafeCasts.unsafeCast(this));
    }
  }
}
