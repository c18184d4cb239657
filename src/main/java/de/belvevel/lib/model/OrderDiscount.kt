/*
 * Discount on an order; both its type and its coupon code may be null.
 */
package de.belvevel.lib.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderDiscount(
    val type: String?,
    val couponCode: String?
)
