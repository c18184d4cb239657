package de.belvevel.lib.feature.magazine.presentation.subcategories;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

/**
 * The magazine subcategories screen injects only the fields every screen shares; they are filled once a context
 * is available, through the base's own inject().
 */
public abstract class MagazineSubcategoriesActivityBase extends BaseBottomNavActivity {
  MagazineSubcategoriesActivityBase(BottomNavType bottomNavType, boolean restoreLocaleOnConfigChange) {
    super(bottomNavType, restoreLocaleOnConfigChange);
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
}
