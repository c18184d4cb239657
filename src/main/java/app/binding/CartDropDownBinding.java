package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.belvevel.R;
import de.belvevel.lib.presentation.pdp.cartcomponent.CartDropDownView;

public final class CartDropDownBinding implements ViewBinding {
  @NonNull
  private final CartDropDownView rootView;

  private CartDropDownBinding(@NonNull CartDropDownView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CartDropDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartDropDownBinding bind(@NonNull View rootView) {
    // No ids are looked up; the only check is the cast, which throws ClassCastException when the
    // given root is not a CartDropDownView.
    return new CartDropDownBinding((CartDropDownView) rootView);
  }
}
