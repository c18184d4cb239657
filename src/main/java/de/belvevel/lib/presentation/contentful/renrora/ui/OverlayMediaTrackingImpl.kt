/*
 * Sends each overlay media event to Analytics as a fixed action name with no extra data.
 */
package de.belvevel.lib.presentation.contentful.renrora.ui

import app.analytics.Analytics

class OverlayMediaTrackingImpl: OverlayMediaTracking {

    override fun trackCampaignCTAClick() {
        Analytics.trackAction(CTA_CLICK_ACTION, null)
    }

    override fun trackCampaignClose() {
        Analytics.trackAction(CLOSE_ACTION, null)
    }

    override fun trackCampaignImpression() {
        Analytics.trackAction(IMPRESSION_ACTION, null)
    }

    /**
     * These action strings are what the analytics side receives, so changing them changes the
     * reported event names.
     */
    companion object {
        private const val IMPRESSION_ACTION = "app.interactive_view: impression"
        private const val CTA_CLICK_ACTION = "app.interactive_view.click: cta"
        private const val CLOSE_ACTION = "app.interactive_view.click: close"
    }
}
