/*
 * Serializable pair of integer bounds, min and max, for delivery days.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryDays(
    val max: Int,
    val min: Int
)
