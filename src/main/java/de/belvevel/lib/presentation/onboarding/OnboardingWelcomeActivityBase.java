/*
 * Injects OnboardingWelcomeActivity once its context becomes available. The constructor forwards
 * its two arguments to the bottom-navigation base and registers a context-available listener that
 * calls inject(). inject() looks up the generated component from this activity and passes the
 * instance, cast to OnboardingWelcomeActivity, to the component's inject method.
 */
package de.belvevel.lib.presentation.onboarding;

import android.content.Context;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;

import onboarding.OnboardingWelcomeActivityComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt generated superclass for {@link OnboardingWelcomeActivity}.
 */
public abstract class OnboardingWelcomeActivityBase extends BaseBottomNavActivity {
  private boolean injected = false;

  OnboardingWelcomeActivityBase(BottomNavType navType, boolean nav) {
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
    // The injected flag turns any repeated call into a no-op, so members are injected at most once
    // per instance.
    if (!injected) {
      injected = true;
      ((OnboardingWelcomeActivityComponent) ((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((OnboardingWelcomeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
