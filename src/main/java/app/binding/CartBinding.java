/*
 * Wraps a given view as a ViewBinding with no child fields; bind does no lookup or check, so any
 * view passes and getRoot hands it back.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CartBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartBinding bind(@NonNull View rootView) {
    return new CartBinding(rootView);
  }
}
