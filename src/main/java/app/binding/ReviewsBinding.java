/*
 * Wraps a root view with no children bound by ID; bind only stores it, so it cannot fail for a
 * missing view.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ReviewsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ReviewsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns a new wrapper on every call.
   */
  @NonNull
  public static ReviewsBinding bind(@NonNull View rootView) {
    return new ReviewsBinding(rootView);
  }
}
