package monitoring

import android.os.Bundle
import android.util.Log

/**
 * The app's own event trail, written to the device log under the event name, before the same
 * event goes to analytics.
 */
object EventLog {
    private const val TAG = "EventLog"

    fun logEvent(event: String, bundle: Bundle?) {
        Log.i(TAG, if (bundle == null) event else "$event $bundle")
    }
}
