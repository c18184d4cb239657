/*
 * Sends AppsFlyer purchase events for an order, and applyOrderParams fills each one with the same
 * cart-derived parameters. The first-purchase events pass an order count of zero, so they report
 * one. trackPurchase logs af_purchase and, when asked, also af_esc_purchase with identical
 * parameters.
 */
package tracking2

import app.appsflyer.AppsFlyerEvent
import app.appsflyer.BaseEventData
import app.core.ConsentPrefs
import de.belvevel.lib.model.Cart
import de.belvevel.lib.model.Order

class OrderPurchaseTracker(private val baseEventData: BaseEventData, private val consentDataProvider: ConsentPrefs) : PurchaseTracker {

    private fun applyOrderParams(event: AppsFlyerEvent, order: Order, orderCount: Int): AppsFlyerEvent {
        // Customer and order IDs are attached only with performance consent; the customer ID may
        // be null when the cart has no customer.
        if (consentDataProvider.isPerformanceConsent()) {
            val customer = order.order_cart.customer
            event.addParam("af_customer_id", customer?.customerId)
            event.addParam("af_order_id", order.id)
        }
        val cart = order.order_cart.cart
        event.addParam("af_num_order_items", countArticles(cart))
        // The count includes this order, so an orderCount of 3 is reported as 4.
        event.addParam("af_order_count", orderCount + 1)
        event.addParam("af_currency", cart.currency)
        event.addParam("af_saving_plan_applied", hasSavingsPlan(cart))
        event.addParam("af_coupon_code", findCouponCode(cart))
        event.addParam("af_revenue", cart.summary.grand_total)
        return event
    }

    private companion object {
        /**
         * Takes the code of the first discount of type "Coupon", or null if there is none.
         */
        private val findCouponCode: (Cart) -> String? = { cart: Cart ->
            cart.discounts.firstOrNull { discount ->
                discount.type == "Coupon"
            }?.couponCode
        }
        private val countArticles: (Cart) -> Int = { cart: Cart ->
            cart.articles.sumOf { item -> item.quantity }
        }
        /**
         * True when any discount has type "SavingsPlan"; a cart with no discounts gives false.
         */
        private val hasSavingsPlan: (Cart) -> Boolean = { cart: Cart ->
            cart.discounts.any { discount ->
                discount.type == "SavingsPlan"
            }
        }
    }

    override fun trackFirstPurchase(order: Order) {
        applyOrderParams(AppsFlyerEvent("af_first_purchase", baseEventData), order, 0).logEvent2()
    }

    override fun trackFirstAppPurchase(order: Order) {
        applyOrderParams(AppsFlyerEvent("af_first_app_purchase", baseEventData), order, 0).logEvent2()
    }

    override fun trackPurchase(order: Order, includeEscPurchase: Boolean, orderCount: Int) {
        val events = mutableListOf(AppsFlyerEvent("af_purchase", baseEventData))
        if (includeEscPurchase) {
            events.add(AppsFlyerEvent("af_esc_purchase", baseEventData))
        }
        // Each event gets its own parameters and is logged separately.
        events.forEach { event ->
            applyOrderParams(event, order, orderCount).logEvent2()
        }
    }
}
