/*
 * Supplies SearchHomeActivity's dependencies through Dagger Hilt when its context becomes
 * available. A listener added in the constructor triggers inject. inject reads the component from
 * this object as a GeneratedComponentManagerHolder, casts it to SearchHomeActivityComponent and
 * calls inject with the activity cast to SearchHomeActivity. A different concrete subclass would
 * fail at that cast.
 */
package de.belvevel.lib.presentation.search.searchhome;

import android.content.Context;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import search.injection.SearchHomeActivityComponent;

public abstract class SearchHomeBaseActivity extends BaseBottomNavActivity {
  private boolean injected = false;

  SearchHomeBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
    super(bottomNavType, withLanguage);
    // Done in the constructor so the listener exists before any context is attached.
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
      // Guards the single injection: later calls see true and return without touching the
      // component.
      injected = true;
      ((SearchHomeActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SearchHomeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
