/*
 * Implements GameAnalytics by sending one fixed action name per call to Analytics.trackAction,
 * with no context data. The events cover impressions and clicks on a game icon and a game overlay,
 * and each is split by whether the game has already been played.
 */
package app.gamification

import app.analytics.Analytics

class GameAnalyticsTracker : GameAnalytics {
    override fun trackIconNotPlayedClickCta() {
        Analytics.trackAction("game_icon_not_played_click_cta", null)
    }

    override fun trackOverlayPlayedClickCopyCode() {
        Analytics.trackAction("game_overlay_played_click_copy_code", null)
    }

    override fun trackOverlayPlayedImpression() {
        Analytics.trackAction("game_overlay_played_impression", null)
    }

    override fun trackOverlayNotPlayedClickClose() {
        Analytics.trackAction("game_overlay_not_played_click_close", null)
    }

    override fun trackIconPlayedClickCta() {
        Analytics.trackAction("game_icon_played_click_cta", null)
    }

    override fun trackOverlayPlayedClickClose() {
        Analytics.trackAction("game_overlay_played_click_close", null)
    }

    override fun trackOverlayNotPlayedImpression() {
        Analytics.trackAction("game_overlay_not_played_impression", null)
    }

    /**
     * In this tracker, shop-now and copy-code clicks exist only for the played overlay; the
     * not-played overlay gets a CTA click instead.
     */
    override fun trackOverlayPlayedClickShopNow() {
        Analytics.trackAction("game_overlay_played_click_shop_now", null)
    }

    override fun trackIconNotPlayedImpression() {
        Analytics.trackAction("game_icon_not_played_impression", null)
    }

    override fun trackIconPlayedImpression() {
        Analytics.trackAction("game_icon_played_impression", null)
    }

    override fun trackOverlayNotPlayedClickCta() {
        Analytics.trackAction("game_overlay_not_played_click_cta", null)
    }
}
