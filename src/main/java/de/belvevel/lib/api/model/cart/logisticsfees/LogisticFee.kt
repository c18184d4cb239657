/*
 * Holds a cart's logistics fee data, deserialized with kotlinx.serialization.
 */
package de.belvevel.lib.api.model.cart.logisticsfees

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from input, but the two label properties have no
 * default, so decoding needs them.
 */
@Serializable
data class LogisticFee(
    val articleDetails: List<ArticleDetail> = emptyList(),
    val currency: String? = null,
    val feeDetails: FeeDetails? = null,
    val totalLogisticsFee: Double = 0.0,
    val totalLogisticsFeeLabel: String?,
    val totalFeeInSecondaryCurrencyLabel: String?,
    val totalWeight: Double? = null,
    val overlayText: OverlayText? = null
)
