/*
 * Contract for tracking purchases: a first purchase, a first app purchase, and every order.
 */
package tracking2

import de.belvevel.lib.model.Order

interface PurchaseTracker {
    fun trackFirstPurchase(order: Order)
    fun trackFirstAppPurchase(order: Order)
    fun trackPurchase(order: Order, includeEscPurchase: Boolean, orderCount: Int)
}
