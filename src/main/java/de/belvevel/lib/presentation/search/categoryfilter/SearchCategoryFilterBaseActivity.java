package de.belvevel.lib.presentation.search.categoryfilter;

import android.content.Context;

import com.belvevel.base.activities.BaseScreenActivity;
import com.belvevel.base.activities.BottomNavType;

import d.b_2;

import s9.c_2;
import s9.e_2;

import search.categoryfilter.SearchCategoryFilterComponent;

/**
 * Subclasses get their fields set once the context becomes available. The result of e_2.a(this)
 * below is cast to SearchCategoryFilterActivity, so that must be the concrete type.
 */
public abstract class SearchCategoryFilterBaseActivity extends BaseScreenActivity {
  private boolean injected = false;

  SearchCategoryFilterBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
    super(bottomNavType, withLanguage);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before the call, so injection runs at most once, even if the call throws.
    if (!injected) {
      injected = true;
      ((SearchCategoryFilterComponent) ((c_2) e_2.a(this)).generatedComponent()).injectActivity((SearchCategoryFilterActivity) e_2.a(this));
    }
  }
}
