/*
 * Describes one shipment in the cart: its items, seller, selected shipping type and the messages
 * shown above it.
 */
package app.cart2

import de.belvevel.lib.api.model.cart.SelectedShippingType
import de.belvevel.lib.api.model.cart.Seller

data class ShipmentModel(
    val id: Int?,
    val shipmentTotal: Double?,
    val list: List<CartItem>,
    val seller: Seller?,
    val selectedShippingType: SelectedShippingType?,
    val isBelvevel: Boolean,
    val ixnoBexInfo: IxnoBexInfo?,
    val messages: List<CartTopMessageSliderItem>
) {
    /**
     * Computed once when the shipment is built. Any message with invalidateCart set makes this
     * shipment block checkout.
     */
    val hasBlockingMessage: Boolean = messages.any { it.invalidateCart }
}
