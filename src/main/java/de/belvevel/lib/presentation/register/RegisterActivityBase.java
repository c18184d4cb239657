/*
 * Injects RegisterActivity after its context becomes available. The constructor passes the
 * navigation type and flag up to the bottom-navigation base and registers a listener that calls
 * inject(). inject() casts this activity to its component holder, obtains the
 * RegisterActivityComponent and injects the subclass into it.
 */
package de.belvevel.lib.presentation.register;

import android.content.Context;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;

import registration.RegisterActivityComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt generated superclass for {@link RegisterActivity}.
 */
public abstract class RegisterActivityBase extends BaseBottomNavActivity {
  private boolean injected = false;

  RegisterActivityBase(BottomNavType navType, boolean nav) {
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
    // The flag limits injection to one pass per instance; later calls return immediately.
    if (!injected) {
      injected = true;
      ((RegisterActivityComponent) ((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((RegisterActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
