/*
 * Wraps a root view that has no children bound by ID, so bind only stores it and cannot fail for
 * missing views.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoyaltyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LoyaltyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Builds a new wrapper on every call; nothing is cached.
   */
  @NonNull
  public static LoyaltyBinding bind(@NonNull View rootView) {
    return new LoyaltyBinding(rootView);
  }
}
