package app.model

/**
 * Number of reviews per star rating; a missing count stays null.
 */
data class FeedbackCounts(
    val fiveStars: Int? = null,
    val fourStars: Int? = null,
    val threeStars: Int? = null,
    val twoStars: Int? = null,
    val oneStar: Int? = null,
)
