/*
 * Wraps the star-rating counts that NumberOfReviews can carry under perLanguage.
 */
package de.belvevel.lib.api.model.pdp.feedback

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PerLanguage(
    val byRating: ByRating
)
