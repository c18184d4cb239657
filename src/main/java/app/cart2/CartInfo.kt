/*
 * Holds one cart's shipments, discounts, optional summary, currency and checkout flag, and derives
 * a flat article list from the shipments.
 */
package app.cart2

import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.cart.Discount
import de.belvevel.lib.api.model.cart.Summary

data class CartInfo(
    val shipmentInfo: List<ShipmentModel> = emptyList(),
    val discounts: List<Discount> = emptyList(),
    val summary: Summary? = null,
    val currency: String = "",
    val isCheckoutEnabled: Boolean = false
) {
    /**
     * Recomputed on every access: two shipments with 2 and 3 entries yield 5 articles, in shipment
     * order.
     */
    val allItems: List<Article>
        get() = shipmentInfo
            .flatMap { it.list }
            .map { it.article }

}
