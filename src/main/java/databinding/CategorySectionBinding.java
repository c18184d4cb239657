/*
 * Wraps a section layout's root view with typed references to its three required child views; the
 * private constructor leaves bind as the only way to get an instance, and bind throws instead of
 * returning a binding with a missing view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class CategorySectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View categoryQuantity;

  @NonNull
  public final Button clearAllButton;

  @NonNull
  public final View hoppsCategoryItemIncluded;

  private CategorySectionBinding(@NonNull View rootView, @NonNull View categoryQuantity, @NonNull Button clearAllButton, @NonNull View hoppsCategoryItemIncluded) {
    this.rootView = rootView;
    this.categoryQuantity = categoryQuantity;
    this.clearAllButton = clearAllButton;
    this.hoppsCategoryItemIncluded = hoppsCategoryItemIncluded;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a search returns null the break
    // leaves id holding exactly the failing ID for the error message below.
    missingId: {
      id = R.id.categoryQuantity;
      View categoryQuantity = ViewBindings.findChildViewById(rootView, id);
      if (categoryQuantity == null) {
        break missingId;
      }

      id = R.id.clearAllButton;
      Button clearAllButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllButton == null) {
        break missingId;
      }

      id = R.id.hoppsCategoryItemIncluded;
      View hoppsCategoryItemIncluded = ViewBindings.findChildViewById(rootView, id);
      if (hoppsCategoryItemIncluded == null) {
        break missingId;
      }

      return new CategorySectionBinding(rootView, categoryQuantity, clearAllButton, hoppsCategoryItemIncluded);
    }
    // Reached only through a break, so the message names the first missing view in lookup order;
    // e.g. if categoryQuantity exists but clearAllButton does not, the text ends with
    // clearAllButton's resource name and hoppsCategoryItemIncluded is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
