/*
 * Closed set of tracking events: a named event with optional TlData, or a consent event.
 */
package tracking3

import de.belvevel.analytics.tealium.models.TlData

sealed class TrackingEventData(name: String? = null, data: Any? = null) {
    class TrackEventData(val name: String, val tlData: TlData?) : TrackingEventData(name, tlData)
    class ConsentEventData : TrackingEventData()
}
