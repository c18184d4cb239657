package de.belvevel.lib.api.model.cart

import r5.p_2
import r5.w_2

/**
 * Model for the additional cart details for the subscription.
 *
 * @property displaySwitch whether the subscription switch is displayed
 * @property percentage the percentage discount
 * @property discountedPrice the discounted price
 */
@p_2(ignoreUnknown = true)
data class SubscriptionDetails(
    @w_2("displaySwitch")
    val displaySwitch: Boolean?,
    @w_2("percentage")
    val percentage: Double?,
    @w_2("discountedPrice")
    val discountedPrice: Double?
)
