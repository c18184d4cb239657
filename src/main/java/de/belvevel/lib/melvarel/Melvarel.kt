/*
 * Configures and starts the push SDK at app start. Notification taps open DeepLinkingActivity, and
 * the status-bar icon and tint are set before start is called. The SDK then starts with settings
 * chosen by brand.
 */
package de.belvevel.lib.melvarel

import utils.AppBrand

import android.app.Application

import androidx.core.content.ContextCompat

import com.melvarel.sdk.SMManager
import com.melvarel.sdk.SMSettings

import de.belvevel.R
import de.belvevel.lib.ui.DeepLinkingActivity

object Melvarel {

    fun initialize(application: Application) {
        SMManager.NOTIFICATION_ACTIVITY = DeepLinkingActivity::class.java
        SMManager.getInstance().setNotificationSmallIcon(R.drawable.icon_statusbar)
        // The tint is resolved from the base context into a color int, so the SDK receives a color
        // value rather than a resource id.
        SMManager.getInstance()
                .setNotificationIconColor(ContextCompat.getColor(application.baseContext, R.color.app_primary_medium))
        SMManager.getInstance().start(getCorrectKeys(), application)
    }


    /**
     * The primary brand gets belvevelKeys and every other brand gets bitibaKeys; each call builds
     * a new SMSettings.
     */
    private fun getCorrectKeys(): SMSettings {
        return if (AppBrand.isPrimaryBrand()) {
            belvevelKeys()
        } else {
            bitibaKeys()
        }
    }

    private fun belvevelKeys(): SMSettings {
        val smSetting = SMSettings()

        smSetting.WebServiceUrl = "https://mobile.slgnt.eu/mobilepush/api/"
        smSetting.ClientId = "YOUR_CLIENT_ID"
        smSetting.PrivateKey = "YOUR_PRIVATE_KEY"

        return smSetting
    }

    private fun bitibaKeys(): SMSettings {
        val smSetting = SMSettings()

        smSetting.WebServiceUrl = "https://mobile.slgnt.eu/mobilepush/api/"
        smSetting.ClientId = "YOUR_CLIENT_ID"
        smSetting.PrivateKey = "YOUR_PRIVATE_KEY"

        return smSetting
    }

}
