package de.belvevel.lib.presentation.search.searchresult

import y3.u_2

/**
 * Passes each action and its context data straight to u_2.q.
 */
class SearchResultTrackingForwarder : SearchResultsImpressionTracker.AnalyticsTracker {
    override fun track(action: String, contextData: Map<String, String>) {
        u_2.q(action, contextData)
    }
}
