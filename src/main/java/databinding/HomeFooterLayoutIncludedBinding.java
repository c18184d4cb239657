/*
 * Wraps a view that has already been inflated elsewhere and exposes its footerView child as a
 * typed LinearLayout field. There is no inflate method, so bind is the only way to build one. It
 * throws a NullPointerException naming the resource when the child is absent, and getRoot hands
 * back the exact view passed to bind.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class HomeFooterLayoutIncludedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout footerView;

  private HomeFooterLayoutIncludedBinding(@NonNull View rootView, @NonNull LinearLayout footerView) {
    this.rootView = rootView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFooterLayoutIncludedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footerView;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      return new HomeFooterLayoutIncludedBinding(rootView, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
