/*
 * Wraps an already inflated view as a ViewBinding with no child lookups: bind stores the given
 * root and getRoot hands it back unchanged.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckoutButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CheckoutButtonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutButtonBinding bind(@NonNull View rootView) {
    return new CheckoutButtonBinding(rootView);
  }
}
