package de.belvevel.lib.api.model.hopps

import R4.p_2
import R4.w_2

/**
 * Amounts are Double and every field is nullable, so check before use.
 */
@p_2(ignoreUnknown = true)
data class Voucher(
    @w_2("discounted_price") val discountedPrice: Double?,
    val id: Int?,
    val label: String?,
    val type: String?,
    val value: Double?
)
