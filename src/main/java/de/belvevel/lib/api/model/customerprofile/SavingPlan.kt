/*
 * Carries saving plan figures from JSON, with discounts and savings as Double, identifiers as Int
 * and expiryDate as a raw String.
 */
package de.belvevel.lib.api.model.customerprofile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SavingPlan(
        val discounts: Double,
        val expiryDate: String,
        val orderId: Int,
        val savings: Double,
        val siteId: Int,
        val tierId: Int
)
