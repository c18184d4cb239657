/*
 * Sends marketing events to a Retrofit endpoint. Each on-method first makes sure the service
 * exists. buildMelvarelEvent then gathers site, language, consent, the SDK device id, the stored
 * sid and the install state into a MelvarelModel, and sendMelvarelEvent posts it asynchronously.
 * An event is dropped unless GDPR is accepted and a device id is present. Shared object state ties
 * this together: service is built lazily or replaced by initMelvarelApi, sid comes from setSid,
 * firstOpenCallOnlyOnce allows one app-open event per process, and a preferences flag marks the
 * install as reported.
 */
package de.belvevel.lib.melvarel

import utils.AppBrand
import app.locale.CountryManager as CountryUtil
import utils.NotificationChecker

import android.content.Context
import android.content.pm.PackageManager

import com.melvarel.sdk.SMManager

import gdpr.GdprHelper
import push.PushPermissions
import environment.ApiEnvironments
import network.HttpClients
import adapters.RxCallAdapterFactory
import converters.JsonConverterFactory
import json.MoshiProvider

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

object MelvarelApi {

    /**
     * This flag lives in a private preferences file named after the class's simple name and reads
     * as true until the first event writes false.
     */
    private const val FIRST_INSTALL = "FIRST_INSTALL"

    /**
     * This is lateinit, so calling executeAddEventToMelvarel before any init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var service: MelvarelService
    private var sid: String? = null
    private var firstOpenCallOnlyOnce = true

    private fun buildMelvarelEvent(
        eventName: String,
        countryUtil: CountryUtil,
        context: Context,
        referrer: String = ""
    ) {
        val deviceId = SMManager.getInstance().deviceId
        sendMelvarelEvent(
            MelvarelModel(
                eventType = eventName,
                siteId = countryUtil.getCurrentCountry().siteId,
                marketingConsent = isNofiticationEnabled(context),
                deviceId = deviceId,
                referrer = (if (referrer.isEmpty()) null else referrer),
                sid = sid,
                freshInstall = checkIfIsFirstInstall(context),
                brand = getBrand(),
                appVersion = getAppVersion(),
                language = countryUtil.getCurrentCountry().language
            ),
            context
        )
    }

    /**
     * The event is true only if the package was never updated and the flag is still unset; the &&
     * skips the preferences read when the first check fails. Both branches write the flag, so with
     * a fresh install the first event reports true and every later one reports false.
     */
    private fun checkIfIsFirstInstall(context: Context) = if (isFirstInstall(context) && isFirstInstallNotSaveInPreferences(context)) {
        setFirstInstallInPreferences(context)
        true
    } else{
        setFirstInstallInPreferences(context)
        false
    }

    private fun setFirstInstallInPreferences(context: Context?) {
        context?.getSharedPreferences(MelvarelApi::class.java.simpleName, Context.MODE_PRIVATE)?.edit()?.let { editor ->
            editor.putBoolean(FIRST_INSTALL, false)
            editor.apply()
        }
    }

    /**
     * A null context counts as already saved, so it gives false.
     */
    private fun isFirstInstallNotSaveInPreferences(context: Context?) =
        if (context != null) context.getSharedPreferences(MelvarelApi::class.java.simpleName, Context.MODE_PRIVATE).getBoolean(FIRST_INSTALL, true) else false

    private fun isFirstInstall(context: Context): Boolean {
        try {
            // An app update changes lastUpdateTime, so after any update this is false even if the
            // flag was never written.
            return context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime == context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    private fun getAppVersion(): String {
        return "22.0.0"
    }

    private fun getBrand(): String {
        return AppBrand.getAppBrandName()
    }

    private fun sendMelvarelEvent(payload: MelvarelModel, context: Context) {
        // An event failing either check is dropped with no callback. enqueue runs the call
        // asynchronously.
        if (isGdprAcceptedByUser(context) && !payload.deviceId.isNullOrEmpty()) {
            executeAddEventToMelvarel(payload).enqueue(object : Callback<Unit> {
                override fun onFailure(call: Call<Unit>, t: Throwable) {
                    t.message
                }

                override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                    response.body().toString()
                }
            })
        }
    }

    private fun initApi() {
        initMelvarelApi(ApiEnvironments.currentEnvironment.getBaseUrl(), HttpClients.provideApiClient())
    }

    /**
     * This is public so a caller can inject a base URL and client. Each call builds a new Retrofit
     * instance and replaces service.
     */
    fun initMelvarelApi(baseUrl: String, client: OkHttpClient) {
        service = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .addConverterFactory(JsonConverterFactory.create(MoshiProvider.get()))
                .build()
                .create(MelvarelService::class.java)
    }

    private fun isGdprAcceptedByUser(context: Context) =
        GdprHelper.isAccepted(context)

    private fun isNofiticationEnabled(context: Context) =
        NotificationChecker(context).isEnabled(PushPermissions.getStatus(context))

    /**
     * The key travels in the x-api-key header declared by MelvarelService.addEvent.
     */
    fun executeAddEventToMelvarel(payload: MelvarelModel): Call<Unit> = service.addEvent("YOUR_MELVAREL_API_KEY", payload)

    fun getSid() = sid

    private fun loggedEvent(eventName: String, countryUtil: CountryUtil, context: Context) {
        buildMelvarelEvent(eventName, countryUtil, context)
    }

    fun onCustomerLoggedIn(countryUtil: CountryUtil, context: Context) {
        // The isInitialized check builds the service only when it is missing, so repeated login
        // events reuse it.
        if (::service.isInitialized) {
            loggedEvent("OnCustomerLoggedIn", countryUtil, context)
        } else {
            initApi()
            loggedEvent("OnCustomerLoggedIn", countryUtil, context)
        }
    }

    fun onCustomerLoggedOut(countryUtil: CountryUtil, context: Context) {
        if (::service.isInitialized) {
            loggedEvent("OnCustomerLoggedOut", countryUtil, context)
        } else {
            initApi()
            loggedEvent("OnCustomerLoggedOut", countryUtil, context)
        }
    }

    fun onMobileAppOpen(countryUtil: CountryUtil, context: Context) {
        // Only the first call per process sends this event; later calls do nothing. It rebuilds
        // the service unconditionally.
        if (firstOpenCallOnlyOnce) {
            //On mobile app open is sent only for the first call while the app process lives
            firstOpenCallOnlyOnce = false
            initApi()
            buildMelvarelEvent("OnMobileAppOpen", countryUtil, context)
        }
    }

    fun onMobileReferredFromLink(countryUtil: CountryUtil, referrer: String, context: Context) {
        // The service is rebuilt on every call, not only when it is missing.
        initApi()
        buildMelvarelEvent("OnMobileReferredFromLink", countryUtil, context, referrer)
    }

    private fun sendOnPreferencesEvent(countryUtil: CountryUtil, context: Context) {
        buildMelvarelEvent("OnPreferencesUpdated", countryUtil, context)
    }

    fun onPreferencesUpdated(countryUtil: CountryUtil, context: Context) {
        if (::service.isInitialized) {
            sendOnPreferencesEvent(countryUtil, context)
        } else {
            initApi()
            sendOnPreferencesEvent(countryUtil, context)
        }
    }

    private fun sendOnSiteSelectedEvent(countryUtil: CountryUtil, context: Context) {
        buildMelvarelEvent("OnSiteSelected", countryUtil, context)
    }

    fun onSiteSelected(countryUtil: CountryUtil, context: Context) {
        if (::service.isInitialized) {
            sendOnSiteSelectedEvent(countryUtil, context)
        } else {
            initApi()
            sendOnSiteSelectedEvent(countryUtil, context)
        }
    }

    /**
     * The value is read by the next event built, and null clears it.
     */
    fun setSid(sid: String?) {
        this.sid = sid
    }
}
