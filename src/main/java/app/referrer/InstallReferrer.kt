/*
 * Connects to the store's install referrer service and, on an OK setup result, sends the referrer
 * through MobileCore.trackAction and then sets a preference flag. That flag is checked before any
 * connection, so once a read succeeds, later calls return at once.
 */
package app.referrer

import android.content.Context
import android.content.SharedPreferences
import com.adobe.marketing.mobile.MobileCore
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/**
 * Reads the store's install referrer once per install and tracks it. Until a read succeeds, every
 * call tries again.
 */
class InstallReferrer(
    private val context: Context,
    private val preferences: SharedPreferences,
) {
    fun fetchReferrer() {
        // Only an OK setup result sets this flag, so any other result leaves the next call free to
        // reconnect.
        if (preferences.getBoolean(KEY_REFERRER_TRACKED, false)) {
            return
        }
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    val referrer = client.installReferrer.installReferrer
                    MobileCore.trackAction("app.install.referrer", mapOf("app.referrer" to (referrer ?: "empty")))
                    preferences.edit().putBoolean(KEY_REFERRER_TRACKED, true).apply()
                }
                // This runs for every setup result, not just OK, so each attempt closes its
                // connection.
                client.endConnection()
            }

            // A disconnect is ignored; a later fetchReferrer call retries while the flag is unset.
            override fun onInstallReferrerServiceDisconnected() = Unit
        })
    }

    private companion object {
        const val KEY_REFERRER_TRACKED = "install_referrer_tracked"
    }
}
