/*
 * Binds the special offers section layout: a recycler view, a ShimmerFrameLayout from the Facebook
 * shimmer library and a subtitle text view. inflate creates R.layout.special_offers_section and
 * passes the root to bind; bind finds the three views by id and throws, naming the first one it
 * cannot find.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import de.belvevel.R;

public final class SpecialOffersSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Field names are camelCase forms of the snake_case ids, for example rv_special_offers_home
   * becomes rvSpecialOffersHome; bind searches for the id, not the field name.
   */
  @NonNull
  public final RecyclerView rvSpecialOffersHome;

  @NonNull
  public final ShimmerFrameLayout shimmerSpecialOffersHome;

  @NonNull
  public final TextView tvSpecialOffersSubtitle;

  private SpecialOffersSectionBinding(@NonNull View rootView,
      @NonNull RecyclerView rvSpecialOffersHome,
      @NonNull ShimmerFrameLayout shimmerSpecialOffersHome,
      @NonNull TextView tvSpecialOffersSubtitle) {
    this.rootView = rootView;
    this.rvSpecialOffersHome = rvSpecialOffersHome;
    this.shimmerSpecialOffersHome = shimmerSpecialOffersHome;
    this.tvSpecialOffersSubtitle = tvSpecialOffersSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOffersSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialOffersSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given; the root joins parent only through
    // addView below.
    View root = inflater.inflate(R.layout.special_offers_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOffersSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception after this block names the exact missing
    // id, for example R.id.shimmer_special_offers_home if only the shimmer is absent.
    missingId: {
      id = R.id.rv_special_offers_home;
      RecyclerView rvSpecialOffersHome = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecialOffersHome == null) {
        break missingId;
      }

      id = R.id.shimmer_special_offers_home;
      ShimmerFrameLayout shimmerSpecialOffersHome = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSpecialOffersHome == null) {
        break missingId;
      }

      id = R.id.tv_special_offers_subtitle;
      TextView tvSpecialOffersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffersSubtitle == null) {
        break missingId;
      }

      return new SpecialOffersSectionBinding(rootView, rvSpecialOffersHome,
          shimmerSpecialOffersHome, tvSpecialOffersSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
