/*
 * Holds a nullable switch, percentage and discounted price, serializable with
 * kotlinx.serialization.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class IxnobexDetails(
    val displaySwitch: Boolean?,
    val percentage: Double?,
    val discountedPrice: Double?
)
