package de.belvevel.lib.presentation.settings;

import android.content.Context;

import com.belvevel.base.activities.BottomNavType;
import com.belvevel.base.activities.BaseBottomNavActivity;

import d.b_2;

import settings.ConsentSettingsComponent;

import s9.c_2;
import s9.e_2;

/**
 * Fields are set when the context becomes available. The cast below requires
 * ConsentSettingsActivity as the concrete type, or it throws ClassCastException.
 */
public abstract class ConsentSettingsBaseActivity extends BaseBottomNavActivity {
  private boolean injected = false;

  ConsentSettingsBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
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
      ((ConsentSettingsComponent) ((c_2) e_2.a(this)).generatedComponent()).injectActivity((ConsentSettingsActivity) e_2.a(this));
    }
  }
}
