package de.belvevel.lib.presentation.search.searchhome;

import android.content.Context;

import com.belvevel.base.activities.BaseScreenActivity;
import com.belvevel.base.activities.BottomNavType;

import d.b_2;

import s9.c_2;
import s9.e_2;

import search.injection.SearchHomeActivityComponent;

/**
 * Injection is deferred to the context callback, so subclass fields are unset until it fires. The
 * cast below requires SearchHomeActivity.
 */
public abstract class SearchHomeBaseActivity extends BaseScreenActivity {
  private boolean injected = false;

  SearchHomeBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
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
    // The flag is set before injecting, so this runs at most once.
    if (!injected) {
      injected = true;
      ((SearchHomeActivityComponent) ((c_2) e_2.a(this)).generatedComponent()).inject((SearchHomeActivity) e_2.a(this));
    }
  }
}
