package de.belvevel.lib.presentation.home.tabs.nativehome

/**
 * Impressions already tracked on the home feed; the home screen resets them on every resume.
 */
object HomeImpressionTracker {

    private var trackedImpressions: HashMap<String, Boolean> = HashMap()

    fun setTrackedImpressions(impressions: HashMap<String, Boolean>) {
        trackedImpressions = impressions
    }
}
