/*
 * Wires OnboardingDorriLioActivity into its generated component once a context exists.
 * Construction passes the navigation arguments up, then adds a listener that triggers inject()
 * when the context becomes available. inject() casts this to the component holder, fetches its
 * OnboardingDorriLioActivityComponent and injects the subclass.
 */
package de.belvevel.lib.presentation.onboarding.dorrilio;

import android.content.Context;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;

import dorrilio.OnboardingDorriLioActivityComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt generated superclass for {@link OnboardingDorriLioActivity}.
 */
public abstract class OnboardingDorriLioActivityBase extends BaseBottomNavActivity {
  private boolean injected = false;

  OnboardingDorriLioActivityBase(BottomNavType navType, boolean nav) {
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
    // The flag is set before injecting, so repeat calls from the listener or elsewhere skip the
    // work and injection happens at most once.
    if (!injected) {
      injected = true;
      ((OnboardingDorriLioActivityComponent) ((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((OnboardingDorriLioActivity)UnsafeCasts.unsafeCast(this));
    }
  }
}
