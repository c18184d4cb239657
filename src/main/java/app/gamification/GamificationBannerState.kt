package app.gamification

/**
 * None means nothing is shown; otherwise a floating button or a full banner.
 */
sealed class GamificationBannerState {
    data object None : GamificationBannerState()
    data class GamificationFloatingButton(val animationUrl: String) : GamificationBannerState()
    data class GamificationBanner(val gameBannerUIModel: GameBannerUiModel) : GamificationBannerState()
}
