package de.belvevel.lib.model

import json.IgnoreProperties

/**
 * Both fields are nullable, so a discount may carry neither a type nor a coupon code.
 */
@IgnoreProperties(ignoreUnknown = true)
data class OrderDiscount(
    val type: String?,
    val couponCode: String?
)
