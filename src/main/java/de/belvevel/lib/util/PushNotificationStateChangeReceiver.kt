/*
 * Turns the system broadcast about a notification's blocked state into analytics events. The
 * blocked flag becomes "off" when blocked and "on" otherwise. Without a channel id, a global event
 * is sent. With a channel id, the id picks the promo, order or payment event name. For the
 * marketing channel, the value is also saved in the push permission preferences. Unrecognised
 * channel ids send nothing.
 */
package de.belvevel.lib.util

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import base.BaseBroadcastReceiver
import app.core.PushPermissionPreferences
import javax.inject.Inject
import app.analytics.Analytics

/**
 * Class that can receive broadcasts when the state of push
 * notifications is changed (on/off). This will be triggered only from the
 * system notifications settings.
 */
class PushNotificationStateChangeReceiver : BaseBroadcastReceiver() {
    @Inject
    lateinit var pushNotificationConsentUtil: PushPermissionPreferences

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // This is null only when the intent or its extras are missing. A missing key reads as
        // false and gives "on".
        val blockedState = intent?.extras?.getBoolean(NotificationManager.EXTRA_BLOCKED_STATE)?.run {
            if (this) "off" else "on"
        }
        // An absent channel extra means the global switch changed rather than a single channel.
        when (intent?.extras?.get(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_ID)) {
            null -> Analytics.trackAction("app.notification_settings.click: global_$blockedState", null)
            else -> intent?.extras?.get(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_ID)?.let { channelId ->
                when (channelId.toString()) {
                    "marketing-notification-channel" -> {
                        Analytics.trackAction("app.notification_settings.click: promo_$blockedState", null)
                        // The same "on"/"off" value used in the event name is stored as the
                        // marketing consent state.
                        pushNotificationConsentUtil.setMarketingFromValue(blockedState)
                    }
                    "parcel-notification" -> Analytics.trackAction("app.notification_settings.click: order_$blockedState", null)
                    "payment-reminder" -> Analytics.trackAction("app.notification_settings.click: payment_$blockedState", null)
                }
            }
        }
    }
}
