/*
 * Injects SearchResultActivity through Dagger Hilt when the activity's context becomes available.
 * The constructor installs a listener, and the listener calls inject. inject gets the component
 * via GeneratedComponentManagerHolder, casts it to ActivityInjector and calls inject with the
 * activity cast to SearchResultActivity. The runtime object must satisfy both casts.
 */
package de.belvevel.lib.presentation.search.searchresult;

import android.content.Context;

import com.belvevel.base.activities.BottomNavType;

import app.search.ui.ActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SearchResultBaseActivity extends com.belvevel.base.activities.BaseBottomNavActivity {
  private boolean injected = false;

  SearchResultBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
    super(bottomNavType, withLanguage);
    // The listener must be in place before the context exists, hence the constructor.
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
      // Setting the flag first makes injection happen once, even when inject() is called again.
      injected = true;
      ((ActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SearchResultActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
