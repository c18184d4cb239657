package tracking3

/**
 * Hands a tracking event to the vendor trackers; the implementation decides which vendor gets it.
 */
interface TrackingManager {
    fun track(trackingEventData: TrackingEventData)
}
