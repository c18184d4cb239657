/*
 * Jackson-mapped voucher where discounted_price maps to discountedPrice; every field is nullable
 * and unknown JSON fields are ignored.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Voucher(
    @JsonProperty("discounted_price") val discountedPrice: Double?,
    val id: Int?,
    val label: String?,
    val type: String?,
    val value: Double?
)
