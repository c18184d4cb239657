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

/**
 * The root must be a CartOverviewView. The cartOverviewView field holds that same root object, not
 * a child view.
 */
public final class CartOverviewBinding implements ViewBinding {
  @NonNull
  private final CartOverviewView rootView;

  @NonNull
  public final CartOverviewView cartOverviewView;

  @NonNull
  public final EmptyStateView emptyState;

  @NonNull
  public final ButtonRowBinding buttonRow;

  @NonNull
  public final LinearLayout cartContentLayout;

  @NonNull
  public final SummaryBinding summarySection;

  @NonNull
  public final CartItemsSectionBinding cartItemsSection;

  @NonNull
  public final IxnobexDetailsBinding couponSection;

  @NonNull
  public final CheckoutButtonBinding checkoutButtonSection;

  @NonNull
  public final CheckoutInfoBinding checkoutInfoSection;

  @NonNull
  public final RecyclerBinding addressListSection;

  @NonNull
  public final ThreeLabelBinding paymentMethodSection;

  @NonNull
  public final ThreeTextBinding deliveryOptionsSection;

  @NonNull
  public final PriceRowBinding shippingCostSection;

  @NonNull
  public final NestedScrollView cartScrollView;

  @NonNull
  public final ItemConstraintBinding orderSummarySection;

  @NonNull
  public final RecyclerView cartItemsRecyclerView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout cartFooterContainer;

  @NonNull
  public final LinearLayout summaryContainerBig;

  @NonNull
  public final RelativeLayout cartFooterContainerShrink;

  /**
   * Parameter order differs from field declaration order, so the call in bind must follow this
   * list. The four LinearLayout parameters share a type, and swapping any two still compiles.
   */
  private CartOverviewBinding(@NonNull CartOverviewView rootView,
      @NonNull LinearLayout buttonContainer, @NonNull EmptyStateView emptyState,
      @NonNull ButtonRowBinding buttonRow, @NonNull LinearLayout cartContentLayout,
      @NonNull SummaryBinding summarySection, @NonNull CartItemsSectionBinding cartItemsSection,
      @NonNull IxnobexDetailsBinding couponSection,
      @NonNull RelativeLayout cartFooterContainerShrink,
      @NonNull CheckoutButtonBinding checkoutButtonSection,
      @NonNull RecyclerBinding addressListSection,
      @NonNull ThreeLabelBinding paymentMethodSection,
      @NonNull ThreeTextBinding deliveryOptionsSection, @NonNull PriceRowBinding shippingCostSection,
      @NonNull CheckoutInfoBinding checkoutInfoSection,
      @NonNull CartOverviewView cartOverviewView,
      @NonNull NestedScrollView cartScrollView, @NonNull ItemConstraintBinding orderSummarySection,
      @NonNull RecyclerView cartItemsRecyclerView,
      @NonNull LinearLayout cartFooterContainer, @NonNull LinearLayout summaryContainerBig) {
    this.rootView = rootView;
    this.cartOverviewView = cartOverviewView;
    this.emptyState = emptyState;
    this.buttonRow = buttonRow;
    this.cartContentLayout = cartContentLayout;
    this.summarySection = summarySection;
    this.cartItemsSection = cartItemsSection;
    this.couponSection = couponSection;
    this.checkoutButtonSection = checkoutButtonSection;
    this.checkoutInfoSection = checkoutInfoSection;
    this.addressListSection = addressListSection;
    this.paymentMethodSection = paymentMethodSection;
    this.deliveryOptionsSection = deliveryOptionsSection;
    this.shippingCostSection = shippingCostSection;
    this.cartScrollView = cartScrollView;
    this.orderSummarySection = orderSummarySection;
    this.cartItemsRecyclerView = cartItemsRecyclerView;
    this.buttonContainer = buttonContainer;
    this.cartFooterContainer = cartFooterContainer;
    this.summaryContainerBig = summaryContainerBig;
    this.cartFooterContainerShrink = cartFooterContainerShrink;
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
    // Parent is used only for layout params here. attachToParent true with a null parent fails in
    // addView.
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
      // Lookups follow this code order, not field order. The first missing view in this order is
      // the one named in the error.
      id = 2131361955;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = 2131362036;
      EmptyStateView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // Order follows the code, not id size: emptyState (2131362036) is checked before buttonRow
      // (2131362030).
      id = 2131362030;
      View buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }
      // Each nested binding is built right after its view is found. A miss inside it surfaces
      // before the later lookups run.
      ButtonRowBinding binding_buttonRow = ButtonRowBinding.bind(buttonRow);

      id = 2131362037;
      LinearLayout cartContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartContentLayout == null) {
        break missingId;
      }

      id = 2131362354;
      View summarySection = ViewBindings.findChildViewById(rootView, id);
      if (summarySection == null) {
        break missingId;
      }
      SummaryBinding binding_summarySection = SummaryBinding.bind(summarySection);

      id = 2131362361;
      View cartItemsSection = ViewBindings.findChildViewById(rootView, id);
      if (cartItemsSection == null) {
        break missingId;
      }
      CartItemsSectionBinding binding_cartItemsSection = CartItemsSectionBinding.bind(cartItemsSection);

      id = 2131362577;
      View couponSection = ViewBindings.findChildViewById(rootView, id);
      if (couponSection == null) {
        break missingId;
      }
      IxnobexDetailsBinding binding_couponSection = IxnobexDetailsBinding.bind(couponSection);

      id = 2131362579;
      RelativeLayout cartFooterContainerShrink = ViewBindings.findChildViewById(rootView, id);
      if (cartFooterContainerShrink == null) {
        break missingId;
      }

      id = 2131362580;
      View checkoutButtonSection = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButtonSection == null) {
        break missingId;
      }
      CheckoutButtonBinding binding_checkoutButtonSection = CheckoutButtonBinding.bind(checkoutButtonSection);

      id = 2131362585;
      View addressListSection = ViewBindings.findChildViewById(rootView, id);
      if (addressListSection == null) {
        break missingId;
      }
      RecyclerBinding binding_addressListSection = RecyclerBinding.bind(addressListSection);

      id = 2131362586;
      View paymentMethodSection = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSection == null) {
        break missingId;
      }
      ThreeLabelBinding binding_paymentMethodSection = ThreeLabelBinding.bind(paymentMethodSection);

      id = 2131362593;
      View deliveryOptionsSection = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptionsSection == null) {
        break missingId;
      }
      ThreeTextBinding binding_deliveryOptionsSection = ThreeTextBinding.bind(deliveryOptionsSection);

      id = 2131362594;
      View shippingCostSection = ViewBindings.findChildViewById(rootView, id);
      if (shippingCostSection == null) {
        break missingId;
      }
      PriceRowBinding binding_shippingCostSection = PriceRowBinding.bind(shippingCostSection);

      id = 2131362595;
      View checkoutInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (checkoutInfoSection == null) {
        break missingId;
      }
      CheckoutInfoBinding binding_checkoutInfoSection = CheckoutInfoBinding.bind(checkoutInfoSection);

      // The root cast needs no lookup, so it cannot be missing. It is reached only when every
      // earlier lookup succeeded, and a wrong root class throws ClassCastException here.
      CartOverviewView cartOverviewView = (CartOverviewView) rootView;

      id = 2131362800;
      NestedScrollView cartScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cartScrollView == null) {
        break missingId;
      }

      id = 2131362824;
      View orderSummarySection = ViewBindings.findChildViewById(rootView, id);
      if (orderSummarySection == null) {
        break missingId;
      }
      // orderSummarySection is bound with ItemConstraintBinding, which checks its own children.
      ItemConstraintBinding binding_orderSummarySection = ItemConstraintBinding.bind(orderSummarySection);

      id = 2131362993;
      RecyclerView cartItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemsRecyclerView == null) {
        break missingId;
      }

      id = 2131363531;
      LinearLayout cartFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartFooterContainer == null) {
        break missingId;
      }

      id = 2131363571;
      LinearLayout summaryContainerBig = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainerBig == null) {
        break missingId;
      }

      // The root is cast again here for rootView; it is the same object as cartOverviewView.
      return new CartOverviewBinding((CartOverviewView) rootView, buttonContainer, emptyState,
          binding_buttonRow, cartContentLayout, binding_summarySection, binding_cartItemsSection,
          binding_couponSection, cartFooterContainerShrink, binding_checkoutButtonSection,
          binding_addressListSection, binding_paymentMethodSection, binding_deliveryOptionsSection,
          binding_shippingCostSection, binding_checkoutInfoSection, cartOverviewView,
          cartScrollView, binding_orderSummarySection, cartItemsRecyclerView,
          cartFooterContainer, summaryContainerBig);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
