/*
 * Stores the user's consent choices and applies them to the Adobe MobileCore privacy status,
 * Firebase Analytics consent, AppsFlyer, Braze and a web consent query string. acceptAll and
 * rejectAll set all four category flags to one value and then run updateConsent, while refresh
 * runs only updateConsent. updateConsent marks the consent dialog as shown, takes the SDK states
 * from what ConsentPrefs reports, and saves the web string. shouldShowDialog and
 * initConsentIfNeeded act only while the shown flag is missing or false.
 */
package app.consent

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.appsflyer.AppsFlyerManager
import app.braze.BrazeManager
import app.core.ConsentPrefs
import app.util2.AdvertisingIdProvider
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.setConsent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus

class ConsentManager(
    private val context: Context,
    private val systemUtil: AdvertisingIdProvider,
    private val appsFlyerUtil: AppsFlyerManager,
    private val sharedPreferences: SharedPreferences,
    private val brazeHelper: BrazeManager,
    private val consentDataProvider: ConsentPrefs
) {
    /**
     * Writes the same value under all four category keys; the functional setter also passes it to
     * the advertising id provider.
     */
    private fun applyAllConsents(granted: Boolean) {
        setPerformance(granted)
        setFunctional(granted)
        setTargeting(granted)
        setExternalMarketing(granted)
    }


    /**
     * Sets Adobe privacy to UNKNOWN and denies all four Firebase consent types; the stored
     * category flags stay as they are.
     */
    fun resetConsentState() {
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.UNKNOWN)
        setAnalyticsConsent(false)
    }

    /**
     * Once this is stored as true, isDialogShown reports true and initConsentIfNeeded and
     * shouldShowDialog stop acting.
     */
    private fun markDialogShown() {
        saveBoolean("isConsentDialogShownV2", true)
    }

    /**
     * Each call launches a coroutine in a new scope that nothing keeps or cancels.
     */
    private fun syncFunctionalConsent(isFunctionalGranted: Boolean) {
        // The advertising id is read through Play services, which refuse the main thread.
        CoroutineScope(Dispatchers.IO)
            .launch {
                systemUtil.refresh(isFunctionalGranted)
            }
    }

    // Maps a consent category id to 0/1 for the web consent string
    private fun consentValue(key: String): Int = when (key) {
        "1" -> 1
        "2" -> consentDataProvider.isPerformanceConsent().toInt()
        "3" -> consentDataProvider.isFunctionalConsent().toInt()
        "4" -> consentDataProvider.isTargetingConsent().toInt()
        "6" -> consentDataProvider.isMarketingConsent().toInt()
        else -> 0
    }

    /**
     * Keys come out in the fixed order 1, 2, 3, 4, 6, and key 1 is always 1; with only performance
     * and targeting granted the result is "otConsentString=1:1,2:1,3:0,4:1,6:0".
     */
    private fun buildConsentString(): String {
        val values = listOf("1", "2", "3", "4", "6").map { key ->
            "$key:${consentValue(key)}"
        }
        return "otConsentString=${values.joinToString(",") { it }}"
    }

    /**
     * Replaces any earlier string under WEB_CONSENT_QUERY_STRING, and the edit is made on the
     * calling thread.
     */
    private fun saveConsentQueryString(value: String) {
        sharedPreferences.edit {
            putString("WEB_CONSENT_QUERY_STRING", value)
        }
    }

    /**
     * The dialog flag is set first; performance consent alone sets the Adobe status, Firebase
     * consent and AppsFlyer, and targeting consent alone switches Braze.
     */
    private fun updateConsent() {
        markDialogShown()
        if (consentDataProvider.isPerformanceConsent()) {
            MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_IN)
            setAnalyticsConsent(true)
        } else {
            MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_OUT)
            setAnalyticsConsent(false)
        }
        appsFlyerUtil.setConsent(consentDataProvider.isPerformanceConsent())
        brazeHelper.toggleBraze(consentDataProvider.isTargetingConsent())
        storeWebConsent()
    }

    /**
     * The write runs in a new coroutine on Dispatchers.IO, so the caller continues before the
     * value is stored.
     */
    private fun saveBoolean(key: String, value: Boolean) {
        CoroutineScope(Dispatchers.IO)
            .launch {
                sharedPreferences.edit {
                    putBoolean(key, value)
                }
            }
    }

    fun setExternalMarketing(value: Boolean) {
        saveBoolean("CONSENT_KEY_EXTERNAL_MARKETING", value)
    }

    /**
     * Besides storing the flag, this hands the value to the advertising id provider off the main
     * thread.
     */
    fun setFunctional(value: Boolean) {
        saveBoolean("CONSENT_KEY_FUNCTIONAL", value)
        syncFunctionalConsent(value)
    }

    fun setPerformance(value: Boolean) {
        saveBoolean("CONSENT_KEY_PERFORMANCE", value)
    }

    fun setTargeting(value: Boolean) {
        saveBoolean("CONSENT_KEY_TARGETING", value)
    }

    /**
     * All four Firebase consent types get one status: GRANTED for true, DENIED for false.
     */
    fun setAnalyticsConsent(isConsented: Boolean) {
        Firebase.analytics.setConsent {
            adStorage =
                if (isConsented) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            analyticsStorage =
                if (isConsented) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            adPersonalization =
                if (isConsented) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            adUserData =
                if (isConsented) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        }
    }

    /**
     * Gives the 1 or 0 used in the web consent string.
     */
    private fun Boolean.toInt(): Int = if (this) 1 else 0

    private fun storeWebConsent() {
        saveConsentQueryString(buildConsentString())
    }

    /**
     * When performance consent is off it resets the privacy state, then saves the web string in
     * either case; the dialog is not marked as shown here.
     */
    fun initConsentIfNeeded() {
        if (!isDialogShown()) {
            if (!consentDataProvider.isPerformanceConsent()) {
                resetConsentState()
            }
            storeWebConsent()
        }
    }

    fun acceptAll() {
        applyAllConsents(true)
        updateConsent()
    }

    /**
     * Reapplies the stored consent to the SDKs without changing any category flag.
     */
    fun refresh() {
        updateConsent()
    }

    fun rejectAll() {
        applyAllConsents(false)
        updateConsent()
    }

    /**
     * The consent manager runs on every shop of the app; nothing in the config switches it off.
     */
    fun isEnabled(): Boolean = true

    /**
     * A missing key counts as not shown.
     */
    private fun isDialogShown(): Boolean =
        sharedPreferences.getBoolean("isConsentDialogShownV2", false)

    /**
     * The first true result also runs initConsentIfNeeded, and it keeps returning true until
     * updateConsent marks the dialog as shown.
     */
    fun shouldShowDialog(): Boolean =
        if (!isDialogShown()) {
            initConsentIfNeeded()
            true
        } else {
            false
        }

    companion object {
        private val TAG = ConsentManager::class.java.simpleName
    }
}
