/*
 * Serializable coupon data: identifiers, active and valid flags, and a free-shipping option.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class CouponDetails(
    val type: DiscountType = DiscountType.UNKNOWN,
    val selCode: String?,
    val couponCode: String?,
    val couponId: Long?,
    val productGroupBased: Boolean?,
    val couponActive: Boolean,
    val couponValid: Boolean,
    val freeShipping: Boolean?,
)
