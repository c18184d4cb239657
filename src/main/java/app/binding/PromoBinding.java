/*
 * Wraps a root view with no children bound by ID; bind only stores it, so no missing-view
 * exception is possible.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PromoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PromoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A new wrapper is created per call.
   */
  @NonNull
  public static PromoBinding bind(@NonNull View rootView) {
    return new PromoBinding(rootView);
  }
}
