/*
 * Describes one cart fee as a kotlinx-serializable data class in which any of its properties may
 * be null.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.Serializable

/**
 * Nothing here links absolutePrice to percentagePrice, so either, both or neither may be set.
 */
@Serializable
data class Fee(
    val type: String?,
    val name: String?,
    val description: String?,
    val absolutePrice: Double?,
    val percentagePrice: Double?,
    val subTotal: Double?,
    val subTotalLabel: String?,
    val subTotalInSecondaryCurrencyLabel: String?
)
