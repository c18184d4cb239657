/*
 * Holds one page of reviews, which may be null, with their average rating and pagination data.
 */
package de.belvevel.lib.api.model.pdp

import de.belvevel.lib.api.model.pdp.detailv2.Pagination
import kotlinx.serialization.Serializable

@Serializable
data class ReviewsResponse (
    val reviews: List<AllReviews>?,
    val averageRating: Double,
    val pagination: Pagination
)
