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
 * ViewBinding for cart_voucher, the voucher total with the shipping country choice.
 */
public final class CartVoucherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryDropdown;

  /**
   * Typed as a plain View, so any view class in the layout with that id satisfies the lookup.
   */
  @NonNull
  public final View emptyFeeView;

  @NonNull
  public final TextView feeAmount;

  @NonNull
  public final LinearLayout feeContainer;

  @NonNull
  public final TextView feeSecondaryAmount;

  @NonNull
  public final TextView selectedCountryText;

  @NonNull
  public final TextView titleText;

  private CartVoucherBinding(@NonNull LinearLayout rootView, @NonNull TextView countryDropdown, @NonNull View emptyFeeView, @NonNull TextView feeAmount, @NonNull LinearLayout feeContainer, @NonNull TextView feeSecondaryAmount, @NonNull TextView selectedCountryText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.countryDropdown = countryDropdown;
    this.emptyFeeView = emptyFeeView;
    this.feeAmount = feeAmount;
    this.feeContainer = feeContainer;
    this.feeSecondaryAmount = feeSecondaryAmount;
    this.selectedCountryText = selectedCountryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind gets the layout's LinearLayout root; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.cart_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Order is country_dropdown, empty_fee_view, fee_amount, fee_container, fee_secondary_amount,
    // selected_country_text, title_text; the first null exits with id on that view, e.g. a layout
    // lacking both fee_container and title_text reports fee_container.
    missingId: {
      id = R.id.country_dropdown;
      TextView countryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (countryDropdown == null) {
        break missingId;
      }

      id = R.id.empty_fee_view;
      View emptyFeeView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFeeView == null) {
        break missingId;
      }

      id = R.id.fee_amount;
      TextView feeAmount = ViewBindings.findChildViewById(rootView, id);
      if (feeAmount == null) {
        break missingId;
      }

      id = R.id.fee_container;
      LinearLayout feeContainer = ViewBindings.findChildViewById(rootView, id);
      if (feeContainer == null) {
        break missingId;
      }

      id = R.id.fee_secondary_amount;
      TextView feeSecondaryAmount = ViewBindings.findChildViewById(rootView, id);
      if (feeSecondaryAmount == null) {
        break missingId;
      }

      id = R.id.selected_country_text;
      TextView selectedCountryText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountryText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast then throws ClassCastException
      // if the root is not a LinearLayout.
      return new CartVoucherBinding((LinearLayout) rootView, countryDropdown, emptyFeeView, feeAmount, feeContainer, feeSecondaryAmount, selectedCountryText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
