/*
 * Holds a shopping cart as decoded by kotlinx.serialization: session id, shipments, totals,
 * discounts, fees, messages and delivery details.
 */
package de.belvevel.lib.api.model.cart

import de.belvevel.lib.api.model.cart.logisticsfees.LogisticFee
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, only logisticFee and freeShippingInfo may be absent from input; the
 * other nullable fields still need a key, even if null.
 */
@Serializable
data class CartModel(
    val sid: String,
    val currency: String?,
    val locale: String?,
    val numberOfShipments: Int?,
    val shipments: List<Shipment>?,
    val summary: Summary?,
    val discounts: List<Discount>?,
    val fees: List<Fee>?,
    val logisticFee: LogisticFee? = null,
    val cartMessages: List<CartMessage>?,
    val selectedDeliveryCountryName: String?,
    val freeShippingInfo: FreeShippingInfo? = null
)
