/*
 * Campaign analytics hooks for CTA clicks, close taps and impressions.
 */
package de.belvevel.lib.presentation.contentful.renrora.ui

interface OverlayMediaTracking {
    fun trackCampaignCTAClick()
    fun trackCampaignClose()
    fun trackCampaignImpression()
}
