/*
 * RelativeLayout base that injects ProductDetailView while it is being constructed. Outside edit
 * mode the constructor calls inject(), which asks componentManager() for the generated component.
 * The manager is built by createComponentManager() on the first request and cached in the field,
 * so subclasses can swap it by overriding that factory method.
 */
package de.belvevel.lib.presentation.pdp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import productdetail.ProductDetailViewComponent;

/**
 * Hilt generated superclass for {@link ProductDetailView}.
 */
public abstract class ProductDetailViewBase extends RelativeLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager manager;

  private boolean injected;

  ProductDetailViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    // In a layout editor preview nothing is injected, so injected members stay unset there.
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (manager == null) {
      manager = createComponentManager();
    }
    return manager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // A second call does nothing once the flag is set.
    if (!injected) {
      injected = true;
      ((ProductDetailViewComponent) generatedComponent()).inject((ProductDetailView)UnsafeCasts.unsafeCast(this));
    }
  }
}
