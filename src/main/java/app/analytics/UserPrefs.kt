/*
 * Keeps a push token, a subscription time string and a reporting flag in one private
 * SharedPreferences file, which is opened lazily on first use. Getters fall back to defaults when
 * a key is absent. Setters write through the KTX edit block, which applies changes without waiting
 * for the disk write.
 */
package app.analytics

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class UserPrefs(private val context: Context) {

    companion object {
        private const val FIREBASE_TOKEN_PREFS = "firebase_token_prefs"
        private const val KEY_FIREBASE_TOKEN = "firebase_token"
        private const val PNS_SUBSCRIPTION_TIME = "PNS_SUBSCRIPTION_TIME"
        private const val REPORTED_TO_APPSFLYER = "REPORTED_TO_APPSFLYER"
    }


    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(FIREBASE_TOKEN_PREFS, Context.MODE_PRIVATE)
    }

    fun getFirebaseToken(): String? {
        // Direct access to prefs
        return prefs.getString(KEY_FIREBASE_TOKEN, null)
    }

    fun setFirebaseToken(refreshedToken: String) {
        val prefs = prefs
        prefs.edit {
            // Direct storage in prefs
            putString(KEY_FIREBASE_TOKEN, refreshedToken)
        }
    }

    fun getPnsSubscriptionTime(): String {
        // Direct access to prefs
        return prefs.getString(PNS_SUBSCRIPTION_TIME, "0") ?: "0"
    }

    fun setPnsSubscriptionTime(nowMillisStr: String) {
        val prefs = prefs
        prefs.edit {
            // Direct storage in prefs
            putString(PNS_SUBSCRIPTION_TIME, nowMillisStr)
        }
    }

    fun isReportedToAppsFlyer(): Boolean {
        // Returns false until setReportedToAppsFlyer(true) is called.
        return prefs.getBoolean(REPORTED_TO_APPSFLYER, false)
    }

    fun setReportedToAppsFlyer(isReported: Boolean) {
        val prefs = prefs
        prefs.edit {
            putBoolean(REPORTED_TO_APPSFLYER, isReported)
        }
    }
}
