/*
 * Collects the views of a RelativeLayout-rooted section: two RecyclerViews, a
 * ScrollingPagerIndicator, a ShimmerFrameLayout and a title text view. bind finds them by id
 * starting with the pager indicator and continues only while each lookup succeeds, then hands them
 * to the private constructor. The first missing one instead produces a NullPointerException with
 * its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ShimmerListBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvBannerCarousel;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final RecyclerView secondList;

  /**
   * Found under its own id in bind, separately from rvBannerCarousel; this class does not derive
   * one from the other.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerRvBannerCarousel;

  @NonNull
  public final TextView title;

  /**
   * pagerIndicator comes before rvBannerCarousel here, unlike the field order.
   */
  private ShimmerListBinding2(@NonNull RelativeLayout rootView,
      @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull RecyclerView rvBannerCarousel,
      @NonNull RecyclerView secondList, @NonNull ShimmerFrameLayout shimmerRvBannerCarousel,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.pagerIndicator = pagerIndicator;
    this.rvBannerCarousel = rvBannerCarousel;
    this.secondList = secondList;
    this.shimmerRvBannerCarousel = shimmerRvBannerCarousel;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListBinding2 bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failing lookup. With the indicator present but the first list
    // absent, the message names the resource for 2131362965.
    missingId: {
      id = 2131362831;
      ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = 2131362965;
      // productList becomes the rvBannerCarousel field and productList2 the secondList field. Both are
      // RecyclerViews, so swapping them in the constructor call compiles but exchanges the lists.
      RecyclerView rvBannerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (rvBannerCarousel == null) {
        break missingId;
      }

      id = 2131362966;
      RecyclerView productList2 = ViewBindings.findChildViewById(rootView, id);
      if (productList2 == null) {
        break missingId;
      }

      id = 2131363062;
      // As with each lookup here, the generic result is cast to the local's type on assignment. A
      // view of another class under this id throws ClassCastException before the null check.
      ShimmerFrameLayout shimmerRvBannerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRvBannerCarousel == null) {
        break missingId;
      }

      id = 2131363276;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments follow the constructor, with pagerIndicator second. The root cast runs only
      // after all five children are found.
      return new ShimmerListBinding2((RelativeLayout) rootView, pagerIndicator, rvBannerCarousel,
          productList2, shimmerRvBannerCarousel, title);
    }
    // getResourceName resolves the id of the lookup that failed, so the message shows a resource
    // name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
