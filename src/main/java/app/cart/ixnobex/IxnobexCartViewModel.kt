/*
 * Keeps the add-to-cart overlay's state in one StateFlow and sends one-shot outcome events through
 * a SharedFlow. initialize must run first: it stores the opening screen and the variant, and wires
 * the coupon checkbox, the radio buttons and the logo to this class's private handlers, so later
 * clicks come back here. A coupon change updates the variant and the applied offer ids, then
 * resends the current quantity. addToCart sends the request; a success refreshes the shared cart
 * and the variant, and a failure rolls the quantity back and maps the error to an event.
 */
package app.cart.ixnobex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apiresult.ErrorDetails
import apiresult.fold
import app.cart.CartRepository
import app.cart.ShoppingCart
import app.contextapi.ConfigStore
import app.domain.CartActionsOverlayArguments
import app.domain.CartErrors
import app.analytics.Analytics
import app.domain.ProductFlow
import app.domain.PurchaseType
import app.domain.State
import app.model.ProductVariantData
import app.model.buildFodResult
import app.model.toCartRequestFromItem
import app.model.updateOfferIds
import app.product2.withArticle
import app.remoteconfig2.FeatureConfig
import app.tracking.CartItemSelection
import app.tracking.CartResponseHandler
import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.cart.CartModel
import ixnobex.IxnobexToggle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the add-to-cart overlay (cart.actions.CartActionsConfigurator) that the product page
 * and the reorder screen open for one variant: its quantity, the ABD and ixnobex coupons, and the
 * cart requests they cause.
 */
class IxnobexCartViewModel(
    private val cartRepository: CartRepository,
    private val shoppingCart: ShoppingCart,
    private val ixnobexToggle: IxnobexToggle,
    private val remoteConfig: FeatureConfig,
    contextConfigData: ConfigStore,
) : ViewModel() {
    /**
     * Picks the analytics page prefix; it stays PDP until initialize sets it.
     */
    private var source: ProductFlow = ProductFlow.PDP

    /**
     * aboName is read once from the static site config at construction.
     */
    private val state = MutableStateFlow(State(aboName = contextConfigData.staticConfig.websites.aboName))
    val uiState: StateFlow<State> = state.asStateFlow()

    /**
     * Each event is emitted in its own coroutine; this flow has no replay, so an event emitted
     * while nothing collects is dropped.
     */
    private val eventsFlow = MutableSharedFlow<CartErrors>()
    val events: SharedFlow<CartErrors> = eventsFlow.asSharedFlow()

    /** Takes the variant and the opening screen from the overlay's arguments. */
    fun initialize(arguments: CartActionsOverlayArguments) {
        source = arguments.source
        // The two steps run on the copy, so both see the new variant and the bound handlers.
        state.update {
            it.copy(
                selectedProduct = arguments.data,
                isIxnobexEnabled = ixnobexToggle.isIxnobexEnabled(),
                abdCouponState = it.abdCouponState.copy(onCheckboxClicked = ::onAbdCheckBoxClicked),
                ixnobexCouponState = it.ixnobexCouponState.copy(
                    onRadioButtonClicked = ::onRadioButtonClicked,
                    logoState = it.ixnobexCouponState.logoState.copy(onLogoClicked = ::showIxnobexInfo),
                ),
            ).withRecalculatedCoupons().withProductOffers()
        }
    }

    /** The ixnobex info was opened from the overlay. */
    fun trackIxnobexView() {
        // Every source other than REORDER, not only PDP, is tracked under the pdp prefix.
        val page = if (source == ProductFlow.REORDER) "app.reorder" else "app.pdp"
        Analytics.trackAction("$page.add_to_cart_overlay.click: abo_info_button", emptyMap())
    }

    private fun showIxnobexInfo() {
        trackIxnobexView()
        // The info request goes out as Idle on the same events flow as the cart outcomes.
        emit(CartErrors.Idle.INSTANCE)
    }

    private fun onAbdCheckBoxClicked(isChecked: Boolean) {
        // Ignored until initialize has set a variant.
        val selected = state.value.selectedProduct ?: return
        state.update {
            // The offer flag, the applied offer ids and the checkbox state change in one update,
            // so they stay in step; a null voucherAbdOffer leaves the variant unchanged and passes
            // a null id.
            it.copy(
                selectedProduct = selected.copy(voucherAbdOffer = selected.voucherAbdOffer?.copy(isSelected = isChecked)),
                appliedOffers = it.appliedOffers.updateOfferIds(selected.voucherAbdOffer?.id, isChecked),
                abdCouponState = it.abdCouponState.copy(isChecked = isChecked),
            )
        }
        resendQuantity()
    }

    private fun onRadioButtonClicked(selection: PurchaseType) {
        val selected = state.value.selectedProduct ?: return
        // Any selection other than Ixnobex deselects the ixnobex offer and drops its id from the
        // applied offers.
        val isIxnobex = selection == PurchaseType.Ixnobex
        state.update {
            it.copy(
                selectedProduct = selected.copy(ixnobexOffer = selected.ixnobexOffer?.copy(isSelected = isIxnobex)),
                appliedOffers = it.appliedOffers.updateOfferIds(selected.ixnobexOffer?.id, isIxnobex),
                ixnobexCouponState = it.ixnobexCouponState.selectOption(selection),
            )
        }
        resendQuantity()
    }

    /** A changed coupon changes the cart line only when the variant is already in the cart. */
    private fun resendQuantity() {
        val selected = state.value.selectedProduct ?: return
        // Example: a cartValue of 2 resends quantity 2 with the new coupon flags; a cartValue of 0
        // sends nothing, and the choice only stays in state.
        if (selected.cartValue > 0) {
            addToCart(
                CartItemSelection(
                    quantity = selected.cartValue,
                    articleId = selected.itemId,
                    variantId = selected.variantId,
                    price = selected.actualPrice.value,
                    voucherApplied = selected.voucherAbdOffer?.isSelected ?: false,
                    trackCartEvent = false,
                    index = -1,
                    isIxnobexApplied = selected.ixnobexOffer?.isSelected ?: false,
                    has3PType = selected.isThirdPartyType,
                ),
            )
        }
    }

    /** Sends the new quantity of the selected variant to the cart. */
    fun addToCart(data: CartItemSelection) {
        val selected = state.value.selectedProduct ?: return
        viewModelScope.launch {
            // Read before the request so that a failure can restore it; when the shared cart has
            // no entry for the article, the variant's own cartValue is used.
            val previousQuantity = shoppingCart.getState().articleQuantities.getOrDefault(data.articleId, selected.cartValue)
            // The request is built from the current state plus data's quantity and article id;
            // data's other fields are not read here.
            cartRepository.updateCart(state.value.toCartRequestFromItem(data.quantity, data.articleId)).collect { result ->
                result.fold(
                    { failure -> onCartFailure(failure as? ErrorDetails ?: ErrorDetails(), selected, previousQuantity) },
                ) { cartModel ->
                    onCartUpdated(cartModel, selected)
                }
            }
        }
    }

    private fun onCartUpdated(cartModel: CartModel, selected: ProductVariantData) {
        // The shared cart is updated first, so the other screens see the answer too.
        shoppingCart.onCartUpdated(cartModel)
        var inCart: Article? = null
        // Every shipment is searched, and a later match overwrites an earlier one, so an item in
        // two shipments takes the last shipment's article; inCart stays null when no shipment
        // lists the item.
        cartModel.shipments?.forEach { shipment ->
            shipment.articles?.firstOrNull { it.id == selected.itemId }?.let { inCart = it }
        }
        // Null when the cart has no shipments.
        val fod = cartModel.shipments?.buildFodResult(remoteConfig.isFirstOrderDiscountEnabled())
        val updated = selected.withArticle(inCart, fod)
        state.update { it.copy(selectedProduct = updated).withRecalculatedCoupons().withProductOffers() }
        // Removing the variant closes the overlay; any other change is confirmed by a vibration.
        emit(if (updated.cartValue == 0) CartErrors.Offline.INSTANCE else CartErrors.Ready.INSTANCE)
    }

    private fun onCartFailure(error: ErrorDetails, selected: ProductVariantData, previousQuantity: Int) {
        // The overlay falls back to the quantity the cart had before the request.
        state.update { it.copy(selectedProduct = selected.copy(cartValue = previousQuantity)) }
        // The allowed maximum is parsed from the error body; a missing body passes null to the
        // parser.
        val maxQuantity = CartResponseHandler.parseCartCount(error.body?.string())
        // A 409 carries the highest quantity allowed; a 409 without one means the variant is gone.
        emit(
            when {
                error.code != 409 -> CartErrors.Empty.INSTANCE
                maxQuantity > 0 -> CartErrors.MaxQuantityError(maxQuantity)
                else -> CartErrors.Unavailable.INSTANCE
            },
        )
    }

    private fun emit(event: CartErrors) {
        // Launched so that the handlers, which don't suspend, can still send events.
        viewModelScope.launch { eventsFlow.emit(event) }
    }
}
