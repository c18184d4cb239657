/*
 * Configures the SDK's notification activity, small icon and icon colour, trims its events cache
 * file, and then starts the SDK. The start settings come from createSettings, which picks the test
 * or default values by systemUtil.isTestMode(). Whichever set it picks, it also turns on
 * asynchronous cache loading. The cache trim and all notification setup run before SMManager.start
 * is called.
 */
package app.melvarel

import android.app.Application
import androidx.core.content.ContextCompat
import com.melvarel.sdk.SMManager
import com.melvarel.sdk.SMSettings
import app.util2.AdvertisingIdProvider

class MelvarelStarter(
    private val application: Application,
    private val systemUtil: AdvertisingIdProvider,
) {
    fun start2(activityClass: Class<*>, smallIconRes: Int, colorRes: Int) {
        SMManager.NOTIFICATION_ACTIVITY = activityClass
        SMManager.getInstance().setNotificationSmallIcon(smallIconRes)
        // colorRes is resolved to a colour int through the base context before it is passed to the
        // SDK.
        SMManager.getInstance().setNotificationIconColor(ContextCompat.getColor(application.baseContext, colorRes))

        trimOversizedCache(application)
        SMManager.getInstance().start(createSettings(), application)
    }

    private fun defaultSettings(): SMSettings {
        return SMSettings().apply {
            WebServiceUrl = "https://mobile.slgnt.eu/mobilepush/api/"
            ClientId = "YOUR_MELVAREL_CLIENT_ID"
            PrivateKey = "YOUR_MELVAREL_PRIVATE_KEY"
        }
    }

    private fun trimOversizedCache(application: Application) {
        // Deletes the Melvarel events cache file once it grows beyond 10 MB.
        val cacheSize = 10 * 1024 * 1024
        application.getFileStreamPath("SMEventsCache")?.let { file ->
            if (file.length() > cacheSize) {
                file.delete()
            }
        }
    }

    private fun createSettings(): SMSettings {
        val settings = if (systemUtil.isTestMode()) {
            testSettings()
        } else {
            defaultSettings()
        }
        // Set after the branch so both the test and the default settings get it.
        settings.LoadCacheAsynchronously = true
        return settings
    }

    private fun testSettings(): SMSettings {
        return SMSettings().apply {
            WebServiceUrl = "https://mobile.slgnt.eu/mobilepush/api/"
            ClientId = "YOUR_MELVAREL_TEST_CLIENT_ID"
            PrivateKey = "YOUR_MELVAREL_TEST_PRIVATE_KEY"
        }
    }
}
