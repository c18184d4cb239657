/*
 * Gives the banner code its own event names over GameAnalytics, so the banner and the game share
 * one analytics implementation. Each extension forwards to exactly one method, for example
 * trackCouponCopied calls trackOverlayPlayedClickCopyCode.
 */
package app.gamification

/** The banner's tracking, named after the banner's events; each is one of the game analytics events. */
typealias AppTrackingContract = GameAnalytics

fun GameAnalytics.trackBannerShownNotPlayed() = trackOverlayNotPlayedImpression()
fun GameAnalytics.trackBannerShownPlayed() = trackOverlayPlayedImpression()
/**
 * The overlay refresh names send icon click events, the refresh action names send overlay close
 * clicks, and only the icon refresh names send impressions.
 */
fun GameAnalytics.trackOverlayRefreshNotPlayed() = trackIconNotPlayedClickCta()
fun GameAnalytics.trackOverlayRefreshPlayed() = trackIconPlayedClickCta()
fun GameAnalytics.trackGameLinkOpened() = trackOverlayNotPlayedClickCta()
fun GameAnalytics.trackCouponApplied() = trackOverlayPlayedClickShopNow()
fun GameAnalytics.trackCouponCopied() = trackOverlayPlayedClickCopyCode()
fun GameAnalytics.trackRefreshActionNotPlayed() = trackOverlayNotPlayedClickClose()
fun GameAnalytics.trackRefreshActionPlayed() = trackOverlayPlayedClickClose()
fun GameAnalytics.trackIconRefreshNotPlayed() = trackIconNotPlayedImpression()
fun GameAnalytics.trackIconRefreshPlayed() = trackIconPlayedImpression()
