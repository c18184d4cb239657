package de.belvevel.lib.api.model.customerprofile

import R4.p_2

/**
 * Amounts are Double and expiryDate stays unparsed text. Nothing is validated here.
 */
@p_2(ignoreUnknown = true)
data class SavingPlan(
        val discounts: Double,
        val expiryDate: String,
        val orderId: Int,
        val savings: Double,
        val siteId: Int,
        val tierId: Int
)
