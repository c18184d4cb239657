/*
 * Implements ScheduleRunner by wrapping the caller's event factory in a search event and sending
 * it with the current performance-consent flag.
 */
package app.search.ui

import app.core.ConsentPrefs
import de.belvevel.lib.api.model.tracking.BackendTrackingBody
import tracking.TrackingApi
import tracking3.BackendTracker

class BackendSearchTracker(
    private val backendTracker: BackendTracker,
    private val consentDataProvider: ConsentPrefs,
) : ScheduleRunner {

    override fun schedule(createHoppsEvent: Function0<*>) {
        // A factory result that isn't a BackendTrackingBody makes this cast throw.
        val trackingEvent = TrackingApi.TrackingEvent.SearchEvent2 { createHoppsEvent() as BackendTrackingBody }
        backendTracker.send(
            consentDataProvider.isPerformanceConsent(),
            trackingEvent,
        )
    }
}
