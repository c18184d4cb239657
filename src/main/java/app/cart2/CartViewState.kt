/*
 * Holds the immutable state of the cart screen and derives new states from server responses. Each
 * update returns a copy. Cart responses refresh the emptiness flag, the cart info and the fees,
 * while shipping-country responses replace only the country list, so neither update overwrites the
 * other's fields.
 */
package app.cart2

import app.cart.shipping.ShippingCountryMapper
import cart.toShipments
import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.api.model.cart.DiscountType
import de.belvevel.lib.api.model.cart.shippingcountry.ShippingCountryResponse

data class CartViewState(
    val isLoading: Boolean = false,

    val isIxnobexEnabled: Boolean = false,
    val isFirstOrderDiscountEnabled: Boolean = false,

    val isEmpty: Boolean = true,

    val savedProduct: Article? = null,

    val cartInfo: CartInfo = CartInfo(),

    val shippingInfo: ShippingInfo = ShippingInfo(),

    val recommendationsInfo: RecommendationsInfo = RecommendationsInfo(),

    ) {

    private fun buildCartInfo(cartModel: CartModel): CartInfo {
        // Checkout is enabled only when the raw shipment list is non-empty and no converted
        // shipment has a blocking message. A null or empty list gives false, so an empty cart
        // cannot check out.
        val shipments = cartModel.shipments.toShipments()

        return cartInfo.copy(
            shipmentInfo = shipments,
            // Keeps discounts with a value, savings plans and active coupons
            discounts = cartModel.discounts?.filter { it.subtotal != 0.0 || it.type == DiscountType.SAVINGS_PLAN || (it.type == DiscountType.COUPON && it.couponDetails?.couponActive == true) } ?: emptyList(),
            isCheckoutEnabled = if (cartModel.shipments.isNullOrEmpty()) false else shipments.all { !it.hasBlockingMessage },
            summary = cartModel.summary,
            currency = cartModel.currency ?: ""
        )
    }

    /**
     * Loading, feature flags, the saved product, recommendations and shippable countries carry
     * over unchanged from the current state.
     */
    fun updateWithCartModel(cartModel: CartModel) = copy(
        isEmpty = cartModel.shipments.isNullOrEmpty(),
        cartInfo = buildCartInfo(cartModel),
        shippingInfo = shippingInfo.copy(
            selectedDeliveryCountryName = cartModel.selectedDeliveryCountryName,
            fees = cartModel.fees ?: emptyList(),
            logisticFee = cartModel.logisticFee
        )
    )

    /**
     * The selected country and the fees set by updateWithCartModel are kept.
     */
    fun updateWithShippingCountry(it: ShippingCountryResponse) = copy(
        shippingInfo = shippingInfo.copy(
            shippableCountries = ShippingCountryMapper.buildCountryList(it)
        )
    )

}
