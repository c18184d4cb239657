/*
 * Serializable cart discount entry carrying amounts, labels and coupon data, plus a removability
 * check based on its type.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class Discount(
    val date: String?,
    val type: DiscountType = DiscountType.UNKNOWN,
    val category: String?,
    val name: String?,
    val couponDetails: CouponDetails?,
    val absoluteDiscount: Double?,
    val percentageDiscount: Double?,
    val subtotal: Double?,
    val newCustomer: Boolean?,
    val eligibleArticles: List<Long>?,
    val subtotalLabel: String?,
    val subtotalInSecondaryCurrencyLabel: String?,
) {
    /**
     * True only for COUPON, FREEBIE_COUPON and NEW_CUSTOMER; an absent type falls back to UNKNOWN,
     * which is not removable.
     */
    fun isRemovable(): Boolean = type in listOf(
        DiscountType.COUPON,
        DiscountType.FREEBIE_COUPON,
        DiscountType.NEW_CUSTOMER
    )
}
