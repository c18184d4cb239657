/*
 * Performs Dagger Hilt injection for SettingsActivity when the activity receives its context. The
 * constructor adds the listener, and the listener runs inject. inject obtains the component
 * through GeneratedComponentManagerHolder, casts it to SettingsComponent and injects the activity
 * cast to SettingsActivity. Any other runtime subclass breaks that cast.
 */
package de.belvevel.lib.presentation.settings;

import android.content.Context;

import com.belvevel.base.activities.BottomNavType;
import com.belvevel.base.activities.BaseBottomNavActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import settings.SettingsComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SettingsBaseActivity extends BaseBottomNavActivity {
  private boolean injected = false;

  SettingsBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
    super(bottomNavType, withLanguage);
    // Must precede context attachment, which is why it sits in the constructor.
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
      // After the first call the flag stays true, and every later inject() returns immediately.
      injected = true;
      ((SettingsComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((SettingsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
