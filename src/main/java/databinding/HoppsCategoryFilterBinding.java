/*
 * Inflates or binds the hopps_category_filter layout and keeps its showResultsButton and
 * treeContainer children as typed fields. The inflate overloads always end in bind, which looks
 * the two ids up in that order. bind throws a NullPointerException naming the first id it cannot
 * find, so no half-filled binding is ever returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class HoppsCategoryFilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button showResultsButton;

  @NonNull
  public final LinearLayout treeContainer;

  private HoppsCategoryFilterBinding(@NonNull View rootView, @NonNull Button showResultsButton, @NonNull LinearLayout treeContainer) {
    this.rootView = rootView;
    this.showResultsButton = showResultsButton;
    this.treeContainer = treeContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HoppsCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container LayoutParams and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoppsCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below rather than to the inflater, so the same root
    // reaches bind whether or not it was added to parent.
    View root = inflater.inflate(R.layout.hopps_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoppsCategoryFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.showResultsButton;
      Button showResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (showResultsButton == null) {
        break missingId;
      }

      id = R.id.treeContainer;
      LinearLayout treeContainer = ViewBindings.findChildViewById(rootView, id);
      if (treeContainer == null) {
        break missingId;
      }

      return new HoppsCategoryFilterBinding(rootView, showResultsButton, treeContainer);
    }
    // When showResultsButton exists but treeContainer does not, id still holds the treeContainer
    // id, so that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
