/*
 * Runs Dagger Hilt member injection for SearchReviewFilterActivity once a context is attached. The
 * constructor only registers the callback, and the callback runs inject. inject fetches the
 * component through GeneratedComponentManagerHolder and calls injectActivity with the activity
 * cast to SearchReviewFilterActivity. This class does not itself implement that holder interface,
 * so the runtime object must.
 */
package de.belvevel.lib.presentation.search.reviews;

import android.content.Context;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;

import reviewfilter.SearchReviewFilterActivityComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SearchReviewFilterBaseActivity extends BaseBottomNavActivity {
  private boolean injected = false;

  SearchReviewFilterBaseActivity(BottomNavType bottomNavType, boolean withLanguage) {
    super(bottomNavType, withLanguage);
    // Registration has to happen during construction, because context-available listeners added
    // after the context arrives are not called back for it.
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
      // Marked first, so injection happens at most once per activity instance however often
      // inject() is reached.
      injected = true;
      ((SearchReviewFilterActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((SearchReviewFilterActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
