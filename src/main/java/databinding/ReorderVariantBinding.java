/*
 * Holds the seven views of the reorder variant layout: a recycler view, two text views, a sort
 * button, grid and list image views and a feedback banner. inflate creates the tree from
 * R.layout.reorder_variant and delegates to bind, which finds each view by id in field order and
 * builds the binding only when all seven exist. The fields are final and public, so the binding is
 * read directly and never changes after bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class ReorderVariantBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rrpText;

  @NonNull
  public final TextView legalContentText;

  @NonNull
  public final Button sortButton;

  @NonNull
  public final ImageView gridButton;

  @NonNull
  public final ImageView listButton;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View feedbackBanner;

  private ReorderVariantBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull TextView rrpText, @NonNull TextView legalContentText, @NonNull Button sortButton, @NonNull ImageView gridButton, @NonNull ImageView listButton, @NonNull View feedbackBanner) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rrpText = rrpText;
    this.legalContentText = legalContentText;
    this.sortButton = sortButton;
    this.gridButton = gridButton;
    this.listButton = listButton;
    this.feedbackBanner = feedbackBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReorderVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReorderVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters; attaching happens only through addView,
    // and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.reorder_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReorderVariantBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the break skips the constructor call and lands at the exception below,
    // with id left on the failing lookup. Example: if listButton is missing, the first five
    // lookups succeed, id becomes R.id.listButton, and the message names it.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rrpText;
      TextView rrpText = ViewBindings.findChildViewById(rootView, id);
      if (rrpText == null) {
        break missingId;
      }

      id = R.id.legalContentText;
      TextView legalContentText = ViewBindings.findChildViewById(rootView, id);
      if (legalContentText == null) {
        break missingId;
      }

      id = R.id.sortButton;
      Button sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.gridButton;
      ImageView gridButton = ViewBindings.findChildViewById(rootView, id);
      if (gridButton == null) {
        break missingId;
      }

      id = R.id.listButton;
      ImageView listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.feedbackBanner;
      View feedbackBanner = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBanner == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; rrpText and legalContentText
      // are both TextView, and gridButton and listButton both ImageView, so a swap would still
      // compile.
      return new ReorderVariantBinding(rootView, recyclerView, rrpText, legalContentText, sortButton, gridButton, listButton, feedbackBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
