/*
 * Fills LevelThreeActivity's injected members through Dagger Hilt once a context exists. The
 * constructor registers a callback that calls inject. inject reads the component from this object
 * as a GeneratedComponentManagerHolder, casts it to LevelThreeComponent and passes the activity
 * cast to LevelThreeActivity. Both casts fail with ClassCastException if the runtime type differs.
 */
package de.belvevel.lib.presentation.shoppingcategories.levelthree;

import android.content.Context;

import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;

import levelthree.LevelThreeComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LevelThreeBaseActivity extends com.belvevel.base.activities.BaseBottomNavActivity {
  private boolean injected = false;

  LevelThreeBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
    super(bottomNavType, withLanguage);
    // Registering here guarantees the callback is attached before the context arrives.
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
      // The flag makes injection one-shot per instance.
      injected = true;
      ((LevelThreeComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((LevelThreeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
