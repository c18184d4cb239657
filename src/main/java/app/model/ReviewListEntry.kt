/*
 * Entries of a review list: a rating header or a single review.
 */
package app.model

sealed interface ReviewListEntry {

    data class ReviewHeader(
        val averageRating: Float,
        val summary: LinkedHashMap<Int, Int>,
        val totalReviews: Int
    ) : ReviewListEntry

    data class ReviewItem(val review: AllReviewsModel) : ReviewListEntry
}
