/*
 * Binds an already inflated root to four required children, a LinearLayout container, two text
 * views and a plain View, and throws if any is missing.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView subTitle;

  /**
   * Typed only as View, so callers need a cast to reach anything beyond the View API.
   */
  @NonNull
  public final View svgEmptyState;

  private EmptyViewBinding(@NonNull View rootView, @NonNull LinearLayout emptyView, @NonNull TextView mainTitle, @NonNull TextView subTitle, @NonNull View svgEmptyState) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.mainTitle = mainTitle;
    this.subTitle = subTitle;
    this.svgEmptyState = svgEmptyState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the block is left by break on the first null, so the
    // constructor never receives a null argument despite having no checks of its own.
    missingId: {
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.svgEmptyState;
      View svgEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (svgEmptyState == null) {
        break missingId;
      }

      return new EmptyViewBinding(rootView, emptyView, mainTitle, subTitle, svgEmptyState);
    }
    // The name comes from rootView's Resources, so the message shows the readable ID, such as the
    // subTitle entry, instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
