/*
 * The gamification area shows one of three states: nothing, a floating icon button, or a full
 * banner.
 */
package app.gamification

sealed class GamificationBannerState {
    data object NoBannerState : GamificationBannerState()
    data class GamificationFloatingButton(val iconUrl: String) : GamificationBannerState()
    data class GamificationBanner(val model: GameBannerUiModel) : GamificationBannerState()
}
