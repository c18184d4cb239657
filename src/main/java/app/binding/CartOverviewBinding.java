/*
 * Binds the cart screen's view tree, rooted at a CartOverviewView, to one object. It exposes plain
 * views such as the scroll view, items list and footer layouts next to nested bindings for
 * sub-layouts such as the voucher, fee rows and subtotal. inflate inflates the layout and hands
 * the root to bind. bind resolves the children by id in a fixed sequence, wraps each included
 * sub-layout in its own binding as soon as it is found, and passes everything to the private
 * constructor. The first child that cannot be found aborts bind with a NullPointerException naming
 * its resource, so no public field is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import de.belvevel.lib.presentation.common.emptystate.EmptyStateView;
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CartOverviewBinding implements ViewBinding {
  @NonNull
  private final CartOverviewView rootView;

  /**
   * This is the same object as the root returned by getRoot. bind sets it by casting rootView, not
   * by a child lookup, so it can never be reported as missing.
   */
  @NonNull
  public final CartOverviewView cartOverviewView;

  @NonNull
  public final EmptyStateView emptyState;

  @NonNull
  public final CartSellersBannerBinding sectionBinding;

  @NonNull
  public final LinearLayout cartFilledView;

  /**
   * summaryBinding and itemsBinding share the CartCheckoutButtonsBinding type, but they wrap two
   * different children found under separate ids (2131362354 and 2131362361).
   */
  @NonNull
  public final CartCheckoutButtonsBinding summaryBinding;

  @NonNull
  public final CartCheckoutButtonsBinding itemsBinding;

  @NonNull
  public final CartIxnobexSummaryBinding couponBinding;

  @NonNull
  public final CartDiscountMessagesBinding checkoutBinding;

  @NonNull
  public final CartVoucherBinding voucherBinding;

  @NonNull
  public final RecyclerBinding addressBinding;

  /**
   * paymentBinding and shippingBinding are likewise two separate CartFeeRowBinding instances over
   * different children, with ids 2131362586 and 2131362593.
   */
  @NonNull
  public final CartFeeRowBinding paymentBinding;

  @NonNull
  public final CartFeeRowBinding shippingBinding;

  @NonNull
  public final CartSubtotalBinding summaryInfoBinding;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ItemConstraintBinding orderSummarySection;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout viewRecommendationsContainer;

  @NonNull
  public final RelativeLayout layoutCartParent;

  /**
   * The parameter order differs from the field order: counting rootView first, layoutCartParent is
   * ninth and cartOverviewView is sixteenth. Several parameters share a type, so a swapped
   * argument in bind would still compile; keep the call in bind in step with this list.
   */
  private CartOverviewBinding(@NonNull CartOverviewView rootView,
      @NonNull LinearLayout buttonContainer, @NonNull EmptyStateView emptyState,
      @NonNull CartSellersBannerBinding sectionBinding, @NonNull LinearLayout cartFilledView,
      @NonNull CartCheckoutButtonsBinding summaryBinding, @NonNull CartCheckoutButtonsBinding itemsBinding,
      @NonNull CartIxnobexSummaryBinding couponBinding,
      @NonNull RelativeLayout layoutCartParent,
      @NonNull CartDiscountMessagesBinding checkoutBinding,
      @NonNull RecyclerBinding addressBinding,
      @NonNull CartFeeRowBinding paymentBinding,
      @NonNull CartFeeRowBinding shippingBinding, @NonNull CartSubtotalBinding summaryInfoBinding,
      @NonNull CartVoucherBinding voucherBinding,
      @NonNull CartOverviewView cartOverviewView,
      @NonNull NestedScrollView scrollView, @NonNull ItemConstraintBinding orderSummarySection,
      @NonNull RecyclerView itemsList,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout viewRecommendationsContainer) {
    this.rootView = rootView;
    this.cartOverviewView = cartOverviewView;
    this.emptyState = emptyState;
    this.sectionBinding = sectionBinding;
    this.cartFilledView = cartFilledView;
    this.summaryBinding = summaryBinding;
    this.itemsBinding = itemsBinding;
    this.couponBinding = couponBinding;
    this.checkoutBinding = checkoutBinding;
    this.voucherBinding = voucherBinding;
    this.addressBinding = addressBinding;
    this.paymentBinding = paymentBinding;
    this.shippingBinding = shippingBinding;
    this.summaryInfoBinding = summaryInfoBinding;
    this.scrollView = scrollView;
    this.orderSummarySection = orderSummarySection;
    this.itemsList = itemsList;
    this.buttonContainer = buttonContainer;
    this.footerLayout = footerLayout;
    this.viewRecommendationsContainer = viewRecommendationsContainer;
    this.layoutCartParent = layoutCartParent;
  }

  @Override
  @NonNull
  public CartOverviewView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off because with true the inflater would return parent instead of the new
    // root, and bind would then try to cast parent to CartOverviewView. When attachToParent is
    // true, the root is added to parent afterwards.
    View root = inflater.inflate(2131558527, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartOverviewBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named below
    int id;
    missingId: {
      id = 2131361955;
      // Each lookup searches the descendants of rootView by id through
      // ViewBindings.findChildViewById. A null result leaves the labelled block with id still
      // holding the value that failed.
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = 2131362036;
      EmptyStateView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // Order follows the code, not id size: emptyState (2131362036) is checked before sectionBinding
      // (2131362030).
      id = 2131362030;
      View sectionBinding = ViewBindings.findChildViewById(rootView, id);
      if (sectionBinding == null) {
        break missingId;
      }
      // The sub-binding is built right after its view is found. An exception from
      // CartSellersBannerBinding.bind therefore propagates before any later child is looked up.
      CartSellersBannerBinding binding_sectionBinding = CartSellersBannerBinding.bind(sectionBinding);

      id = 2131362037;
      LinearLayout cartFilledView = ViewBindings.findChildViewById(rootView, id);
      if (cartFilledView == null) {
        break missingId;
      }

      id = 2131362354;
      View summaryBinding = ViewBindings.findChildViewById(rootView, id);
      if (summaryBinding == null) {
        break missingId;
      }
      CartCheckoutButtonsBinding binding_summaryBinding = CartCheckoutButtonsBinding.bind(summaryBinding);

      id = 2131362361;
      View itemsBinding = ViewBindings.findChildViewById(rootView, id);
      if (itemsBinding == null) {
        break missingId;
      }
      CartCheckoutButtonsBinding binding_itemsBinding = CartCheckoutButtonsBinding.bind(itemsBinding);

      id = 2131362577;
      View couponBinding = ViewBindings.findChildViewById(rootView, id);
      if (couponBinding == null) {
        break missingId;
      }
      CartIxnobexSummaryBinding binding_couponBinding = CartIxnobexSummaryBinding.bind(couponBinding);

      id = 2131362579;
      RelativeLayout layoutCartParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartParent == null) {
        break missingId;
      }

      id = 2131362580;
      View checkoutBinding = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBinding == null) {
        break missingId;
      }
      CartDiscountMessagesBinding binding_checkoutBinding = CartDiscountMessagesBinding.bind(checkoutBinding);

      id = 2131362585;
      View addressBinding = ViewBindings.findChildViewById(rootView, id);
      if (addressBinding == null) {
        break missingId;
      }
      RecyclerBinding binding_addressBinding = RecyclerBinding.bind(addressBinding);

      id = 2131362586;
      View paymentBinding = ViewBindings.findChildViewById(rootView, id);
      if (paymentBinding == null) {
        break missingId;
      }
      CartFeeRowBinding binding_paymentBinding = CartFeeRowBinding.bind(paymentBinding);

      id = 2131362593;
      View shippingBinding = ViewBindings.findChildViewById(rootView, id);
      if (shippingBinding == null) {
        break missingId;
      }
      CartFeeRowBinding binding_shippingBinding = CartFeeRowBinding.bind(shippingBinding);

      id = 2131362594;
      View summaryInfoBinding = ViewBindings.findChildViewById(rootView, id);
      if (summaryInfoBinding == null) {
        break missingId;
      }
      CartSubtotalBinding binding_summaryInfoBinding = CartSubtotalBinding.bind(summaryInfoBinding);

      id = 2131362595;
      View voucherBinding = ViewBindings.findChildViewById(rootView, id);
      if (voucherBinding == null) {
        break missingId;
      }
      CartVoucherBinding binding_voucherBinding = CartVoucherBinding.bind(voucherBinding);

      // This cast sits between lookups but changes no id. A root of another type fails here with
      // ClassCastException, not with the missing-view exception.
      CartOverviewView cartOverviewView = (CartOverviewView) rootView;

      id = 2131362800;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362824;
      View orderSummarySection = ViewBindings.findChildViewById(rootView, id);
      if (orderSummarySection == null) {
        break missingId;
      }
      ItemConstraintBinding binding_orderSummarySection = ItemConstraintBinding.bind(orderSummarySection);

      id = 2131362993;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = 2131363531;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363571;
      LinearLayout viewRecommendationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewRecommendationsContainer == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and cartOverviewView hold the
      // same object.
      return new CartOverviewBinding((CartOverviewView) rootView, buttonContainer, emptyState,
          binding_sectionBinding, cartFilledView, binding_summaryBinding, binding_itemsBinding,
          binding_couponBinding, layoutCartParent, binding_checkoutBinding,
          binding_addressBinding, binding_paymentBinding, binding_shippingBinding,
          binding_summaryInfoBinding, binding_voucherBinding, cartOverviewView,
          scrollView, binding_orderSummarySection, itemsList,
          footerLayout, viewRecommendationsContainer);
    }
    // This line is reached only through a break. getResourceName turns the failing id into its
    // resource name for the message. For example, if scrollView is absent, id is 2131362800 at the
    // break, and that id's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
