package app.gamification

/**
 * Destinations a view layer can be sent to; CouponCopiedToast carries no data.
 */
sealed interface NavigationEvent {
    data class SearchResultActivity(
        val brandList: List<SrpBrandDto>?,
        val isCouponAppliedSuccess: Boolean
    ) : NavigationEvent

    data object CouponCopiedToast : NavigationEvent
    data class GamificationWebActivity(
        val gameTitle: String,
        val createdTimestamp: String,
        val url: String
    ) : NavigationEvent

    data class DeepLinkActivity(val url: String) : NavigationEvent
}
