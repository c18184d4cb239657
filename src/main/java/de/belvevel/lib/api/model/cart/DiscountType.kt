/*
 * Enumerates discount kinds, each mapped to its serialized name, which toString also returns.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DiscountType(val value: String) {
    @SerialName("Coupon")
    COUPON("Coupon"),

    @SerialName("SavingsPlan")
    SAVINGS_PLAN("SavingsPlan"),

    @SerialName("DiscountGroup")
    DISCOUNT_GROUP("DiscountGroup"),

    @SerialName("NewCustomer")
    NEW_CUSTOMER("NewCustomer"),

    @SerialName("Free")
    FREEBIE_COUPON("Free"),

    /**
     * Without SerialName it serializes as UNKNOWN rather than "Unknown"; Discount uses it as the
     * default type.
     */
    UNKNOWN("Unknown");

    override fun toString(): String = value
}
