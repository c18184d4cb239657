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
 * ViewBinding for cart_fee_row, one fee line (shipping or payment) of the cart summary.
 */
public final class CartFeeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feeAmount;

  @NonNull
  public final TextView feeName;

  @NonNull
  public final TextView feeSecondaryAmount;

  private CartFeeRowBinding(@NonNull LinearLayout rootView, @NonNull TextView feeAmount, @NonNull TextView feeName, @NonNull TextView feeSecondaryAmount) {
    this.rootView = rootView;
    this.feeAmount = feeAmount;
    this.feeName = feeName;
    this.feeSecondaryAmount = feeSecondaryAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartFeeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_fee_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartFeeRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is fee_amount, fee_name, fee_secondary_amount; the first null ends the block
    // with id naming that view, e.g. a row without fee_name throws with a message ending in
    // id/fee_name.
    missingId: {
      id = R.id.fee_amount;
      TextView feeAmount = ViewBindings.findChildViewById(rootView, id);
      if (feeAmount == null) {
        break missingId;
      }

      id = R.id.fee_name;
      TextView feeName = ViewBindings.findChildViewById(rootView, id);
      if (feeName == null) {
        break missingId;
      }

      id = R.id.fee_secondary_amount;
      TextView feeSecondaryAmount = ViewBindings.findChildViewById(rootView, id);
      if (feeSecondaryAmount == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-id message.
      return new CartFeeRowBinding((LinearLayout) rootView, feeAmount, feeName, feeSecondaryAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
