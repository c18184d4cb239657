/*
 * Pairs a product's total review count with an optional per-language rating breakdown.
 */
package de.belvevel.lib.api.model.pdp.feedback

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class NumberOfReviews(
    val total: Int,
    val perLanguage: PerLanguage? = null
)
