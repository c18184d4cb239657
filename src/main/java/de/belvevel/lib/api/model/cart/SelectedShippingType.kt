package de.belvevel.lib.api.model.cart

import kotlinx.serialization.Serializable

/**
 * One shipping option of a shipment: its cost and the delivery window in days.
 */
@Serializable
data class SelectedShippingType(
    val id: String? = null,
    val name: String? = null,
    val shippingCost: Double? = null,
    val minDeliveryDays: Int? = null,
    val maxDeliveryDays: Int? = null,
)
