/*
 * Holds one cart shipment for kotlinx.serialization: its total, seller, offered and selected
 * shipping types, articles and messages, with every field nullable.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The messages property is read from and written to under the JSON key cartMessages.
 */
@Serializable
data class Shipment(
    val id: Int?,
    val shipmentTotal: Double?,
    val seller: Seller?,
    val shippingTypes: List<SelectedShippingType>?,
    val selectedShippingType: SelectedShippingType?,
    val articles: List<Article>?,
    val ixnoBex: IxnoBex?,
    @SerialName("cartMessages") val messages: List<CartMessage>?
)
