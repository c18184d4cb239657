package de.belvevel.lib.presentation.search.reviews;

import android.content.Context;

import com.belvevel.base.activities.BaseScreenActivity;
import com.belvevel.base.activities.BottomNavType;

import d.b_2;

import reviewfilter.SearchReviewFilterComponent;

import s9.c_2;
import s9.e_2;

/**
 * Fields are set when the context becomes available. The cast below requires
 * SearchReviewFilterActivity as the concrete type, or it throws ClassCastException.
 */
public abstract class SearchReviewFilterBaseActivity extends BaseScreenActivity {
  private boolean injected = false;

  SearchReviewFilterBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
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
      ((SearchReviewFilterComponent) ((c_2) e_2.a(this)).generatedComponent()).injectActivity((SearchReviewFilterActivity) e_2.a(this));
    }
  }
}
