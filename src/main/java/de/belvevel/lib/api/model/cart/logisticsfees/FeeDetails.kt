/*
 * Serializable value type for fee data in which only bandWeight is required and the other fields
 * may be null.
 */
package de.belvevel.lib.api.model.cart.logisticsfees

import kotlinx.serialization.Serializable

@Serializable
data class FeeDetails(
    val bandWeight: Double,
    val baseWeight: Double?,
    val feeFactor: Int?,
    val feeValue: Double?,
    val feeValueLabel: String?,
    val feeValueSecondaryLabel: String?
)
