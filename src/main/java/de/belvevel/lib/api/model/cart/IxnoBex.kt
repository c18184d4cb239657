/*
 * Describes a cart's pricing summary, such as totals, shipping fees, discounts, order minimums and
 * interval choices, which kotlinx.serialization builds from JSON.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so a JSON null decodes without error. Most keys match the property
 * names, but "deficitForAbo" and "firstOrderDiscountPercent" map to deficitForIxnobex and
 * fodDiscountPercent, and the discount percent arrives as a String rather than a number.
 */
@Serializable
data class IxnoBex(
    val shippingFees: Double?,
    val deficitForFreeShipping: Double?,
    val total: Double?,
    val totalDiscount: Double?,
    val totalDiscountLabel: String?,
    val totalDiscountSecondaryLabel: String?,
    val totalProducts: Int?,
    val minOrderValue: Double?,
    @SerialName(value = "deficitForAbo") val deficitForIxnobex: Double?,
    val valid: Boolean?,
    val interval: Int?,
    val showTemplate: List<String>?,
    val frequencies: List<Int>?,
    @SerialName("firstOrderDiscountPercent")
    val fodDiscountPercent: String?,
    val totalLabel: String?,
    val totalSecondaryLabel: String?,
    val shippingFeesLabel: String?,
    val shippingFeesSecondaryLabel: String?,
    val deficitForFreeShippingLabel: String?,
    val deficitForFreeShippingSecondaryLabel: String?
)
