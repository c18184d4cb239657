/*
 * Switches the Braze SDK on and off and keeps its user state in step with the app. Enabling turns
 * the SDK on, marks the current user subscribed to push, switches to the logged-in customer if
 * there is one, asks for the user asynchronously so `LastShopIdCallback` can store the shop id,
 * and registers the push token. Disabling runs on the IO dispatcher instead: it unsubscribes,
 * requests a data flush, waits, then disables the SDK.
 */
package app.braze

import android.content.Context
import app.auth.LoginStatusChecker
import app.locale.CountryManager
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.braze.enums.DeviceKey
import com.braze.enums.NotificationSubscriptionType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.EnumSet

class BrazeManager(
    val context: Context,
    private val pushToken: String?,
    private val ioDispatcher: CoroutineDispatcher,
    private val sessionController: LoginStatusChecker,
    val countryManager: CountryManager,
) {

    private val tag = "BrazeLocal"

    /**
     * Prepares a builder that limits device data to notifications-enabled, model, timezone and
     * Android version.
     */
    private fun configureDeviceAllowlist() {
        BrazeConfig.Builder()
            .setDeviceObjectAllowlistEnabled(true)
            .setDeviceObjectAllowlist(
                EnumSet.of(
                    DeviceKey.NOTIFICATIONS_ENABLED,
                    DeviceKey.MODEL,
                    DeviceKey.TIMEZONE,
                    DeviceKey.ANDROID_VERSION,
                ),
            )
    }

    fun toggleBraze(enable: Boolean) {
        if (enable) {
            Braze.enableSdk(context)
            configureDeviceAllowlist()
            val currentUser = Braze.getInstance(context).currentUser
            currentUser?.setPushNotificationSubscriptionType(NotificationSubscriptionType.SUBSCRIBED)
            // `changeUser` runs only when a customer id is known; otherwise the current Braze user
            // is left as it is.
            val customerId = sessionController.customerId
            if (customerId != null) {
                Braze.getInstance(context).changeUser(customerId)
            }
            // The callback receives the user later and writes the current country's site id into
            // it.
            Braze.getInstance(context).getCurrentUser(LastShopIdCallback(this))
            updatePushToken(pushToken)
        } else {
            // Unsubscribe and flush pending data before the SDK is switched off
            CoroutineScope(ioDispatcher).launch {
                val currentUser = Braze.getInstance(context).currentUser
                currentUser?.setPushNotificationSubscriptionType(NotificationSubscriptionType.UNSUBSCRIBED)
                Braze.getInstance(context).requestImmediateDataFlush()
                // The two-second pause gives the requested flush time to go out before the SDK is
                // disabled.
                delay(2000)
                Braze.disableSdk(context)
            }
        }
    }

    fun wipeData() {
        // While the SDK is disabled this does nothing; after `toggleBraze(false)` that holds only
        // once its delayed disable has run.
        if (!Braze.isDisabled) {
            Braze.wipeData(context)
        }
    }

    private fun updatePushToken(pushToken: String?) {
        // The token is set only while the SDK is enabled, so a null or new token is ignored after
        // disabling.
        if (!Braze.isDisabled) {
            Braze.getInstance(context).registeredPushToken = pushToken
        }
    }
}
