package de.belvevel.lib.presentation.search.categoryfilter;

import android.content.Context;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import search.categoryfilter.SearchCategoryFilterComponent;

/**
 * Subclasses get their fields set once the context becomes available. The result of UnsafeCasts.unsafeCast(this)
 * below is cast to SearchCategoryFilterActivity, so that must be the concrete type.
 */
public abstract class SearchCategoryFilterBaseActivity extends BaseBottomNavActivity {
  private boolean injected = false;

  SearchCategoryFilterBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
    super(bottomNavType, withLanguage);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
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
      ((SearchCategoryFilterComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((SearchCategoryFilterActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
