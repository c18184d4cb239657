/*
 * Forwards tracking events to the Tealium tracker asynchronously in the injected external scope. A
 * consent event calls trackConsent, and a named event passes its name and optional TlData to
 * trackEvent.
 */
package tracking3

import app.tracking2.AdobeEventTracker
import de.belvevel.analytics.tealium.TealiumEventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TealiumAdobeTracker(private val tealiumEventTracker: TealiumEventTracker, private val adobeEventTracker: AdobeEventTracker, private val externalScope: CoroutineScope) : TrackingManager {
    override fun track(trackingEventData: TrackingEventData) {
        externalScope.launch {

            // A when over the sealed TrackingEventData must cover every subtype, so a new subtype
            // won't compile until it is handled here.
            when (trackingEventData) {
                is TrackingEventData.ConsentEventData -> tealiumEventTracker.trackConsent()
                is TrackingEventData.TrackEventData -> tealiumEventTracker.trackEvent(trackingEventData.name, trackingEventData.tlData)
            }
        }
    }
}
