/*
 * Sends banner show and click actions to Analytics, naming each action by teaser position and
 * attaching the analytics id.
 */
package app.almelix

import app.analytics.Analytics

class TwinBannerTracker : BannerTrackingListener {

    private fun positionName(order: TeaserPosition) = when (order) {
        TeaserPosition.TOP -> "top"
        TeaserPosition.BOTTOM -> "bottom"
    }

    /**
     * For TOP and "show", the action name is "app.banner.toptwin: show".
     */
    private fun track(data: AlmeLixTrackerData, event: String) {
        Analytics.trackAction(
            "app.banner.${positionName(data.order)}twin: $event",
            mapOf("app.banner.id" to data.analyticId)
        )
    }

    override fun show(data: AlmeLixTrackerData) {
        track(data, "show")
    }

    override fun click(data: AlmeLixTrackerData) {
        track(data, "click")
    }
}
