/*
 * Reports basket additions to AppsFlyer, sending only the increase over the quantity the cart
 * already holds.
 */
package tracking2

import app.appsflyer.AppsFlyerEvent
import app.appsflyer.BaseEventData
import app.cart.ShoppingCart

class AddToBasketTracker(private val baseEventData: BaseEventData, private val shoppingCart: ShoppingCart) : CartAnalytics {

    override fun trackAddToBasket(
        fromCart: Boolean,
        articleId: Long,
        newQuantity: Int,
        basketPrice: Double
    ) {
        if (!fromCart) return
        // An article absent from the cart counts as zero; e.g. a cart holding 2, newQuantity 5 and
        // price 10.0 send 3 items worth 30.0.
        val existingQuantity = shoppingCart.getState().articleQuantities.getOrDefault(articleId, 0)
        val quantityDelta = newQuantity - existingQuantity
        // An equal or lower quantity sends nothing.
        if (quantityDelta <= 0) return
        sendAddToBasketEvent(quantityDelta, shoppingCart.getState().currency, quantityDelta * basketPrice)
    }

    fun sendAddToBasketEvent(quantity: Int, currency: String, totalValue: Double) {
        AppsFlyerEvent("af_add_to_basket", baseEventData)
            .addParam("af_num_items", quantity)
            .addParam("af_currency", currency)
            .addParam("af_value", totalValue)
            .logEvent2()
    }
}
