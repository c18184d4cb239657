/*
 * Holds the view tree of the native home screen, whose root is a NativeHomeView. It keeps a nested
 * binding for each included section (account, banner, cart, recommendations and so on) plus direct
 * references to the scroll view, content layout, progress bar and web view. bind resolves every
 * included root by id and immediately hands it to that section's own bind, so a failure inside a
 * nested binding also escapes from this call. Further section views are not captured at bind time;
 * the getters resolve them through requiredView on each call, against the same root.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belvevel.lib.presentation.home.tabs.nativehome.NativeHomeView;
import de.belvevel.web.ZappWebview;
import de.belvevel.lib.presentation.common.footer.FooterView;

public final class NativeHomeBinding implements ViewBinding {
  /**
   * The NativeHomeView passed to bind; requiredView searches its children.
   */
  @NonNull
  private final NativeHomeView rootView;

  /**
   * Nested bindings like this one are built by the section's own bind, from the view found under
   * the id of the same name in bind below.
   */
  @NonNull
  public final AccountBinding accountBinding;

  @NonNull
  public final BannerBinding bannerBinding;

  @NonNull
  public final CarouselBinding carouselBinding;

  @NonNull
  public final CartBinding cartBinding;

  /**
   * Found under R.id.content_layout, not under an id named after the field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DeliveryBinding deliveryBinding;

  @NonNull
  public final FavoritesBinding favoritesBinding;

  /**
   * Wraps the view under R.id.footerBinding. It is separate from the FooterView returned by
   * getHomeFooterLayoutIncluded, which is found under R.id.footerView.
   */
  @NonNull
  public final FooterBinding2 footerBinding;

  @NonNull
  public final HeaderBinding headerBinding;

  @NonNull
  public final HistoryBinding historyBinding;

  /**
   * Refers to the same object as rootView, because bind passes homeView for both constructor
   * arguments.
   */
  @NonNull
  public final NativeHomeView homeView;

  @NonNull
  public final LoyaltyBinding loyaltyBinding;

  @NonNull
  public final NavigationBinding navigationBinding;

  @NonNull
  public final NotificationsBinding notificationsBinding;

  @NonNull
  public final OffersBinding offersBinding;

  @NonNull
  public final ProductListBinding productListBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PromoBinding promoBinding;

  @NonNull
  public final RecommendationsBinding recommendationsBinding;

  /**
   * Same binding type as recommendationsBinding, but bound to a separate included view found under
   * R.id.recommendationsExtraBinding.
   */
  @NonNull
  public final RecommendationsBinding recommendationsExtraBinding;

  @NonNull
  public final ReviewsBinding reviewsBinding;

  @NonNull
  public final SearchBarBinding searchBarBinding;

  /**
   * Found under R.id.scroll_view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SettingsBinding settingsBinding;

  @NonNull
  public final SupportBinding supportBinding;

  @NonNull
  public final ZappWebview webView;

  @NonNull
  public final WishlistBinding wishlistBinding;

  /**
   * Only bind calls this. Arguments are positional and some share a type (the two
   * RecommendationsBinding sections, and rootView and homeView), so swapping them would still
   * compile but would mix up the sections.
   */
  private NativeHomeBinding(@NonNull NativeHomeView rootView,
      @NonNull AccountBinding accountBinding, @NonNull BannerBinding bannerBinding,
      @NonNull CarouselBinding carouselBinding, @NonNull CartBinding cartBinding,
      @NonNull ConstraintLayout contentLayout, @NonNull DeliveryBinding deliveryBinding,
      @NonNull FavoritesBinding favoritesBinding, @NonNull FooterBinding2 footerBinding,
      @NonNull HeaderBinding headerBinding, @NonNull HistoryBinding historyBinding,
      @NonNull NativeHomeView homeView, @NonNull LoyaltyBinding loyaltyBinding,
      @NonNull NavigationBinding navigationBinding,
      @NonNull NotificationsBinding notificationsBinding, @NonNull OffersBinding offersBinding,
      @NonNull ProductListBinding productListBinding, @NonNull ProgressBar progressBar,
      @NonNull PromoBinding promoBinding, @NonNull RecommendationsBinding recommendationsBinding,
      @NonNull RecommendationsBinding recommendationsExtraBinding,
      @NonNull ReviewsBinding reviewsBinding, @NonNull SearchBarBinding searchBarBinding,
      @NonNull NestedScrollView scrollView, @NonNull SettingsBinding settingsBinding,
      @NonNull SupportBinding supportBinding, @NonNull ZappWebview webView,
      @NonNull WishlistBinding wishlistBinding) {
    this.rootView = rootView;
    this.accountBinding = accountBinding;
    this.bannerBinding = bannerBinding;
    this.carouselBinding = carouselBinding;
    this.cartBinding = cartBinding;
    this.contentLayout = contentLayout;
    this.deliveryBinding = deliveryBinding;
    this.favoritesBinding = favoritesBinding;
    this.footerBinding = footerBinding;
    this.headerBinding = headerBinding;
    this.historyBinding = historyBinding;
    this.homeView = homeView;
    this.loyaltyBinding = loyaltyBinding;
    this.navigationBinding = navigationBinding;
    this.notificationsBinding = notificationsBinding;
    this.offersBinding = offersBinding;
    this.productListBinding = productListBinding;
    this.progressBar = progressBar;
    this.promoBinding = promoBinding;
    this.recommendationsBinding = recommendationsBinding;
    this.recommendationsExtraBinding = recommendationsExtraBinding;
    this.reviewsBinding = reviewsBinding;
    this.searchBarBinding = searchBarBinding;
    this.scrollView = scrollView;
    this.settingsBinding = settingsBinding;
    this.supportBinding = supportBinding;
    this.webView = webView;
    this.wishlistBinding = wishlistBinding;
  }

  @Override
  @NonNull
  public NativeHomeView getRoot() {
    // Returns the NativeHomeView the binding was created from, identical to homeView.
    return rootView;
  }

  // The home feed sections included in this layout, looked up when the view reads them.

  @NonNull
  public View getHomeBalticLanguageChangeDialogIncluded() {
    // Each getter below does a fresh child search on every call and caches nothing. Repeated reads
    // therefore repeat the lookup and return whatever view currently holds the id.
    return requiredView(R.id.homeBalticLanguageChangeDialogIncluded);
  }

  @NonNull
  public Button getHomeLoginButtonLayoutIncluded() {
    // The declared return type fixes the T that requiredView infers. If the view under this id is
    // not a Button, the ClassCastException arises here at the call rather than inside
    // requiredView.
    return requiredView(R.id.homeLoginButtonLayoutIncluded);
  }

  @NonNull
  public View getHomeStateDeliveryLayoutIncluded() {
    return requiredView(R.id.homeStateDeliveryLayoutIncluded);
  }

  @NonNull
  public View getHomeCartOverviewLayoutIncluded() {
    return requiredView(R.id.homeCartOverviewLayoutIncluded);
  }

  @NonNull
  public TextView getHomeDiscountBannerLayoutIncluded() {
    // Likewise requires the view under this id to be a TextView.
    return requiredView(R.id.homeDiscountBannerLayoutIncluded);
  }

  @NonNull
  public View getHomeCategoriesLayoutIncluded() {
    return requiredView(R.id.homeCategoriesLayoutIncluded);
  }

  @NonNull
  public View getHomePersonalisedCategoriesLayoutIncluded() {
    return requiredView(R.id.homePersonalisedCategoriesLayoutIncluded);
  }

  @NonNull
  public View getHomeTopbrandLayoutIncluded() {
    return requiredView(R.id.homeTopbrandLayoutIncluded);
  }

  @NonNull
  public View getHomeAlmeLixLayoutIncluded() {
    return requiredView(R.id.homeAlmeLixLayoutIncluded);
  }

  @NonNull
  public View getHomeSpecialOfferLayoutIncluded() {
    return requiredView(R.id.homeSpecialOfferLayoutIncluded);
  }

  @NonNull
  public View getHomePersonalisedSpecialOffersLayoutIncluded() {
    return requiredView(R.id.homePersonalisedSpecialOffersLayoutIncluded);
  }

  @NonNull
  public View getHomeBonusPointLayoutIncluded() {
    return requiredView(R.id.homeBonusPointLayoutIncluded);
  }

  @NonNull
  public View getHomeNewsLetterLayoutIncluded() {
    return requiredView(R.id.homeNewsLetterLayoutIncluded);
  }

  @NonNull
  public View getHomeMagazineLayoutIncluded() {
    return requiredView(R.id.homeMagazineLayoutIncluded);
  }

  @NonNull
  public View getHomeReferFriendLayoutIncluded() {
    return requiredView(R.id.homeReferFriendLayoutIncluded);
  }

  @NonNull
  public View getHomeMarketingBannerIncluded() {
    return requiredView(R.id.homeMarketingBannerIncluded);
  }

  @NonNull
  public HomeFooterLayoutIncluded getHomeFooterLayoutIncluded() {
    // Builds a new wrapper on every call. The view under R.id.footerView must be a FooterView, or
    // the conversion fails with ClassCastException.
    return new HomeFooterLayoutIncluded(requiredView(R.id.footerView));
  }

  /** The home feed's footer section. */
  public static final class HomeFooterLayoutIncluded {
    @NonNull
    public final FooterView footerView;

    /**
     * Private, so instances are created only by the enclosing binding, through
     * getHomeFooterLayoutIncluded.
     */
    private HomeFooterLayoutIncluded(@NonNull FooterView footerView) {
      this.footerView = footerView;
    }
  }

  @NonNull
  private <T extends View> T requiredView(int id) {
    // T is inferred from the caller's expected type, so no cast is written here. The unchecked
    // conversion is only checked where the caller uses the result.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Unlike bind, this reports a missing view when a getter is called, not when the binding is
      // created. A layout lacking one of these ids therefore still binds successfully.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static NativeHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order, starting with the footer and the web view. The first
      // absent id stops the chain and is the only one reported, so later missing ids stay
      // unnoticed until the earlier one is resolved.
      id = R.id.footerBinding;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. An error inside the footer layout therefore
      // surfaces from FooterBinding2.bind before any later id here is checked.
      FooterBinding2 binding_footerBinding = FooterBinding2.bind(footerBinding);

      id = R.id.webView;
      // Resolved as a ZappWebview directly; unlike the sections around it, there is no nested
      // bind.
      ZappWebview webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.accountBinding;
      View accountBinding = ViewBindings.findChildViewById(rootView, id);
      if (accountBinding == null) {
        break missingId;
      }
      AccountBinding binding_accountBinding = AccountBinding.bind(accountBinding);

      id = R.id.bannerBinding;
      View bannerBinding = ViewBindings.findChildViewById(rootView, id);
      if (bannerBinding == null) {
        break missingId;
      }
      BannerBinding binding_bannerBinding = BannerBinding.bind(bannerBinding);

      id = R.id.carouselBinding;
      View carouselBinding = ViewBindings.findChildViewById(rootView, id);
      if (carouselBinding == null) {
        break missingId;
      }
      CarouselBinding binding_carouselBinding = CarouselBinding.bind(carouselBinding);

      id = R.id.cartBinding;
      View cartBinding = ViewBindings.findChildViewById(rootView, id);
      if (cartBinding == null) {
        break missingId;
      }
      CartBinding binding_cartBinding = CartBinding.bind(cartBinding);

      id = R.id.deliveryBinding;
      View deliveryBinding = ViewBindings.findChildViewById(rootView, id);
      if (deliveryBinding == null) {
        break missingId;
      }
      DeliveryBinding binding_deliveryBinding = DeliveryBinding.bind(deliveryBinding);

      id = R.id.favoritesBinding;
      View favoritesBinding = ViewBindings.findChildViewById(rootView, id);
      if (favoritesBinding == null) {
        break missingId;
      }
      FavoritesBinding binding_favoritesBinding = FavoritesBinding.bind(favoritesBinding);

      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      HeaderBinding binding_headerBinding = HeaderBinding.bind(headerBinding);

      id = R.id.historyBinding;
      View historyBinding = ViewBindings.findChildViewById(rootView, id);
      if (historyBinding == null) {
        break missingId;
      }
      HistoryBinding binding_historyBinding = HistoryBinding.bind(historyBinding);

      id = R.id.loyaltyBinding;
      View loyaltyBinding = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBinding == null) {
        break missingId;
      }
      LoyaltyBinding binding_loyaltyBinding = LoyaltyBinding.bind(loyaltyBinding);

      id = R.id.navigationBinding;
      View navigationBinding = ViewBindings.findChildViewById(rootView, id);
      if (navigationBinding == null) {
        break missingId;
      }
      NavigationBinding binding_navigationBinding = NavigationBinding.bind(navigationBinding);

      id = R.id.notificationsBinding;
      View notificationsBinding = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBinding == null) {
        break missingId;
      }
      NotificationsBinding binding_notificationsBinding = NotificationsBinding.bind(notificationsBinding);

      id = R.id.offersBinding;
      View offersBinding = ViewBindings.findChildViewById(rootView, id);
      if (offersBinding == null) {
        break missingId;
      }
      OffersBinding binding_offersBinding = OffersBinding.bind(offersBinding);

      id = R.id.productListBinding;
      View productListBinding = ViewBindings.findChildViewById(rootView, id);
      if (productListBinding == null) {
        break missingId;
      }
      ProductListBinding binding_productListBinding = ProductListBinding.bind(productListBinding);

      id = R.id.promoBinding;
      View promoBinding = ViewBindings.findChildViewById(rootView, id);
      if (promoBinding == null) {
        break missingId;
      }
      PromoBinding binding_promoBinding = PromoBinding.bind(promoBinding);

      id = R.id.reviewsBinding;
      View reviewsBinding = ViewBindings.findChildViewById(rootView, id);
      if (reviewsBinding == null) {
        break missingId;
      }
      ReviewsBinding binding_reviewsBinding = ReviewsBinding.bind(reviewsBinding);

      id = R.id.searchBarBinding;
      View searchBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (searchBarBinding == null) {
        break missingId;
      }
      SearchBarBinding binding_searchBarBinding = SearchBarBinding.bind(searchBarBinding);

      id = R.id.settingsBinding;
      View settingsBinding = ViewBindings.findChildViewById(rootView, id);
      if (settingsBinding == null) {
        break missingId;
      }
      SettingsBinding binding_settingsBinding = SettingsBinding.bind(settingsBinding);

      id = R.id.supportBinding;
      View supportBinding = ViewBindings.findChildViewById(rootView, id);
      if (supportBinding == null) {
        break missingId;
      }
      SupportBinding binding_supportBinding = SupportBinding.bind(supportBinding);

      id = R.id.wishlistBinding;
      View wishlistBinding = ViewBindings.findChildViewById(rootView, id);
      if (wishlistBinding == null) {
        break missingId;
      }
      WishlistBinding binding_wishlistBinding = WishlistBinding.bind(wishlistBinding);

      id = R.id.recommendationsBinding;
      View recommendationsBinding = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsBinding == null) {
        break missingId;
      }
      // Both recommendation sections go through RecommendationsBinding.bind. Each gets its own
      // included root from a distinct id, so their child views are separate.
      RecommendationsBinding binding_recommendationsBinding = RecommendationsBinding.bind(recommendationsBinding);

      id = R.id.recommendationsExtraBinding;
      View recommendationsExtraBinding = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsExtraBinding == null) {
        break missingId;
      }
      RecommendationsBinding binding_recommendationsExtraBinding = RecommendationsBinding.bind(recommendationsExtraBinding);

      id = R.id.content_layout;
      // The content layout and the scroll view use snake_case ids (content_layout, scroll_view),
      // unlike the camelCase ids of the sections above.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all section lookups. A root that is not a NativeHomeView
      // throws ClassCastException, not the missing-view exception.
      NativeHomeView homeView = (NativeHomeView) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // progressBar is the last required lookup, so reaching the return means every id in the
      // chain resolved.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order, not the lookup order above.
      return new NativeHomeBinding(homeView, binding_accountBinding,
          binding_bannerBinding, binding_carouselBinding, binding_cartBinding, contentLayout,
          binding_deliveryBinding, binding_favoritesBinding, binding_footerBinding,
          binding_headerBinding, binding_historyBinding, homeView, binding_loyaltyBinding,
          binding_navigationBinding, binding_notificationsBinding, binding_offersBinding,
          binding_productListBinding, progressBar, binding_promoBinding,
          binding_recommendationsBinding, binding_recommendationsExtraBinding,
          binding_reviewsBinding, binding_searchBarBinding, scrollView, binding_settingsBinding,
          binding_supportBinding, webView, binding_wishlistBinding);
    }
    // id holds whichever lookup last assigned it. For example, it is R.id.cartBinding when the
    // footer, web view, account, banner and carousel were found but the cart was not.
    // getResourceName turns it into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
