/*
 * Serializable review summary with average rating, total review count and per-star counts, each of
 * which may be null.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackAggregate(
  val averageRating: Float?,
  val reviewCount: Int?,
  val reviewCountPerStar: ReviewCountPerStar?
)
