package de.belvevel.lib.api.model.pdp.feedback

import x5.IgnoreUnknown

/**
 * averageRating is 0.0f when omitted, while numberOfReviews must always be given.
 */
@IgnoreUnknown(ignoreUnknown = true)
data class ProductFeedbackModel(
    val averageRating: Float = 0.0f,
    val numberOfReviews: NumberOfReviews
)
