/*
 * Injects the overlay activity's fields once its context becomes available. The constructor
 * forwards both arguments to BaseBottomNavActivity and registers a listener whose callback calls
 * inject(), and inject() checks the injected flag so later calls do nothing.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui;

import android.content.Context;

import com.belvevel.base.activities.BaseBottomNavActivity;

import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FeatureIntroductionOverlayActivity extends BaseBottomNavActivity {
  /**
   * Set before injecting, so a second inject() call, whether from the listener or from elsewhere,
   * returns without injecting twice.
   */
  private boolean injected = false;

  Hilt_FeatureIntroductionOverlayActivity(BottomNavType bottomNavType, boolean flag) {
    super(bottomNavType, flag);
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
      ((FeatureIntroductionOverlayActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFeatureIntroductionOverlayActivity((FeatureIntroductionOverlayActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
