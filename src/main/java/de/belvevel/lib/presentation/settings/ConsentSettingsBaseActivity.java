/*
 * Injects ConsentSettingsActivity through Dagger Hilt as soon as a context is available. A
 * constructor-registered listener calls inject. inject takes the component from the instance as a
 * GeneratedComponentManagerHolder, casts it to ConsentSettingsComponent and calls injectActivity
 * with the activity cast to ConsentSettingsActivity. The concrete class must match, or the cast
 * throws.
 */
package de.belvevel.lib.presentation.settings;

import android.content.Context;

import com.belvevel.base.activities.BottomNavType;
import com.belvevel.base.activities.BaseBottomNavActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import settings.ConsentSettingsComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ConsentSettingsBaseActivity extends BaseBottomNavActivity {
  private boolean injected = false;

  ConsentSettingsBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
    super(bottomNavType, withLanguage);
    // The listener is registered during construction, so it is already waiting when the context is
    // attached.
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
      // Flag first, call second, so re-entry or a repeated callback cannot inject twice.
      injected = true;
      ((ConsentSettingsComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((ConsentSettingsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
