/*
 * Injects SearchDynamicFilterActivity's dependencies through Dagger Hilt once the activity has a
 * context. The constructor registers a context-available listener, and the listener calls inject.
 * inject takes the component from this instance viewed as a GeneratedComponentManagerHolder and
 * passes it the activity cast to SearchDynamicFilterActivity. Both casts must hold at run time, or
 * they throw ClassCastException.
 */
package de.belvevel.lib.presentation.search.dynamicfilter;

import android.content.Context;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import app.search.filter.SearchDynamicFilterComponent;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SearchDynamicFilterBaseActivity extends BaseBottomNavActivity {
  private boolean injected = false;

  SearchDynamicFilterBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
    super(bottomNavType, withLanguage);
    // The listener must be registered in the constructor, before the activity gets its context, or
    // the callback would never fire for this instance.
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
    if (!injected) {
      // The flag is set before the injection call, so a repeated callback or an explicit inject()
      // call does nothing.
      injected = true;
      ((SearchDynamicFilterComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((SearchDynamicFilterActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
