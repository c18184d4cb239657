/*
 * Binds an already inflated view and keeps its txtSubtotal and txtSubtotalSecondaryCurrency
 * TextViews as final fields. bind checks the two ids in that order and throws a
 * NullPointerException naming the first one missing.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class LayoutSubtotalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtSubtotal;

  @NonNull
  public final TextView txtSubtotalSecondaryCurrency;

  private LayoutSubtotalBinding(@NonNull View rootView, @NonNull TextView txtSubtotal, @NonNull TextView txtSubtotalSecondaryCurrency) {
    this.rootView = rootView;
    this.txtSubtotal = txtSubtotal;
    this.txtSubtotalSecondaryCurrency = txtSubtotalSecondaryCurrency;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubtotalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtSubtotal;
      TextView txtSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotal == null) {
        break missingId;
      }

      // Checked only after txtSubtotal was found. If both are absent, the message names
      // txtSubtotal.
      id = R.id.txtSubtotalSecondaryCurrency;
      TextView txtSubtotalSecondaryCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotalSecondaryCurrency == null) {
        break missingId;
      }

      return new LayoutSubtotalBinding(rootView, txtSubtotal, txtSubtotalSecondaryCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
