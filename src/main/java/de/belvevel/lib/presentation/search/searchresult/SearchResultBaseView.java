package de.belvevel.lib.presentation.search.searchresult;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.search.ui.SearchResultBinder;

import p9.j_2;

import s9.c_2;
import s9.e_2;

/**
 * Binds its own fields at construction, through the component it exposes itself.
 */
public abstract class SearchResultBaseView extends LinearLayout implements c_2 {
  private j_2 componentManagerInstance;

  private boolean injected;

  SearchResultBaseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Layout editor previews skip binding, so bound fields stay null there.
    if (!isInEditMode()) {
      injectView();
    }
  }


  @Override
  public final j_2 componentManager() {
    // Lazily created once and reused. The check is not synchronized.
    if (componentManagerInstance == null) {
      componentManagerInstance = createComponentManager();
    }
    return componentManagerInstance;
  }

  protected j_2 createComponentManager() {
    return new j_2(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectView() {
    // The flag is set before binding, so bindView runs at most once per view.
    if (!injected) {
      injected = true;
      ((SearchResultBinder) generatedComponent()).bindView((SearchResultView) e_2.a(this));
    }
  }
}
