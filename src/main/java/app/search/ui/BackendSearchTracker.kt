package app.search.ui

import app.core.ConsentPrefs
import tracking.TrackingApi
import tracking3.BackendTracker

class BackendSearchTracker(
    private val backendTracker: BackendTracker,
    private val consentDataProvider: ConsentPrefs,
) : ScheduleRunner {

    /**
     * Consent is read on every call, so a consent change applies from the next event.
     */
    override fun schedule(createHoppsEvent: () -> HoppsTrackingEvent) {
        val trackingEvent = TrackingApi.TrackingEvent.Hopps(createHoppsEvent)
        backendTracker.trackEvent(
            consentDataProvider.isPerformanceConsent,
            trackingEvent,
        )
    }
}
