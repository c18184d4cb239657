package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for cart_subtotal, the subtotal line of the cart summary.
 */
public final class CartSubtotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subTotalSecondaryText;

  @NonNull
  public final TextView subTotalText;

  private CartSubtotalBinding(@NonNull LinearLayout rootView, @NonNull TextView subTotalSecondaryText, @NonNull TextView subTotalText) {
    this.rootView = rootView;
    this.subTotalSecondaryText = subTotalSecondaryText;
    this.subTotalText = subTotalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSubtotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach argument is false so the inflater returns the layout root itself; the caller's
    // attachToParent flag is applied by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_subtotal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartSubtotalBinding bind(@NonNull View rootView) {
    int id;
    // With both views missing only sub_total_secondary_text is reported, since it is checked first
    // and id still holds it when the block is left.
    missingId: {
      id = R.id.sub_total_secondary_text;
      TextView subTotalSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (subTotalSecondaryText == null) {
        break missingId;
      }

      id = R.id.sub_total_text;
      TextView subTotalText = ViewBindings.findChildViewById(rootView, id);
      if (subTotalText == null) {
        break missingId;
      }

      return new CartSubtotalBinding((LinearLayout) rootView, subTotalSecondaryText, subTotalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
