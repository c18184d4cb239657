/*
 * Inflates or binds a detail tab layout that mixes classic views with two ComposeView hosts and
 * two nested bindings. bind resolves five children in order; detailTabContent and
 * antiParasiticBannerLayout are wrapped by their own binding classes, while the container and the
 * two ComposeViews are stored directly. The first missing view, here or inside a nested layout,
 * stops binding with a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class FragmentDetailTabCarouselBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the tab's RecyclerView through DetailTabContentBinding, reached as
   * detailTabContent.tabRecyclerview.
   */
  @NonNull
  public final DetailTabContentBinding detailTabContent;

  @NonNull
  public final LinearLayout recommendationsContainer;

  /**
   * ComposeView hosts Jetpack Compose content inside this view hierarchy; the binding only finds
   * it and leaves setting content to the caller.
   */
  @NonNull
  public final ComposeView headerComposeView;

  @NonNull
  public final ComposeView cartComposeView;

  @NonNull
  public final AntiParasiticBannerLayoutBinding antiParasiticBannerLayout;

  private FragmentDetailTabCarouselBinding(@NonNull View rootView, @NonNull DetailTabContentBinding detailTabContent, @NonNull LinearLayout recommendationsContainer,
      @NonNull ComposeView headerComposeView, @NonNull ComposeView cartComposeView, @NonNull AntiParasiticBannerLayoutBinding antiParasiticBannerLayout) {
    this.rootView = rootView;
    this.detailTabContent = detailTabContent;
    this.recommendationsContainer = recommendationsContainer;
    this.headerComposeView = headerComposeView;
    this.cartComposeView = cartComposeView;
    this.antiParasiticBannerLayout = antiParasiticBannerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailTabCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailTabCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from parent while
    // keeping the return value the layout's own root, which bind searches.
    View root = inflater.inflate(R.layout.fragment_detail_tab_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailTabCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detailTabContent;
      View detailTabContentView = ViewBindings.findChildViewById(rootView, id);
      if (detailTabContentView == null) {
        break missingId;
      }
      // DetailTabContentBinding.bind throws on its own if tabRecyclerview is absent from the found
      // view, so the error can name tabRecyclerview even though this method asked for
      // detailTabContent.
      DetailTabContentBinding detailTabContent = DetailTabContentBinding.bind(detailTabContentView);

      id = R.id.recommendationsContainer;
      LinearLayout recommendationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsContainer == null) {
        break missingId;
      }

      id = R.id.headerComposeView;
      ComposeView headerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (headerComposeView == null) {
        break missingId;
      }

      id = R.id.cartComposeView;
      ComposeView cartComposeView = ViewBindings.findChildViewById(rootView, id);
      if (cartComposeView == null) {
        break missingId;
      }

      id = R.id.antiParasiticBannerLayout;
      View antiParasiticBannerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (antiParasiticBannerLayoutView == null) {
        break missingId;
      }
      // This is the last lookup, so a failure inside this nested bind happens only after the
      // container and both ComposeViews were found.
      AntiParasiticBannerLayoutBinding antiParasiticBannerLayout = AntiParasiticBannerLayoutBinding.bind(antiParasiticBannerLayoutView);

      return new FragmentDetailTabCarouselBinding(rootView, detailTabContent, recommendationsContainer,
          headerComposeView, cartComposeView, antiParasiticBannerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
