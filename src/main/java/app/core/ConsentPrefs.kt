/*
 * Reads the user's consent choices and related flags from the injected SharedPreferences. Nothing
 * here writes them, so they must be stored elsewhere under these same keys. Every boolean defaults
 * to false when its key is absent, so a fresh install counts as no consent and no dialog shown,
 * and the web consent string stays null until it is stored.
 */
package app.core

import android.content.SharedPreferences

class ConsentPrefs(private val sharedPreferences: SharedPreferences) {

    fun isMarketingConsent(): Boolean =
        sharedPreferences.getBoolean(Companion.CONSENT_KEY_EXTERNAL_MARKETING, false)

    fun isFunctionalConsent(): Boolean =
        sharedPreferences.getBoolean(Companion.CONSENT_KEY_FUNCTIONAL, false)

    fun isPerformanceConsent(): Boolean =
        sharedPreferences.getBoolean(Companion.CONSENT_KEY_PERFORMANCE, false)

    fun isTargetingConsent(): Boolean =
        sharedPreferences.getBoolean(Companion.CONSENT_KEY_TARGETING, false)

    fun isConsentDialogShown(): Boolean =
        sharedPreferences.getBoolean(Companion.IS_CONSENT_DIALOG_SHOWN, false)

    fun getWebConsentQueryString(): String? =
        sharedPreferences.getString(Companion.WEBVIEW_CONSENT_QUERY_STRING, null)

    companion object {
        private const val CONSENT_KEY_EXTERNAL_MARKETING = "CONSENT_KEY_EXTERNAL_MARKETING"
        private const val CONSENT_KEY_FUNCTIONAL = "CONSENT_KEY_FUNCTIONAL"
        private const val CONSENT_KEY_PERFORMANCE = "CONSENT_KEY_PERFORMANCE"
        private const val CONSENT_KEY_TARGETING = "CONSENT_KEY_TARGETING"
        // Unlike the other keys this one is camelCase, and the exact spelling must match the
        // writer's.
        private const val IS_CONSENT_DIALOG_SHOWN = "isConsentDialogShown"
        private const val WEBVIEW_CONSENT_QUERY_STRING = "WEB_CONSENT_QUERY_STRING"
    }
}
