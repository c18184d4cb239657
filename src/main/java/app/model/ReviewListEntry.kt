package app.model

/**
 * Rows of a review list: a rating summary header or one review.
 */
sealed interface ReviewListEntry {

    data class Header(
        val averageRating: Float,
        val summary: LinkedHashMap<*,*>,
        val totalReviews: Int
    ) : ReviewListEntry

    data class Item(val review: AllReviewsModel) : ReviewListEntry
}
