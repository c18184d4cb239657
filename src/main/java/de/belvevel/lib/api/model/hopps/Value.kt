/*
 * Jackson-mapped value with optional count, currency, title and value; currency_symbol maps to
 * currencySymbol, and unknown fields are ignored.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Value(
    val count: Int?,
    val currency: String?,
    @JsonProperty("currency_symbol") val currencySymbol: String?,
    val title: String?,
    val value: String?
)
