/*
 * Holds three required ColorPrice values that Jackson reads from snake_case keys; currentPrice
 * comes from actual_price.
 */
package de.belvevel.lib.api.model.recommendation

import com.fasterxml.jackson.annotation.JsonProperty

data class ModifiedPrice(
    @JsonProperty("before_price")
    val beforePrice: ColorPrice,
    @JsonProperty("actual_price")
    val currentPrice: ColorPrice,
    @JsonProperty("unit_price")
    val unitPrice: ColorPrice
)
