/*
 * Counts reviews per star rating, mapping the JSON keys "1" to "5" onto fields, since Kotlin names
 * cannot start with a digit.
 */
package de.belvevel.lib.api.model.pdp.feedback

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ByRating(
    @JsonProperty("1") val _1: Int,
    @JsonProperty("2") val _2: Int,
    @JsonProperty("3") val _3: Int,
    @JsonProperty("4") val _4: Int,
    @JsonProperty("5") val _5: Int
)
