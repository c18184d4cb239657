/*
 * Binds the cart_overview2 layout into one object holding its fourteen child views. Some are plain
 * views, such as the article recycler and the recommendations container. Others are nested
 * bindings for included layouts, such as the shipping, subtotal and fee layouts. inflate always
 * ends in bind, which looks the views up in a fixed order. The first missing view stops the whole
 * bind with an exception naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class CartOverviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LayoutLogisticFeeBinding layoutLogisticFee;

  @NonNull
  public final LayoutIxnobexTopCardBinding layoutIxnobexTopCard;

  @NonNull
  public final LayoutIxnobexBottomInfoBinding layoutIxnobexBottomInfo;

  @NonNull
  public final LayoutPaymentFeeBinding layoutPaymentFee;

  @NonNull
  public final LayoutNoticeBinding layoutNotice;

  @NonNull
  public final LinearLayout viewRecommendationsContainer;

  @NonNull
  public final LayoutSubtotalBinding layoutSubtotal;

  /**
   * Two separate includes share the checkout button layout; each gets its own
   * CheckoutButtonLayoutBinding, bound from its own id.
   */
  @NonNull
  public final CheckoutButtonLayoutBinding fixCheckoutButtonLayout;

  @NonNull
  public final CheckoutButtonLayoutBinding checkoutButtonLayout;

  @NonNull
  public final LayoutShippingBinding layoutShipping;

  @NonNull
  public final RecyclerView rvArticles;

  /**
   * This is held as a plain View, so callers get no typed access to its children.
   */
  @NonNull
  public final View viewFeedbackBanner;

  @NonNull
  public final SlideBannerBinding slideBanner;

  @NonNull
  public final LinearLayout cartFilledView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private CartOverviewBinding(@NonNull View rootView, @NonNull LayoutLogisticFeeBinding layoutLogisticFee, @NonNull LayoutIxnobexTopCardBinding layoutIxnobexTopCard, @NonNull LayoutIxnobexBottomInfoBinding layoutIxnobexBottomInfo, @NonNull LayoutPaymentFeeBinding layoutPaymentFee, @NonNull LayoutNoticeBinding layoutNotice, @NonNull LinearLayout viewRecommendationsContainer, @NonNull LayoutSubtotalBinding layoutSubtotal, @NonNull CheckoutButtonLayoutBinding fixCheckoutButtonLayout, @NonNull CheckoutButtonLayoutBinding checkoutButtonLayout, @NonNull LayoutShippingBinding layoutShipping, @NonNull RecyclerView rvArticles, @NonNull View viewFeedbackBanner, @NonNull SlideBannerBinding slideBanner, @NonNull LinearLayout cartFilledView) {
    this.rootView = rootView;
    this.layoutLogisticFee = layoutLogisticFee;
    this.layoutIxnobexTopCard = layoutIxnobexTopCard;
    this.layoutIxnobexBottomInfo = layoutIxnobexBottomInfo;
    this.layoutPaymentFee = layoutPaymentFee;
    this.layoutNotice = layoutNotice;
    this.viewRecommendationsContainer = viewRecommendationsContainer;
    this.layoutSubtotal = layoutSubtotal;
    this.fixCheckoutButtonLayout = fixCheckoutButtonLayout;
    this.checkoutButtonLayout = checkoutButtonLayout;
    this.layoutShipping = layoutShipping;
    this.rvArticles = rvArticles;
    this.viewFeedbackBanner = viewFeedbackBanner;
    this.slideBanner = slideBanner;
    this.cartFilledView = cartFilledView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind, not any of the nested roots.
    return rootView;
  }

  @NonNull
  public static CartOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand; attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.cart_overview2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are searched among rootView's children, so rootView itself never matches an id.
   */
  @NonNull
  public static CartOverviewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. When a break reaches the throw, it names
    // exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.layoutLogisticFee;
      View layoutLogisticFeeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogisticFeeView == null) {
        break missingId;
      }
      // Each included layout's view goes to its own binding class at once, before the next lookup.
      // The view itself is not kept as a field.
      LayoutLogisticFeeBinding layoutLogisticFee = LayoutLogisticFeeBinding.bind(layoutLogisticFeeView);

      id = R.id.layoutIxnobexTopCard;
      View layoutIxnobexTopCardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutIxnobexTopCardView == null) {
        break missingId;
      }
      LayoutIxnobexTopCardBinding layoutIxnobexTopCard = LayoutIxnobexTopCardBinding.bind(layoutIxnobexTopCardView);

      id = R.id.layoutIxnobexBottomInfo;
      View layoutIxnobexBottomInfoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutIxnobexBottomInfoView == null) {
        break missingId;
      }
      LayoutIxnobexBottomInfoBinding layoutIxnobexBottomInfo = LayoutIxnobexBottomInfoBinding.bind(layoutIxnobexBottomInfoView);

      id = R.id.layoutPaymentFee;
      View layoutPaymentFeeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentFeeView == null) {
        break missingId;
      }
      LayoutPaymentFeeBinding layoutPaymentFee = LayoutPaymentFeeBinding.bind(layoutPaymentFeeView);

      id = R.id.layoutNotice;
      View layoutNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoticeView == null) {
        break missingId;
      }
      LayoutNoticeBinding layoutNotice = LayoutNoticeBinding.bind(layoutNoticeView);

      // The recommendations container gets no nested binding. A view with this id that is not a
      // LinearLayout would throw ClassCastException on this assignment.
      id = R.id.viewRecommendationsContainer;
      LinearLayout viewRecommendationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewRecommendationsContainer == null) {
        break missingId;
      }

      id = R.id.layoutSubtotal;
      View layoutSubtotalView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtotalView == null) {
        break missingId;
      }
      LayoutSubtotalBinding layoutSubtotal = LayoutSubtotalBinding.bind(layoutSubtotalView);

      // This is the same binding type as checkoutButtonLayout below, but it is looked up by a
      // different id.
      id = R.id.fixCheckoutButtonLayout;
      View fixCheckoutButtonLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (fixCheckoutButtonLayoutView == null) {
        break missingId;
      }
      CheckoutButtonLayoutBinding fixCheckoutButtonLayout = CheckoutButtonLayoutBinding.bind(fixCheckoutButtonLayoutView);

      id = R.id.checkoutButtonLayout;
      View checkoutButtonLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButtonLayoutView == null) {
        break missingId;
      }
      CheckoutButtonLayoutBinding checkoutButtonLayout = CheckoutButtonLayoutBinding.bind(checkoutButtonLayoutView);

      id = R.id.layoutShipping;
      View layoutShippingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutShippingView == null) {
        break missingId;
      }
      LayoutShippingBinding layoutShipping = LayoutShippingBinding.bind(layoutShippingView);

      // The articles list is kept as found; bind sets no adapter or layout manager on it.
      id = R.id.rvArticles;
      RecyclerView rvArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvArticles == null) {
        break missingId;
      }

      id = R.id.viewFeedbackBanner;
      // Only checked for presence; it is kept untyped.
      View viewFeedbackBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedbackBanner == null) {
        break missingId;
      }

      id = R.id.slideBanner;
      View slideBannerView = ViewBindings.findChildViewById(rootView, id);
      if (slideBannerView == null) {
        break missingId;
      }
      SlideBannerBinding slideBanner = SlideBannerBinding.bind(slideBannerView);

      // cartFilledView is checked last, so it is named in an error only when every earlier view
      // exists.
      id = R.id.cartFilledView;
      LinearLayout cartFilledView = ViewBindings.findChildViewById(rootView, id);
      if (cartFilledView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the arguments follow the constructor's
      // order.
      return new CartOverviewBinding(rootView, layoutLogisticFee, layoutIxnobexTopCard, layoutIxnobexBottomInfo, layoutPaymentFee, layoutNotice, viewRecommendationsContainer, layoutSubtotal, fixCheckoutButtonLayout, checkoutButtonLayout, layoutShipping, rvArticles, viewFeedbackBanner, slideBanner, cartFilledView);
    }
    // getResourceName gives a name of the form package:id/entry. With no layoutNotice view, the
    // message ends in id/layoutNotice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
