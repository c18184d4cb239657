/*
 * Starts or stops one named Tealium tracking instance with the Lifecycle module, driven by a
 * single enabled flag. setTrackingEnabled(true) builds the config and creates the instance only
 * when none exists under the instance name, then stores an optional visitor id in its preferences.
 * setTrackingEnabled(false) destroys that instance.
 */
package analytics.tealium

import android.app.Application
import android.content.Context
import com.tealium.core.Environment
import com.tealium.core.Mode
import com.tealium.core.Module
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig
import com.tealium.core.persistence.Expiry
import com.tealium.lifecycle.Lifecycle

class TealiumManager(private val context: Context) {
    private fun initialize(visitorId: String?) {
        // Repeated enable calls do nothing while the instance exists, so a visitor id passed on a
        // later call is not written.
        if (Tealium.get(TEALIUM_INSTANCE_NAME) == null) {
            val tealiumConfig = TealiumConfig(
                context.applicationContext as Application,
                TEALIUM_ACCOUNT,
                TEALIUM_PROFILE,
                Environment.PROD,
                TEALIUM_DATA_SOURCE,
                mutableSetOf(),
                setOf(Module.Lifecycle)
            )
            tealiumConfig.setMode(Mode.PROD)
            Tealium.create(TEALIUM_INSTANCE_NAME, tealiumConfig)
            if (visitorId != null) {
                Tealium.get(TEALIUM_INSTANCE_NAME)?.preferences?.putString("tealium_visitor_id", visitorId, Expiry.DEFAULT)
            }
        }
    }

    private fun shutdown() {
        Tealium.destroy(TEALIUM_INSTANCE_NAME)
    }

    fun setTrackingEnabled(enabled: Boolean, visitorId: String?) {
        if (enabled) initialize(visitorId) else shutdown()
    }

    companion object {

        private const val TEALIUM_ACCOUNT = "YOUR_TEALIUM_ACCOUNT"
        private const val TEALIUM_PROFILE = "main"
        private const val TEALIUM_INSTANCE_NAME = "tealium_android"
        private const val TEALIUM_DATA_SOURCE = "YOUR_TEALIUM_DATA_SOURCE"
    }
}
