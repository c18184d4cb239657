/*
 * Injects a broadcast receiver's fields once, on its first onReceive. inject gets the component
 * for the context and casts it to the push-state receiver's injector. It then injects this
 * instance cast to PushNotificationStateChangeReceiver, so that must be the subclass.
 */
package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import de.belvevel.lib.util.PushNotificationStateChangeReceiver;
import de.belvevel.lib.util.PushNotificationStateChangeReceiver_GeneratedInjector;

/**
 * Injects the push-state receiver from the singleton component on its first onReceive; the
 * subclass calls super.onReceive before reading its fields.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // The volatile read skips the lock after injection. The second check inside the lock stops a
    // thread that was waiting from injecting again.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((PushNotificationStateChangeReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((PushNotificationStateChangeReceiver) UnsafeCasts.unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
