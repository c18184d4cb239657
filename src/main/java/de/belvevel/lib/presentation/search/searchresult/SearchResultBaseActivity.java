package de.belvevel.lib.presentation.search.searchresult;

import android.content.Context;

import com.belvevel.base.activities.BottomNavType;

import app.search.ui.ActivityInjector;

import d.b_2;

import s9.c_2;
import s9.e_2;

/**
 * Fields are set when the context becomes available. The cast below requires SearchResultActivity
 * as the concrete type, or it throws ClassCastException.
 */
public abstract class SearchResultBaseActivity extends com.belvevel.base.activities.BaseScreenActivity {
  private boolean injected = false;

  SearchResultBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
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
    // The flag is set first, so injection runs at most once.
    if (!injected) {
      injected = true;
      ((ActivityInjector) ((c_2) e_2.a(this)).generatedComponent()).inject((SearchResultActivity) e_2.a(this));
    }
  }
}
