package app.cart2

/**
 * isEmpty is not derived from items; callers must keep both consistent.
 */
data class RecommendationsInfo (
    val isEmpty: Boolean = true,
    val items: List<Any> = emptyList()
)
