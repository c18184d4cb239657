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
import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout;

/**
 * ViewBinding for cart_ixnobex_summary, the ixnobex (subscription) box of the cart.
 */
public final class CartIxnobexSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IxnobexNameLayout ixnobexName;

  /**
   * Binding for the included lower_price_abo_binding view rather than the view itself; that view
   * is reached through its getRoot.
   */
  @NonNull
  public final CartLowerPriceAboBinding lowerPriceAboBinding;

  @NonNull
  public final TextView txtBottomIxnobexDeficitIxnobexInfo;

  @NonNull
  public final TextView txtBottomIxnobexDelivery;

  @NonNull
  public final TextView txtBottomIxnobexFrequency;

  @NonNull
  public final TextView txtIxnobexDeliveryFees;

  @NonNull
  public final TextView txtIxnobexTotal;

  @NonNull
  public final TextView txtIxnobexTotalSecondary;

  private CartIxnobexSummaryBinding(@NonNull LinearLayout rootView, @NonNull IxnobexNameLayout ixnobexName, @NonNull CartLowerPriceAboBinding lowerPriceAboBinding, @NonNull TextView txtBottomIxnobexDeficitIxnobexInfo, @NonNull TextView txtBottomIxnobexDelivery, @NonNull TextView txtBottomIxnobexFrequency, @NonNull TextView txtIxnobexDeliveryFees, @NonNull TextView txtIxnobexTotal, @NonNull TextView txtIxnobexTotalSecondary) {
    this.rootView = rootView;
    this.ixnobexName = ixnobexName;
    this.lowerPriceAboBinding = lowerPriceAboBinding;
    this.txtBottomIxnobexDeficitIxnobexInfo = txtBottomIxnobexDeficitIxnobexInfo;
    this.txtBottomIxnobexDelivery = txtBottomIxnobexDelivery;
    this.txtBottomIxnobexFrequency = txtBottomIxnobexFrequency;
    this.txtIxnobexDeliveryFees = txtIxnobexDeliveryFees;
    this.txtIxnobexTotal = txtIxnobexTotal;
    this.txtIxnobexTotalSecondary = txtIxnobexTotalSecondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartIxnobexSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so that the root passed to bind is the layout's own
    // LinearLayout; addView then attaches it, requiring a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cart_ixnobex_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartIxnobexSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ixnobexName, lower_price_abo_binding, then the six text views; the first
    // null breaks out with id left at that lookup, so a layout missing both txt_ixnobex_total and
    // txt_ixnobex_total_secondary reports only txt_ixnobex_total.
    missingId: {
      id = R.id.ixnobexName;
      IxnobexNameLayout ixnobexName = ViewBindings.findChildViewById(rootView, id);
      if (ixnobexName == null) {
        break missingId;
      }

      id = R.id.lower_price_abo_binding;
      // Fetched as a plain View because only the nested binding below interprets its type.
      View lowerPriceAboBinding = ViewBindings.findChildViewById(rootView, id);
      if (lowerPriceAboBinding == null) {
        break missingId;
      }
      // Bound right after the lookup and before the remaining text views; a view that is not a
      // FrameLayout throws ClassCastException here, before any later id is checked, instead of
      // producing the missing-id message.
      CartLowerPriceAboBinding binding_lowerPriceAboBinding = CartLowerPriceAboBinding.bind(lowerPriceAboBinding);

      id = R.id.txt_bottom_ixnobex_deficit_ixnobex_info;
      TextView txtBottomIxnobexDeficitIxnobexInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomIxnobexDeficitIxnobexInfo == null) {
        break missingId;
      }

      id = R.id.txt_bottom_ixnobex_delivery;
      TextView txtBottomIxnobexDelivery = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomIxnobexDelivery == null) {
        break missingId;
      }

      id = R.id.txt_bottom_ixnobex_frequency;
      TextView txtBottomIxnobexFrequency = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomIxnobexFrequency == null) {
        break missingId;
      }

      id = R.id.txt_ixnobex_delivery_fees;
      TextView txtIxnobexDeliveryFees = ViewBindings.findChildViewById(rootView, id);
      if (txtIxnobexDeliveryFees == null) {
        break missingId;
      }

      id = R.id.txt_ixnobex_total;
      TextView txtIxnobexTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtIxnobexTotal == null) {
        break missingId;
      }

      id = R.id.txt_ixnobex_total_secondary;
      TextView txtIxnobexTotalSecondary = ViewBindings.findChildViewById(rootView, id);
      if (txtIxnobexTotalSecondary == null) {
        break missingId;
      }

      // The root cast is the last step, so a root of another type passes every lookup and then
      // fails with ClassCastException.
      return new CartIxnobexSummaryBinding((LinearLayout) rootView, ixnobexName, binding_lowerPriceAboBinding, txtBottomIxnobexDeficitIxnobexInfo, txtBottomIxnobexDelivery, txtBottomIxnobexFrequency, txtIxnobexDeliveryFees, txtIxnobexTotal, txtIxnobexTotalSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
