/*
 * Binds a view inflated elsewhere and keeps its noticeContainer, secondaryNotice and txtNotice
 * children as typed fields. bind checks the three ids in that order and throws a
 * NullPointerException naming the first absent one, so a returned binding has all three set.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class LayoutNoticeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout noticeContainer;

  /**
   * Only View methods are reachable through this field, since its declared type is plain View.
   */
  @NonNull
  public final View secondaryNotice;

  @NonNull
  public final TextView txtNotice;

  private LayoutNoticeBinding(@NonNull View rootView, @NonNull LinearLayout noticeContainer, @NonNull View secondaryNotice, @NonNull TextView txtNotice) {
    this.rootView = rootView;
    this.noticeContainer = noticeContainer;
    this.secondaryNotice = secondaryNotice;
    this.txtNotice = txtNotice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noticeContainer;
      LinearLayout noticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticeContainer == null) {
        break missingId;
      }

      id = R.id.secondaryNotice;
      View secondaryNotice = ViewBindings.findChildViewById(rootView, id);
      if (secondaryNotice == null) {
        break missingId;
      }

      id = R.id.txtNotice;
      TextView txtNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtNotice == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new LayoutNoticeBinding(rootView, noticeContainer, secondaryNotice, txtNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
