/*
 * Injects ProductDetailActivity's dependencies as soon as the activity has a context. The
 * constructor hands the navigation type and flag to the bottom-navigation base, then registers a
 * listener that calls inject(). inject() fetches the ProductDetailActivityComponent from this
 * activity's component holder and injects the subclass.
 */
package de.belvevel.lib.presentation.pdp;

import android.content.Context;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;

import productdetail.ProductDetailActivityComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt generated superclass for {@link ProductDetailActivity}.
 */
public abstract class ProductDetailActivityBase extends BaseBottomNavActivity {
  private boolean injected = false;

  ProductDetailActivityBase(BottomNavType navType, boolean nav) {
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
    // Guards against double injection: after the first call the flag is true, and inject() returns
    // without touching the component.
    if (!injected) {
      injected = true;
      ((ProductDetailActivityComponent) ((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ProductDetailActivity)UnsafeCasts.unsafeCast(this));
    }
  }
}
