package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for cart_sellers_banner, the note about the number of sellers in the cart.
 */
public final class CartSellersBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sellersBannerText;

  private CartSellersBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView sellersBannerText) {
    this.rootView = rootView;
    this.sellersBannerText = sellersBannerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSellersBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_sellers_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartSellersBannerBinding bind(@NonNull View rootView) {
    int id;
    // sellers_banner_text is the only required id; if it is absent, break skips construction and
    // the resource name of that id goes into the NullPointerException message.
    missingId: {
      id = R.id.sellers_banner_text;
      TextView sellersBannerText = ViewBindings.findChildViewById(rootView, id);
      if (sellersBannerText == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds; the cast then requires the root to be a
      // LinearLayout or raises ClassCastException.
      return new CartSellersBannerBinding((LinearLayout) rootView, sellersBannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
