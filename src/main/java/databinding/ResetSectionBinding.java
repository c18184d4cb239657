/*
 * Wraps a layout whose only required child is the reset button. There is no inflate, so the caller
 * passes an already inflated view to bind, which finds R.id.resetButton under it and throws a
 * NullPointerException naming that id when it is absent.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class ResetSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button resetButton;

  private ResetSectionBinding(@NonNull View rootView, @NonNull Button resetButton) {
    this.rootView = rootView;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      return new ResetSectionBinding(rootView, resetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
