/*
 * Wraps a view inflated elsewhere and exposes its layoutIxnobexTopContent child as a typed
 * LinearLayout. bind is the only factory. It returns a binding when that single lookup succeeds
 * and throws a NullPointerException naming the id otherwise.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class LayoutIxnobexTopCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutIxnobexTopContent;

  private LayoutIxnobexTopCardBinding(@NonNull View rootView, @NonNull LinearLayout layoutIxnobexTopContent) {
    this.rootView = rootView;
    this.layoutIxnobexTopContent = layoutIxnobexTopContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIxnobexTopCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutIxnobexTopContent;
      LinearLayout layoutIxnobexTopContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutIxnobexTopContent == null) {
        break missingId;
      }

      return new LayoutIxnobexTopCardBinding(rootView, layoutIxnobexTopContent);
    }
    // With one lookup, this path is reached only when layoutIxnobexTopContent is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
