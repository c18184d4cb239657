package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for cart_lower_price_abo, the note that an ixnobex lowers the price.
 */
public final class CartLowerPriceAboBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CartLowerPriceAboBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartLowerPriceAboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_lower_price_abo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartLowerPriceAboBinding bind(@NonNull View rootView) {
    // Explicit guard despite the annotation: a null root throws NullPointerException with the
    // message rootView instead of failing at the cast, while a non-FrameLayout root throws
    // ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CartLowerPriceAboBinding((FrameLayout) rootView);
  }
}
