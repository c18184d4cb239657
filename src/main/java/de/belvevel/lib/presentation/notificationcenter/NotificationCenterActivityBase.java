/*
 * Defers dependency injection for NotificationCenterActivity until the activity has a context. The
 * constructor hands the navigation type and flag to the bottom-navigation base, then registers a
 * listener whose only job is to call inject(). inject() reaches the generated component by casting
 * this activity to its component holder, and injects the subclass instance.
 */
package de.belvevel.lib.presentation.notificationcenter;

import android.content.Context;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;

import notifications.NotificationCenterActivityComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt generated superclass for {@link NotificationCenterActivity}.
 */
public abstract class NotificationCenterActivityBase extends BaseBottomNavActivity {
  private boolean injected = false;

  NotificationCenterActivityBase(BottomNavType navType, boolean nav) {
    super(navType, nav);
      _initHiltInternal();
  }

  private void _initHiltInternal() {
      addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  protected void inject() {
    // Only the first call injects; any later call finds the flag set and does nothing.
    if (!injected) {
      injected = true;
      ((NotificationCenterActivityComponent) ((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((NotificationCenterActivity)UnsafeCasts.unsafeCast(this));
    }
  }
}
