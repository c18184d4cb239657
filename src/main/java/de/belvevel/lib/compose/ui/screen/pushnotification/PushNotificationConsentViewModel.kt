/*
 * Backs a push-notification consent popup and its confirmation step. Each choice handler stores
 * the enabled flag, syncs the country, sends tracking events and then refreshes the push
 * subscription. That order matters because the refresh reads the flag just written. It also builds
 * the onboarding pages and tracks when the popup is shown or the privacy link is opened.
 */
package de.belvevel.lib.compose.ui.screen.pushnotification

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.adobe.marketing.mobile.MobileCore
import de.belvevel.R
import de.belvevel.lib.presentation.login.BasicNavWebActivity
import app.url.AppUrlBuilder
import ui.CountrySync
import xf.PushPage
import xf.PushPreferences
import app.locale.CountryManager as CountryUtil
import zi.PushSubscription
import zi.Tracker

class PushNotificationConsentViewModel(
    private val countryUtil: CountryUtil,
    private val sharedPreferences: SharedPreferences,
    private val context: Context,
) : ViewModel() {

    /**
     * Enables push before the promo check and the refresh, so both of them read the new true flag.
     */
    fun onOkClicked() {
        PushPreferences.setEnabled(context, true)
        syncCountryPreference()
        trackPromoShown()
        Tracker.track("pn_opt_in", null)
        // Builds the action name "app.notification_settings.popup.click: ok".
        MobileCore.trackAction(popupEventName + ".click: ok", null)
        refreshPushSubscription()
    }

    /**
     * Only records the click. No preference or subscription is changed here.
     */
    fun onAllowClicked() {
        MobileCore.trackAction(popupConfirmationEventName + ".click: allow", null)
    }

    fun onCloseClicked() {
        PushPreferences.setEnabled(context, false)
        syncCountryPreference()
        Tracker.track("pn_opt_out", null)
        MobileCore.trackAction(popupEventName + ".click: close_button", null)
        refreshPushSubscription()
    }

    /**
     * Returns a new list on each call. The drawables run three, two, one, while titles and bodies
     * run 1 to 3.
     */
    fun createPages(): ArrayList<PushPage> {
        return ArrayList<PushPage>().apply {
            add(PushPage(R.drawable.push_view_three, R.string.push_title_1, R.string.push_body_1))
            add(PushPage(R.drawable.push_view_two, R.string.push_title_2, R.string.push_body_2))
            add(PushPage(R.drawable.push_view_one, R.string.push_title_3, R.string.push_body_3))
        }
    }

    fun trackShown() {
        MobileCore.trackAction("$popupEventName: shown", null)
    }

    fun openPrivacyPolicy(context: Context) {
        BasicNavWebActivity.launcher.start(context, AppUrlBuilder.instance.privacyPolicyUrl())
        MobileCore.trackAction("$popupEventName.click: privacy_policies", null)
    }

    fun trackConfirmationShown() {
        MobileCore.trackAction("$popupConfirmationEventName: shown", null)
    }

    /**
     * Does the same as onCloseClicked but reports under the confirmation popup's event prefix.
     */
    fun onNotAllowClicked() {
        PushPreferences.setEnabled(context, false)
        syncCountryPreference()
        Tracker.track("pn_opt_out", null)
        MobileCore.trackAction("$popupConfirmationEventName.click: not_allow", null)
        refreshPushSubscription()
    }

    private val clickEventName = "app.notification_settings.click"
    private val popupEventName = "app.notification_settings.popup"
    private val popupConfirmationEventName = "app.notification_settings.popup_confirmation"

    /**
     * The token is set from the stored flag, so this must run after setEnabled. Pending state is
     * cleared last.
     */
    private fun refreshPushSubscription() {
        val pushSubscription = PushSubscription(context.applicationContext)
        pushSubscription.prepare()
        pushSubscription.register()
        pushSubscription.setToken(PushPreferences.isEnabled(context))
        PushPreferences.clearPending(context)
    }

    /**
     * Sends promo_on only when the stored flag reads enabled.
     */
    private fun trackPromoShown() {
        if (PushPreferences.isEnabled(context)) {
            MobileCore.trackAction("$clickEventName: promo_on", null)
        }
    }

    private fun syncCountryPreference() {
        CountrySync.syncCountry(countryUtil, context)
    }
}
