/*
 * Serializable body holding one coupon code; a plain class, so instances compare by identity.
 */
package de.belvevel.lib.api.api.params

import kotlinx.serialization.Serializable

@Serializable
class CouponApiBody(
    val couponCode: String
)
