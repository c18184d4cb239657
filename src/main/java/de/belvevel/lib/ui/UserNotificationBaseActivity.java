/*
 * Injects UserNotificationActivity through Dagger Hilt once its context is available. A listener
 * added by the constructor calls inject. inject reads the component from this instance as a
 * GeneratedComponentManagerHolder, casts it to UserNotificationComponent and calls injectActivity
 * with the activity cast to UserNotificationActivity. A runtime type that fails either cast throws
 * ClassCastException.
 */
package de.belvevel.lib.ui;

import android.content.Context;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.deeplink.UserNotificationComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class UserNotificationBaseActivity extends BaseBottomNavActivity {
  private boolean injected = false;

  UserNotificationBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
    super(bottomNavType, withLanguage);
    // Must run before the context is attached, which only the constructor guarantees.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag limits injection to one call per instance.
      injected = true;
      ((UserNotificationComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((UserNotificationActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
