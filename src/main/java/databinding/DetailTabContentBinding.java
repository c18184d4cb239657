/*
 * Binds a root view to its single required RecyclerView child, throwing a NullPointerException
 * that names that ID if the child is absent.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class DetailTabContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView tabRecyclerview;

  private DetailTabContentBinding(@NonNull View rootView, @NonNull RecyclerView tabRecyclerview) {
    this.rootView = rootView;
    this.tabRecyclerview = tabRecyclerview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailTabContentBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means tabRecyclerview was not found beneath
    // rootView.
    missingId: {
      id = R.id.tabRecyclerview;
      RecyclerView tabRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerview == null) {
        break missingId;
      }

      return new DetailTabContentBinding(rootView, tabRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
