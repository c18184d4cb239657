/*
 * Hilt base for the cart overview layout. The constructor injects CartOverviewView through the
 * component of its view manager, which is created lazily on first use, and skips injection in an
 * editor preview.
 */
package de.belvevel.lib.feature.cart.ui.presentation;

import app.cart.articles.CartOverviewViewComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CartOverviewViewBase extends RelativeLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManagerInstance;

  private boolean injected;

  CartOverviewViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Layout previews run in edit mode, where injection is skipped.
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final ViewComponentManager componentManager() {
    // Lazy and unsynchronised, unlike the fragment base; the manager is built once per view.
    if (componentManagerInstance == null) {
      componentManagerInstance = createComponentManager();    }
    return componentManagerInstance;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CartOverviewViewComponent) generatedComponent()).injectView((CartOverviewView) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
