/*
 * Holds a discount banner's headline, disclaimer and discount value, each a non-null string read
 * from JSON; unknown keys are ignored.
 */
package de.belvevel.lib.api.model.contentful

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscountModel constructor(
    @JsonProperty("disclaimer") val disclaimer: String,
    @JsonProperty("discountValue") val discountValue: String,
    @JsonProperty("headline") val headline: String
)
