package notification.consent

import android.app.Activity
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.contextapi.ConfigStore
import app.core.PushPermissionPreferences
import app.url.UrlManager
import de.belvevel.R
import de.belvevel.lib.presentation.base.BasicNavWebActivity

/**
 * Backs the push consent screen shown from SplashActivity. Every choice that leaves the screen
 * sets "don't show again", because SplashActivity opens the screen for as long as that flag is
 * unset.
 */
class PushConsentViewModel(
    private val pushPermissionPreferences: PushPermissionPreferences,
    private val context: Context,
    private val contextConfigData: ConfigStore,
    private val urlManager: UrlManager,
) : ViewModel() {

    val consentItems: List<ReviewCountPerStar> = listOf(
        ReviewCountPerStar(R.drawable.push_view_three, R.string.push_title_1, R.string.push_body_1),
        ReviewCountPerStar(R.drawable.push_view_two, R.string.push_title_2, R.string.push_body_2),
        ReviewCountPerStar(R.drawable.push_view_one, R.string.push_title_3, R.string.push_body_3),
    )

    fun isSystemNotificationEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * The skip button stays hidden while the system blocks notifications for the app, so the
     * choice is made with the buttons below the pager.
     */
    fun isSkipButtonVisible(): Boolean = isSystemNotificationEnabled()

    fun onOptIn() {
        pushPermissionPreferences.setMarketingEnabled(true)
        pushPermissionPreferences.setDontShowAgain()
        Analytics.trackAction("$popupEventName.click: ok", null)
    }

    fun onNotNow() {
        pushPermissionPreferences.setMarketingEnabled(false)
        pushPermissionPreferences.setDontShowAgain()
        Analytics.trackAction("$popupEventName.click: close_button", null)
    }

    /**
     * Leaves the marketing flag as it is.
     */
    fun onLater() {
        pushPermissionPreferences.setDontShowAgain()
    }

    fun trackPromoOn() {
        Analytics.trackAction("$clickEventName: promo_on", null)
    }

    fun trackCloseClicked() {
        Analytics.trackAction("$popupConfirmationEventName.click: not_allow", null)
    }

    fun trackConfirmationAllow() {
        Analytics.trackAction("$popupConfirmationEventName.click: allow", null)
    }

    fun trackLaterClicked() {
        Analytics.trackAction("$popupEventName.click: later", null)
    }

    fun trackAllowClicked() {
        Analytics.trackAction("$popupEventName.click: allow", null)
    }

    /**
     * Opens the privacy policy of the current shop.
     */
    fun onLinkClick(activity: Activity) {
        val path = contextConfigData.staticConfig.paths.dataProtectionPrivacy
        BasicNavWebActivity.start(activity, urlManager.toAbsoluteUrl(path))
        Analytics.trackAction("$popupEventName.click: privacy_policies", null)
    }

    private val clickEventName = "app.notification_settings.click"
    private val popupEventName = "app.notification_settings.popup"
    private val popupConfirmationEventName = "app.notification_settings.popup_confirmation"
}
