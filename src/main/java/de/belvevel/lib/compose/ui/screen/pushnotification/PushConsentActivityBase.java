/*
 * Hilt base for the push consent screen. The constructor registers a listener so that injection
 * runs once the activity gets its context, and inject casts this to the generated injector to fill
 * the fields of PushConsentActivity. The injected flag turns repeated calls into no-ops, so a
 * subclass or a later lifecycle call may call inject without injecting twice.
 */
package de.belvevel.lib.compose.ui.screen.pushnotification;

import notification.PushConsentActivity_GeneratedInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PushConsentActivityBase extends BaseBottomNavActivity {
  private boolean injected = false;

  PushConsentActivityBase(BottomNavType bottomNavType, boolean shouldShowBottomNav) {
    super(bottomNavType, shouldShowBottomNav);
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
      injected = true;
      ((PushConsentActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((PushConsentActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
