/*
 * Injects ProfileActivity on top of BaseWebActivity once the activity's context is available. Only
 * the navigation type reaches the base constructor, which then registers a listener that calls
 * inject(). inject() casts this to the component holder, gets the ProfileActivityComponent and
 * injects the subclass instance.
 */
package de.belvevel.lib.presentation.profile;

import android.content.Context;

import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;

import profile.ProfileActivityComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.belvevel.lib.presentation.base.BaseWebActivity;

/**
 * Hilt generated superclass for {@link ProfileActivity}.
 */
public abstract class ProfileActivityBase extends BaseWebActivity {
  private boolean injected2 = false;

  ProfileActivityBase(BottomNavType navType) {
    super(navType);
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
    // injected2 flips on the first call, so any further inject() call leaves the component alone.
    if (!injected2) {
      injected2 = true;
      ((ProfileActivityComponent) ((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ProfileActivity)UnsafeCasts.unsafeCast(this));
    }
  }
}
