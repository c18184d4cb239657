/*
 * Minimal ViewBinding around a single root view: bind only stores the reference it receives, and
 * getRoot later returns that same reference unchanged.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FavoritesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FavoritesBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesBinding bind(@NonNull View rootView) {
    return new FavoritesBinding(rootView);
  }
}
