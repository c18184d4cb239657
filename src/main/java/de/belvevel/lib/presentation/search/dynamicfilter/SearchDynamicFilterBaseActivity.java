package de.belvevel.lib.presentation.search.dynamicfilter;

import android.content.Context;

import com.belvevel.base.activities.BaseScreenActivity;
import com.belvevel.base.activities.BottomNavType;

import app.search.filter.SearchDynamicFilterComponent;

import d.b_2;

import s9.c_2;
import s9.e_2;

/**
 * Fields are set when the context becomes available. The cast below requires
 * SearchDynamicFilterActivity as the concrete type, or it throws ClassCastException.
 */
public abstract class SearchDynamicFilterBaseActivity extends BaseScreenActivity {
  private boolean injected = false;

  SearchDynamicFilterBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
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
    // The flag is set first, so repeated callbacks or a throwing injection never inject twice.
    if (!injected) {
      injected = true;
      ((SearchDynamicFilterComponent) ((c_2) e_2.a(this)).generatedComponent()).injectActivity((SearchDynamicFilterActivity) e_2.a(this));
    }
  }
}
