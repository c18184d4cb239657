/*
 * A view binding whose only field is the root view: bind performs no child lookups or checks, so
 * any view is accepted, and getRoot returns exactly that view.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CartItemsSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CartItemsSectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemsSectionBinding bind(@NonNull View rootView) {
    return new CartItemsSectionBinding(rootView);
  }
}
