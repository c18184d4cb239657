/*
 * Gives typed access to a checkout button and four text views found beneath a root view the caller
 * already inflated. Only bind is offered, so the caller must supply that root; the five lookups
 * run in field order and stop at the first absent ID.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class CheckoutButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnCheckout;

  @NonNull
  public final TextView txtDefaultHint;

  @NonNull
  public final TextView txtGrandTotal;

  @NonNull
  public final TextView txtGrandTotalSecondaryCurrency;

  @NonNull
  public final TextView txtSecondaryCurrencyHint;

  private CheckoutButtonLayoutBinding(@NonNull View rootView, @NonNull Button btnCheckout, @NonNull TextView txtDefaultHint, @NonNull TextView txtGrandTotal, @NonNull TextView txtGrandTotalSecondaryCurrency, @NonNull TextView txtSecondaryCurrencyHint) {
    this.rootView = rootView;
    this.btnCheckout = btnCheckout;
    this.txtDefaultHint = txtDefaultHint;
    this.txtGrandTotal = txtGrandTotal;
    this.txtGrandTotalSecondaryCurrency = txtGrandTotalSecondaryCurrency;
    this.txtSecondaryCurrencyHint = txtSecondaryCurrencyHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failure path: any null result jumps past the
    // return to the error code, so the constructor is called only once all five views were found.
    missingId: {
      id = R.id.btnCheckout;
      Button btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.txtDefaultHint;
      TextView txtDefaultHint = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultHint == null) {
        break missingId;
      }

      id = R.id.txtGrandTotal;
      TextView txtGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtGrandTotal == null) {
        break missingId;
      }

      id = R.id.txtGrandTotalSecondaryCurrency;
      TextView txtGrandTotalSecondaryCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtGrandTotalSecondaryCurrency == null) {
        break missingId;
      }

      id = R.id.txtSecondaryCurrencyHint;
      TextView txtSecondaryCurrencyHint = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondaryCurrencyHint == null) {
        break missingId;
      }

      return new CheckoutButtonLayoutBinding(rootView, btnCheckout, txtDefaultHint, txtGrandTotal, txtGrandTotalSecondaryCurrency, txtSecondaryCurrencyHint);
    }
    // Reached only after a break, with id set to the last attempted lookup; getResourceName turns
    // the numeric ID into its package-qualified name. E.g. a missing txtGrandTotal gives a message
    // ending in that name, and a missing txtSecondaryCurrencyHint as well would go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
