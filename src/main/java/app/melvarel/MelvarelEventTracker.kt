/*
 * Builds analytics event records from country, consent, notification, install and device values
 * and posts them through a lazily created event client. Each public event method makes sure the
 * client exists and then calls sendEvent. sendEvent stops unless performance consent is granted,
 * gathers the fields into a MelvarelModel and passes it to sendModel. sendModel enqueues the
 * request only when the model has a non-empty device id, so sending is asynchronous and no result
 * reaches the caller.
 */
package app.melvarel

import app.api3.MelvarelEventClient
import app.auth.SessionClientProvider
import app.contracts.DataSourceFactory
import app.contracts.KeyedEntry
import app.core.ConsentPrefs
import app.core.NotificationHelper
import app.core.PushPermissionPreferences
import app.locale.CountryManager
import app.util2.AdvertisingIdProvider
import app.util2.FirstInstallChecker
import com.melvarel.sdk.SMManager
import de.belvevel.lib.melvarel.MelvarelModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MelvarelEventTracker(
    private val countryManager: CountryManager,
    private val httpClientHelper: SessionClientProvider,
    private val consentDataProvider: ConsentPrefs,
    private val currentEnvironment: KeyedEntry,
    private val firstInstallUtils: FirstInstallChecker,
    private val notificationUtil: NotificationHelper,
    private val systemUtil: AdvertisingIdProvider,
    private val pushNotificationConsentUtil: PushPermissionPreferences,
    private val sidCookie: DataSourceFactory
) {
    private lateinit var api: MelvarelEventClient
    /**
     * Starts true, so only the first onAppOpen call on this instance builds the client and sends
     * the open event; later calls do nothing.
     */
    private var firstOpen: Boolean = true


    class EventCallback<T> : Callback<T> {

        override fun onFailure(call: Call<T>, t: Throwable) {
            t.message
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            response.code().toString()
        }
    }

    private fun sendEvent(
        event: String,
        additionalData: String
    ) {
        if (!consentDataProvider.isPerformanceConsent()) {
            return
        }
        val deviceId = SMManager.getInstance().deviceId
        val country = countryManager.getCurrentCountry().siteId
        val notificationsEnabled = isNotificationAllowed()
        // An empty string becomes null, so every event that passes "" sends no referer.
        val referer = additionalData.takeUnless { it.isEmpty() }
        val mcs = sidCookie.getScope().value
        val firstInstall = firstInstallUtils.isFirstInstall()
        val appTrackingTransparency = systemUtil.tenant
        val appVersion = systemUtil.versionName
        val language = countryManager.getCurrentCountry().language

        sendModel(MelvarelModel(event, country, notificationsEnabled, deviceId, referer, mcs, firstInstall, appTrackingTransparency, appVersion, language))
    }


    private fun initApi() {
        // Takes the environment key and the session-renewal HTTP client; calling it again replaces
        // the existing client instance.
        this.api = MelvarelEventClient(currentEnvironment.getKey(), httpClientHelper.getSessionRenewalClientCallAlwaysWithoutCache())
    }

    private fun isNotificationAllowed(): Boolean {
        return notificationUtil.canNotify(pushNotificationConsentUtil.isMarketingEnabled())
    }


    private fun sendModel(model: MelvarelModel) {
        val deviceId = model.deviceId
        // A null or empty device id skips the request without any error or callback.
        if (!deviceId.isNullOrEmpty()) {
            api.sendEvent(model).enqueue(EventCallback())
        }
    }

    fun onCustomerLoggedIn() {
        // api is lateinit and reading it before initApi would throw, so this path creates the
        // client only when none exists yet.
        if (!::api.isInitialized) {
            initApi()
        }
        sendEvent("OnCustomerLoggedIn", "")
    }

    fun onCustomerLoggedOut() {
        if (!::api.isInitialized) {
            initApi()
        }
        sendEvent("OnCustomerLoggedOut", "")
    }

    fun onAppOpen() {
        if (firstOpen) {
            firstOpen = false
            // Builds a fresh client without the isInitialized check that the other event paths
            // use.
            initApi()
            sendEvent("OnMobileAppOpen", "")
        }
    }

    fun onReferredFromLink(referrer: String) {
        // Always builds a new client before sending, even if one already exists.
        initApi()
        sendEvent("OnMobileReferredFromLink", referrer)
    }

    fun onPreferencesUpdated() {
        if (!::api.isInitialized) {
            initApi()
        }
        sendEvent("OnPreferencesUpdated", "")
    }

    fun onSiteSelected() {
        if (!::api.isInitialized) {
            initApi()
        }
        sendEvent("OnSiteSelected", "")
    }
}
