package app.gamification

/**
 * Analytics of the game icon and the game overlay on the home screen: impressions and clicks,
 * separately for a game already played and one never played.
 */
interface GameAnalytics {
    fun trackIconNotPlayedClickCta()
    fun trackOverlayPlayedClickCopyCode()
    fun trackOverlayPlayedImpression()
    fun trackOverlayNotPlayedClickClose()
    fun trackIconPlayedClickCta()
    fun trackOverlayPlayedClickClose()
    fun trackOverlayNotPlayedImpression()
    fun trackOverlayPlayedClickShopNow()
    fun trackIconNotPlayedImpression()
    fun trackIconPlayedImpression()
    fun trackOverlayNotPlayedClickCta()
}
