/*
 * Hilt base for the cart overview activity that injects once the activity first has a context,
 * through a listener added in the constructor. inject fetches the generated component, casts it to
 * CartOverviewActivityComponent and fills the fields of CartOverviewActivity.
 */
package de.belvevel.lib.feature.cart.ui.presentation;

import app.cart.articles.CartOverviewActivityComponent;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CartOverviewActivityBase extends BaseBottomNavActivity {
  private boolean injected = false;

  CartOverviewActivityBase(BottomNavType bottomNavType, boolean shouldShowBottomNav) {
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
      // The flag is set before injecting, so a reentrant or later call, including one from a
      // subclass, skips injection.
      injected = true;
      ((CartOverviewActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((CartOverviewActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
