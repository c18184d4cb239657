package app.gamification

/**
 * Destinations a view layer can be sent to; CouponCopiedEvent carries no data.
 */
sealed interface NavigationEvent {
    data class SearchResultEvent(
        val brandList: List<String>?,
        val isCouponAppliedSuccess: Boolean
    ) : NavigationEvent

    data object CouponCopiedEvent : NavigationEvent
    data class GamificationWebEvent(
        val gameTitle: String,
        val createdTimestamp: String,
        val url: String
    ) : NavigationEvent

    data class DeepLinkEvent(val url: String) : NavigationEvent
}
