package tracking3

import tracking.TrackingApi.TrackingEvent

/**
 * Sends an event to the backend tracking endpoint; enabled is the caller's consent check.
 */
interface BackendTracker {
    fun send(enabled: Boolean, event: TrackingEvent)
}
