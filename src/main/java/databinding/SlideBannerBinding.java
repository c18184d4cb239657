/*
 * Wraps a layout root with no looked-up children; bind never searches for views or throws, it only
 * stores the given root for getRoot.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SlideBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SlideBannerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideBannerBinding bind(@NonNull View rootView) {
    return new SlideBannerBinding(rootView);
  }
}
