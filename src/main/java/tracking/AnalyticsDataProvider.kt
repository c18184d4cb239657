package tracking

import app.core.ConsentPrefs

/**
 * The data merged into every Tealium event: the user's consent choices, read on each call.
 */
class AnalyticsDataProvider(private val consentPrefs: ConsentPrefs) {

    fun getConsentData(): Map<String, Any> = mapOf(
        "consent_functional" to consentPrefs.isFunctionalConsent(),
        "consent_performance" to consentPrefs.isPerformanceConsent(),
        "consent_targeting" to consentPrefs.isTargetingConsent(),
        "consent_marketing" to consentPrefs.isMarketingConsent(),
    )

    fun getAnalyticsData(): Map<String, Any> = getConsentData()
}
