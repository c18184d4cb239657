/*
 * LinearLayout base that injects RecommendationsListView while it is being constructed. Outside
 * edit mode the constructor calls inject(), which reads the generated component through
 * componentManager(). That manager comes from createComponentManager() the first time it is needed
 * and is reused afterwards.
 */
package de.belvevel.lib.presentation.recommendations;

import recommendations.RecommendationsListViewComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt generated superclass for {@link RecommendationsListView}.
 */
public abstract class RecommendationsListViewBase extends LinearLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager manager;

  private boolean injected;

  RecommendationsListViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    // isInEditMode() is true in a layout preview, where the view is drawn without injection.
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
    // Only the first call injects, whatever calls it later.
    if (!injected) {
      injected = true;
      ((RecommendationsListViewComponent) generatedComponent()).inject((RecommendationsListView)UnsafeCasts.unsafeCast(this));
    }
  }
}
