/*
 * Wraps a view inflated elsewhere and exposes five TextView children as typed fields: delivery
 * country, its selector, free-shipping text, price and title. bind is the only factory. It
 * resolves the ids in that order and throws a NullPointerException naming the first one absent, so
 * callers never see a binding with a null field.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class LayoutShippingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtDeliveryCountry;

  @NonNull
  public final TextView txtDeliveryCountrySelector;

  @NonNull
  public final TextView txtShippingFree;

  @NonNull
  public final TextView txtShippingPrice;

  @NonNull
  public final TextView txtShippingTitle;

  private LayoutShippingBinding(@NonNull View rootView, @NonNull TextView txtDeliveryCountry, @NonNull TextView txtDeliveryCountrySelector, @NonNull TextView txtShippingFree, @NonNull TextView txtShippingPrice, @NonNull TextView txtShippingTitle) {
    this.rootView = rootView;
    this.txtDeliveryCountry = txtDeliveryCountry;
    this.txtDeliveryCountrySelector = txtDeliveryCountrySelector;
    this.txtShippingFree = txtShippingFree;
    this.txtShippingPrice = txtShippingPrice;
    this.txtShippingTitle = txtShippingTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShippingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break out of this block leaves id pointing at the child
    // that was not found.
    missingId: {
      id = R.id.txtDeliveryCountry;
      TextView txtDeliveryCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryCountry == null) {
        break missingId;
      }

      id = R.id.txtDeliveryCountrySelector;
      TextView txtDeliveryCountrySelector = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryCountrySelector == null) {
        break missingId;
      }

      id = R.id.txtShippingFree;
      TextView txtShippingFree = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingFree == null) {
        break missingId;
      }

      id = R.id.txtShippingPrice;
      TextView txtShippingPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingPrice == null) {
        break missingId;
      }

      id = R.id.txtShippingTitle;
      TextView txtShippingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingTitle == null) {
        break missingId;
      }

      return new LayoutShippingBinding(rootView, txtDeliveryCountry, txtDeliveryCountrySelector, txtShippingFree, txtShippingPrice, txtShippingTitle);
    }
    // If txtShippingFree and everything before it are found but txtShippingPrice is not, the
    // exception names txtShippingPrice, and txtShippingTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
