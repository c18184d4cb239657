/*
 * Binds an already inflated view and keeps its txtFeeName and txtFeePrice TextView children as
 * fields. It uses the same two ids, in the same order, as LayoutLogisticFeeBinding. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class LayoutPaymentFeeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtFeeName;

  @NonNull
  public final TextView txtFeePrice;

  private LayoutPaymentFeeBinding(@NonNull View rootView, @NonNull TextView txtFeeName, @NonNull TextView txtFeePrice) {
    this.rootView = rootView;
    this.txtFeeName = txtFeeName;
    this.txtFeePrice = txtFeePrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentFeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtFeeName;
      TextView txtFeeName = ViewBindings.findChildViewById(rootView, id);
      if (txtFeeName == null) {
        break missingId;
      }

      id = R.id.txtFeePrice;
      TextView txtFeePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtFeePrice == null) {
        break missingId;
      }

      return new LayoutPaymentFeeBinding(rootView, txtFeeName, txtFeePrice);
    }
    // id names the failed lookup: txtFeeName if that is missing, otherwise txtFeePrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
