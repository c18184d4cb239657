/*
 * Keeps the device's parcel push subscription current on the server. The subscription's expiry is
 * stored in UserPrefs as a millisecond timestamp string. subscribeIfExpired sends the Firebase
 * token when that timestamp has passed, and a success pushes it 15 days ahead. unsubscribeIfActive
 * calls the server only when a nonzero expiry is stored, and a success resets the stored value to
 * the current time.
 */
package app.core3

import android.util.Log
import app.analytics.UserPrefs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.api3.ParcelNotificationClient
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.locale.CountryManager

class PushNotificationManager(
    private val contextConfigData: ConfigStore,
    private val countryManager: CountryManager,
    private val httpClientHelper: SessionClientProvider,
    private val firebaseTokenStorage: UserPrefs,
) {
    private val tag = PushNotificationManager::class.simpleName

    private fun getExpiryMillis(): Long {
        // A missing or unparsable value reads as 0, which counts both as expired and as having no
        // expiry time.
        return firebaseTokenStorage.getPnsSubscriptionTime().toLongOrNull() ?: 0L
    }

    private fun subscribe(token: String) {
        val client =
            ParcelNotificationClient(
                contextConfigData.staticConfig.apiUrls.pns.apiUrl,
                httpClientHelper.sessionRenewalClientCallOnlyWhenLoggedIn,
            )
        client.sendParcelNotification(
            countryManager.getCurrentCountry().siteId,
            token,
            contextConfigData.staticConfig.websites.language,
        )
            .enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    Log.d(tag, "Failed to Subscribed push notifications = ${t.message}")
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.isSuccessful) {
                        // Saves an expiry 15 days from now, so the next subscribe happens only
                        // after that.
                        saveExpiry(15)
                    } else {
                        Log.d(
                            tag,
                            "Failed to subscribe to push notifications " +
                                "with code: ${response.code()}",
                        )
                    }
                }
            })
    }

    private fun unsubscribe(token: String) {
        val client =
            ParcelNotificationClient(
                contextConfigData.staticConfig.apiUrls.pns.apiUrl,
                httpClientHelper.plainClientWithoutCache,
            )
        client.registerDevice(countryManager.getCurrentCountry().siteId, token)
            .enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    Log.d(tag, "Failed to Unsubscribed push notifications = ${t.message}")
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.isSuccessful) {
                        // Saving 0 days stores the current time rather than 0, so isExpired
                        // becomes true almost at once.
                        saveExpiry(0)
                    } else {
                        Log.d(
                            tag,
                            "Failed to Unsubscribed push notifications code: ${response.code()}",
                        )
                    }
                }
            })
    }

    fun isExpired(): Boolean {
        val expiry = getExpiryMillis()
        val now = System.currentTimeMillis()
        // The comparison is strict, so an expiry exactly equal to now does not yet count as
        // expired.
        return now > expiry
    }

    fun hasExpiryTime(): Boolean {
        return getExpiryMillis() != 0L
    }

    /**
     * Needs both an expired timestamp and a non-empty Firebase token; otherwise it does nothing.
     */
    fun subscribeIfExpired() {
        if (!isExpired()) return
        val token = firebaseTokenStorage.getFirebaseToken()
        if (!token.isNullOrEmpty()) {
            subscribe(token)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun saveExpiry(days: Int) {
        // The product is computed in Int before the addition widens it, at 86,400,000 ms per day.
        // So 15 days gives 1,296,000,000 ms, while 25 or more days overflow Int.
        val expiry = System.currentTimeMillis() + days.times(86400000)
        firebaseTokenStorage.setPnsSubscriptionTime(expiry.toString())
    }

    fun unsubscribeIfActive() {
        // Stops at once when the stored expiry is 0 or cannot be parsed.
        if (!hasExpiryTime()) return
        val token = firebaseTokenStorage.getFirebaseToken()
        if (!token.isNullOrEmpty()) {
            unsubscribe(token)
        }
    }
}
