package de.belvevel.lib.presentation.search.searchresult

import com.adobe.marketing.mobile.MobileCore

/**
 * Passes each action and its context data straight to MobileCore.trackAction.
 */
class SearchResultTrackingForwarder : SearchResultsImpressionTracker.AnalyticsTracker {
    override fun track(action: String, contextData: Map<String, String>) {
        MobileCore.trackAction(action, contextData)
    }
}
