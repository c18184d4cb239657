package de.belvevel.lib.ui;

import android.content.Context;

import com.belvevel.base.activities.BaseScreenActivity;
import com.belvevel.base.activities.BottomNavType;

import d.b_2;

import app.deeplink.SplashComponent;

import s9.c_2;
import s9.e_2;

/**
 * Fields are set when the context becomes available. The cast below requires SplashActivity as the
 * concrete type.
 */
abstract class SplashBaseActivity extends BaseScreenActivity {
  private boolean injected = false;

  SplashBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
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
      ((SplashComponent) ((c_2) e_2.a(this)).generatedComponent()).injectActivity((SplashActivity) e_2.a(this));
    }
  }
}
