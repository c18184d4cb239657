/*
 * Top-level product feedback, combining review counts with an average rating that is 0.0 when
 * constructed without one.
 */
package de.belvevel.lib.api.model.pdp.feedback

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductFeedbackModel(
    val averageRating: Float = 0.0f,
    val numberOfReviews: NumberOfReviews
)
