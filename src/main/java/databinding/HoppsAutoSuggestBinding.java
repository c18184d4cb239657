/*
 * Holds the six children of the hopps_auto_suggest layout as typed final fields: three TextView
 * headers, each paired with a RecyclerView list. Both inflate overloads inflate that layout and
 * then go through bind. bind resolves every child by id in a fixed order and throws on the first
 * one missing, so a returned binding has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class HoppsAutoSuggestBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView categoryHeader;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView productHeader;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView serviceHeader;

  @NonNull
  public final RecyclerView serviceList;

  private HoppsAutoSuggestBinding(@NonNull View rootView, @NonNull TextView categoryHeader, @NonNull RecyclerView categoryList, @NonNull TextView productHeader, @NonNull RecyclerView productList, @NonNull TextView serviceHeader, @NonNull RecyclerView serviceList) {
    this.rootView = rootView;
    this.categoryHeader = categoryHeader;
    this.categoryList = categoryList;
    this.productHeader = productHeader;
    this.productList = productList;
    this.serviceHeader = serviceHeader;
    this.serviceList = serviceList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HoppsAutoSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from any container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoppsAutoSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent only supplies the root's LayoutParams, and
    // the explicit addView below does any attaching, so bind gets the same root either way.
    View root = inflater.inflate(R.layout.hopps_auto_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoppsAutoSuggestBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks straight out of this labeled block to the error path. Because id
    // is reassigned before every lookup, it still holds the id of the view that was not found.
    missingId: {
      id = R.id.categoryHeader;
      TextView categoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (categoryHeader == null) {
        break missingId;
      }

      id = R.id.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.productHeader;
      TextView productHeader = ViewBindings.findChildViewById(rootView, id);
      if (productHeader == null) {
        break missingId;
      }

      id = R.id.productList;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.serviceHeader;
      TextView serviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (serviceHeader == null) {
        break missingId;
      }

      id = R.id.serviceList;
      RecyclerView serviceList = ViewBindings.findChildViewById(rootView, id);
      if (serviceList == null) {
        break missingId;
      }

      return new HoppsAutoSuggestBinding(rootView, categoryHeader, categoryList, productHeader, productList, serviceHeader, serviceList);
    }
    // If categoryHeader is found but categoryList is not, id holds the categoryList id, and the
    // message ends with a resource name of the form package:id/categoryList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
