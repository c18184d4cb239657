/*
 * Wraps an already inflated view as a ViewBinding without looking up any child views; bind stores
 * the given root and getRoot returns it unchanged.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BannerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    return new BannerBinding(rootView);
  }
}
