/*
 * Injects SearchHomeView's fields from its Hilt component straight from the constructor. The
 * exception is edit mode, where injection is skipped. componentManager creates its
 * ViewComponentManager lazily on first use, and generatedComponent and injectView both go through
 * it. The false flag asks for a component without fragment bindings.
 */
package de.belvevel.lib.presentation.search.searchhome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import search.injection.SearchHomeViewComponent;

public abstract class SearchHomeBaseView extends RelativeLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManagerInstance;

  private boolean injected;

  SearchHomeBaseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // isInEditMode is true in layout editor previews, whose context carries no component, so
    // injected fields stay null there.
    if (!isInEditMode()) {
      // Injection runs before any subclass constructor body or field initializer. A subclass field
      // with an initializer would overwrite the value set here.
      injectView();
    }
  }


  @Override
  public final ViewComponentManager componentManager() {
    // The null check is not synchronized, so the manager is meant to be reached from one thread;
    // the first call creates it and later calls reuse it.
    if (componentManagerInstance == null) {
      componentManagerInstance = createComponentManager();
    }
    return componentManagerInstance;
  }

  protected ViewComponentManager createComponentManager() {
    // Overridable so a subclass can supply another manager; the false argument leaves fragment
    // bindings out.
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectView() {
    if (!injected) {
      // Set before injecting, so a repeated injectView call is a no-op.
      injected = true;
      ((SearchHomeViewComponent) generatedComponent()).inject((SearchHomeView) UnsafeCasts.unsafeCast(this));
    }
  }
}
