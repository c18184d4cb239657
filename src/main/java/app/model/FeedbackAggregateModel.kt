/*
 * Holds an average rating and total and per-star review counts, all nullable.
 */
package app.model

data class FeedbackAggregateModel (val averageRating: Float?, val reviewCount: Int?, val reviewCountPerStar: FeedbackCounts?)
