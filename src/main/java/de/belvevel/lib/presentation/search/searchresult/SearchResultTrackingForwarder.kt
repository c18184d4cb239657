package de.belvevel.lib.presentation.search.searchresult

import com.adobe.marketing.mobile.MobileCore

/**
 * Passes each action and its context data straight to MobileCore.trackAction.
 */
class SearchResultTrackingForwarder : SearchResultsImpressionTracker.AnalyticsTracker {
    override fun track(eventName: String, params: Map<String, Any>) {
        MobileCore.trackAction(eventName, params.mapValues { it.value.toString() })
    }
}
