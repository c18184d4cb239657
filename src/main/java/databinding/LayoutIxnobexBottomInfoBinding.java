/*
 * Wraps an already inflated view and keeps five TextView children plus one plain View, all tied to
 * the txtBottom and viewBottom ids, as typed final fields. There is no inflate method, so a caller
 * must supply a root built elsewhere and pass it to bind. bind resolves the six ids in a fixed
 * order and throws a NullPointerException naming the first missing one, so a returned binding has
 * every field set.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class LayoutIxnobexBottomInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtBottomDeficitIxnobexInfo;

  @NonNull
  public final TextView txtBottomIxnobexDelivery;

  @NonNull
  public final TextView txtBottomIxnobexDiscountsNotCombinable;

  @NonNull
  public final TextView txtBottomIxnobexFrequency;

  @NonNull
  public final TextView txtBottomIxnobexTotal;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBottomIxnobexDeliveryFees;

  private LayoutIxnobexBottomInfoBinding(@NonNull View rootView, @NonNull TextView txtBottomDeficitIxnobexInfo, @NonNull TextView txtBottomIxnobexDelivery, @NonNull TextView txtBottomIxnobexDiscountsNotCombinable, @NonNull TextView txtBottomIxnobexFrequency, @NonNull TextView txtBottomIxnobexTotal, @NonNull View viewBottomIxnobexDeliveryFees) {
    this.rootView = rootView;
    this.txtBottomDeficitIxnobexInfo = txtBottomDeficitIxnobexInfo;
    this.txtBottomIxnobexDelivery = txtBottomIxnobexDelivery;
    this.txtBottomIxnobexDiscountsNotCombinable = txtBottomIxnobexDiscountsNotCombinable;
    this.txtBottomIxnobexFrequency = txtBottomIxnobexFrequency;
    this.txtBottomIxnobexTotal = txtBottomIxnobexTotal;
    this.viewBottomIxnobexDeliveryFees = viewBottomIxnobexDeliveryFees;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIxnobexBottomInfoBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the constructor. id keeps whatever was assigned just
    // before the failed lookup, which is what the message reports.
    missingId: {
      id = R.id.txtBottomDeficitIxnobexInfo;
      TextView txtBottomDeficitIxnobexInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomDeficitIxnobexInfo == null) {
        break missingId;
      }

      id = R.id.txtBottomIxnobexDelivery;
      TextView txtBottomIxnobexDelivery = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomIxnobexDelivery == null) {
        break missingId;
      }

      id = R.id.txtBottomIxnobexDiscountsNotCombinable;
      TextView txtBottomIxnobexDiscountsNotCombinable = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomIxnobexDiscountsNotCombinable == null) {
        break missingId;
      }

      id = R.id.txtBottomIxnobexFrequency;
      TextView txtBottomIxnobexFrequency = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomIxnobexFrequency == null) {
        break missingId;
      }

      id = R.id.txtBottomIxnobexTotal;
      TextView txtBottomIxnobexTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomIxnobexTotal == null) {
        break missingId;
      }

      id = R.id.viewBottomIxnobexDeliveryFees;
      View viewBottomIxnobexDeliveryFees = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomIxnobexDeliveryFees == null) {
        break missingId;
      }

      return new LayoutIxnobexBottomInfoBinding(rootView, txtBottomDeficitIxnobexInfo, txtBottomIxnobexDelivery, txtBottomIxnobexDiscountsNotCombinable, txtBottomIxnobexFrequency, txtBottomIxnobexTotal, viewBottomIxnobexDeliveryFees);
    }
    // If the first four texts exist but txtBottomIxnobexTotal does not, id holds that id. The
    // exception text then ends with its resource name, for example
    // package:id/txtBottomIxnobexTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
