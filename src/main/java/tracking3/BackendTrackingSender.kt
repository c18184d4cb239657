/*
 * Sends a tracking event to the backend API in a fire-and-forget coroutine. The event's name
 * becomes the path, the device type is reduced to tablet or mobile, and the event builds its own
 * payload. Exceptions are captured by SafeCall instead of propagating to the caller.
 */
package tracking3

import apiresult.SafeCall
import apiresult.failureOrNull
import app.contracts.DataSourceFactory
import de.belvevel.lib.api.model.tracking.BackendTrackingBody
import device.DeviceTypeProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.TrackingApi
import tracking.TrackingApi.TrackingEvent

class BackendTrackingSender(
    private val backendTracking: TrackingApi?,
    private val deviceUtil: DeviceTypeProvider,
    private val sidCookie: DataSourceFactory,
    private val dispatcher: CoroutineDispatcher,
) : BackendTracker {
    override fun send(enabled: Boolean, event: TrackingEvent) {

        // A null API or a false flag drops the event without doing any work.
        if (backendTracking != null && enabled) {
            // send returns at once, and the request runs later on the injected dispatcher.
            CoroutineScope(dispatcher).launch {
                SafeCall.safeCall {
                    val path = event.name
                    // Every device type other than TABLET is reported as mobile.
                    val deviceType = if (deviceUtil.getDeviceType() == DeviceTypeProvider.DeviceType.TABLET) "tablet" else "mobile"
                    val payload = event.createPayload()
                    backendTracking.trackEvent(
                        eventPath = path,
                        deviceType = deviceType,
                        payload = payload
                    )
                }.failureOrNull()?.apply {
                    // The failure message is composed but not logged
                    "$this failed to send $event.path"
                }
            }
        }
    }
}
