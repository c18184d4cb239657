package de.belvevel.lib.api.model.cart

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Model for the additional cart details for the subscription.
 *
 * @property displaySwitch whether the subscription switch is displayed
 * @property percentage the percentage discount
 * @property discountedPrice the discounted price
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionDetails(
    @JsonProperty("displaySwitch")
    val displaySwitch: Boolean?,
    @JsonProperty("percentage")
    val percentage: Double?,
    @JsonProperty("discountedPrice")
    val discountedPrice: Double?
)
