/*
 * Carries a cart's free-shipping threshold and remaining shortfall, each paired with display
 * labels.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes.
 */
@Serializable
data class FreeShippingInfo(
    val freeShippingFrom: Double = 0.0,
    val deficitForFreeShipping: Double = 0.0,
    val freeShippingFromLabel: String = "",
    val deficitForFreeShippingLabel: String = "",
    val freeShippingFromSecondaryLabel: String? = null,
    val deficitForFreeShippingSecondaryLabel: String? = null,
)
