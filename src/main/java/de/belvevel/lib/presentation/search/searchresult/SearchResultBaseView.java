/*
 * Binds SearchResultView to its Hilt component from the constructor, except when the view is
 * rendered in edit mode. A ViewComponentManager built on first demand supplies the component for
 * both generatedComponent and injectView. injectView casts that component to SearchResultBinder
 * and calls bindView with the view cast to SearchResultView.
 */
package de.belvevel.lib.presentation.search.searchresult;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.search.ui.SearchResultBinder;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SearchResultBaseView extends LinearLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManagerInstance;

  private boolean injected;

  SearchResultBaseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Edit mode means a layout editor preview; binding is skipped there because that context holds
    // no component.
    if (!isInEditMode()) {
      // Binding runs before subclass constructors and field initializers, so a subclass
      // initializer would replace any field bound here.
      injectView();
    }
  }


  @Override
  public final ViewComponentManager componentManager() {
    // Created lazily on first use and cached; there is no locking, so a concurrent first call
    // could create two managers.
    if (componentManagerInstance == null) {
      componentManagerInstance = createComponentManager();
    }
    return componentManagerInstance;
  }

  protected ViewComponentManager createComponentManager() {
    // Protected so subclasses can swap the manager; false means no fragment bindings are
    // requested.
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectView() {
    if (!injected) {
      // The flag ensures bindView is called once per view instance.
      injected = true;
      ((SearchResultBinder) generatedComponent()).bindView((SearchResultView) UnsafeCasts.unsafeCast(this));
    }
  }
}
