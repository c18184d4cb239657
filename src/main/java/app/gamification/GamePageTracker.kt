/*
 * Provides page-level analytics for the game screen. It tags context data with a fixed page type
 * and page name, and sends close, copy-code and error actions.
 */
package app.gamification

import app.analytics.Analytics

class GamePageTracker : TrackingProvider {
    override val providedAnalyticsName: String = "app.game"

    override fun updateTrackableEventData(contextData: Map<String, Any?>): Map<String, Any?> {
        // Works on a copy, so the caller's map is unchanged; any existing page keys are
        // overwritten.
        return contextData.toMutableMap().apply {
            put("app.page.pagetype", "game")
            put("app.pagename", "game:home")
        }
    }

    override fun trackClickClose() {
        Analytics.trackAction("game_click_close", null)
    }

    override fun trackClickCopyCode(coupon: String?) {
        Analytics.trackAction("game_click_copy_code", mapOf("app.game.coupon" to coupon))
    }

    override fun trackPageError() {
        Analytics.trackAction("game_page_error", null)
    }
}
