/*
 * Wraps the root view of a layout whose children need no references; bind does no lookup and
 * cannot fail, and getRoot gives back the same view that was passed in.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WishlistBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private WishlistBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WishlistBinding bind(@NonNull View rootView) {
    return new WishlistBinding(rootView);
  }
}
