package de.belvevel.lib.ui;

import android.content.Context;

import com.belvevel.base.activities.BaseScreenActivity;
import com.belvevel.base.activities.BottomNavType;

import d.b_2;

import app.deeplink.UserNotificationComponent;

import s9.c_2;
import s9.e_2;

/**
 * Fields are set when the context becomes available. The cast below requires
 * UserNotificationActivity as the concrete type, or it throws ClassCastException.
 */
public abstract class UserNotificationBaseActivity extends BaseScreenActivity {
  private boolean injected = false;

  UserNotificationBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
    super(bottomNavType, withLanguage);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set first, so injection runs at most once, even if it throws.
    if (!injected) {
      injected = true;
      ((UserNotificationComponent) ((c_2) e_2.a(this)).generatedComponent()).injectActivity((UserNotificationActivity) e_2.a(this));
    }
  }
}
