/*
 * Binds the card view of layout home_cart_item. inflate creates the view without attaching it,
 * adds it to the parent only when asked, and passes the root to bind. bind looks up the product
 * image, rating bar and review count by id and keeps them in final fields for callers to read next
 * to getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

/** Binding of one product card of the home feed's cart preview (layout home_cart_item). */
public final class AutoshipmentInfo implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textReviewCount;

  private AutoshipmentInfo(@NonNull View rootView, @NonNull ImageView imageProduct,
      @NonNull RatingBar ratingBar, @NonNull TextView textReviewCount) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.ratingBar = ratingBar;
    this.textReviewCount = textReviewCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoshipmentInfo inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the card itself rather than the parent, and bind needs
    // the card as its root. Attaching is done by addView afterwards.
    View root = inflater.inflate(R.layout.home_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoshipmentInfo bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches below rootView, not rootView itself, and finds nothing if the
    // root is not a ViewGroup. Each failed lookup breaks out with id still holding that view's id.
    missingId: {
      id = R.id.imageProduct;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.textReviewCount;
      TextView textReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textReviewCount == null) {
        break missingId;
      }
      return new AutoshipmentInfo(rootView, imageProduct, ratingBar, textReviewCount);
    }
    // getResourceName turns the failing id into its package:type/entry name, so a card without a
    // rating bar reports the ratingBar entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
