/*
 * Creates the app's notification channels and posts notifications into them. On API 26 and above,
 * the create methods register channels by id through the lazily fetched NotificationManager.
 * showNotification uses that same channel id to pick both a builder and a notification id, so on
 * those versions a channel must exist before posting, or the notification is not shown. Each kind
 * reuses a fixed id, so a new notification replaces the earlier one of the same kind. isValid and
 * canNotify let callers combine app-wide enablement with channel importance before posting.
 */
package app.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import validation.Validator

/**
 * Helper to set up notification channels and show notifications
 */
class NotificationHelper(private val context: Context) : ContextWrapper(context),
    Validator {

    /**
     * Ids under which the notifications of each kind are posted.
     */
    enum class NotificationType(val value: Int) {
        PARCEL_RECEIVED(0),
        MARKETING(1),
        ORDER_STATUS(2),
    }

    companion object {
        /**
         * These strings serve both as channel ids and as the keys showNotification switches on; a
         * channel already created under an old id stays on the device under that id.
         */
        const val PAYMENT_REMINDER_NOTIFICATION_CHANNEL = "payment-reminder"
        const val MARKETING_NOTIFICATION_CHANNEL = "marketing-notification-channel"
        const val PARCEL_NOTIFICATION_CHANNEL = "parcel-notification"
    }

    /**
     * Set only by requireNotificationManager; access it through that method, because reading a
     * lateinit property before it is set throws.
     */
    private lateinit var notificationManager: NotificationManager

    // Looks up the system notification service on first use and keeps it
    private fun requireNotificationManager(): NotificationManager {
        if (!::notificationManager.isInitialized) {
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager
    }

    /**
     * Fetched anew on every access rather than cached.
     */
    private val notificationManagerCompat: NotificationManagerCompat
        get() = NotificationManagerCompat.from(context)

    private fun areNotificationsAllowed(): Boolean =
        notificationManagerCompat.areNotificationsEnabled()

    fun createDefaultChannels() {
        // NotificationChannel exists only from API 26, so older versions return before touching
        // it.
        if (!supportsNotificationChannels()) {
            return
        }

        // set up payment reminder channel
        NotificationChannel(
            PAYMENT_REMINDER_NOTIFICATION_CHANNEL,
            baseContext.getString(StringIds.notification_type_payment_reminder),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            enableLights(true)
            enableVibration(true)
            lightColor = Color.GREEN
            // VISIBILITY_PRIVATE shows the notification on the lock screen but hides its content.
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            requireNotificationManager().createNotificationChannel(this)
        }

        // set up parcel channel
        NotificationChannel(
            PARCEL_NOTIFICATION_CHANNEL,
            baseContext.getString(StringIds.push_notification_channel_name_parcel_notification),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description =
                baseContext.getString(StringIds.push_notification_channel_description_parcel_notification)
            enableLights(true)
            enableVibration(true)
            lightColor = Color.GREEN
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            requireNotificationManager().createNotificationChannel(this)
        }
    }

    /**
     * Note: We do not create channel, if API level is lower than 8.0.
     */
    fun createMarketingChannel(allowSound: Boolean) {
        if (!supportsNotificationChannels()) {
            return
        }

        // Recreating an existing channel cannot raise its importance. Switching from false to true
        // therefore has no effect unless the channel is deleted first, for example through
        // deleteAllChannels.
        val importance =
            if (allowSound)
                NotificationManager.IMPORTANCE_DEFAULT
            else
                NotificationManager.IMPORTANCE_NONE

        NotificationChannel(
            MARKETING_NOTIFICATION_CHANNEL,
            baseContext.getString(StringIds.notification_type_marketing),
            importance
        ).apply {
            enableLights(true)
            enableVibration(true)
            lightColor = Color.GRAY
            // VISIBILITY_PUBLIC shows the full content on the lock screen, unlike the payment and
            // parcel channels.
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            requireNotificationManager().createNotificationChannel(this)
        }
    }

    /**
     * Note: We do not delete channel, if API level is lower than 8.0.
     */
    fun deleteAllChannels() {
        if (!supportsNotificationChannels()) {
            return
        }

        // Removes every channel this app owns, not only the ones created here; recreating a
        // deleted id later restores that channel's earlier user settings.
        requireNotificationManager().notificationChannels.forEach { channel ->
            requireNotificationManager().deleteNotificationChannel(channel.id)
        }
    }

    /**
     * On API 26+ a channel is valid only if notifications are enabled for the app, the channel
     * exists and its importance is not NONE, so a marketing channel created with allowSound false
     * fails. Below 26 only the app-wide switch counts and channelId is ignored.
     */
    override fun isValid(channelId: String): Boolean =
        if (supportsNotificationChannels()) {
            val notificationChannel = notificationManagerCompat.getNotificationChannel(channelId)
            areNotificationsAllowed() && notificationChannel != null &&
                notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
        } else {
            areNotificationsAllowed()
        }

    /**
     * True only when both the caller's flag and the system setting for the app allow it.
     */
    fun canNotify(isAllowed: Boolean) = isAllowed && areNotificationsAllowed()

    /**
     * Displays the notification on tray.
     */
    fun showNotification(
        notificationTitle: String?,
        notificationMessage: String?,
        deepLink: String?,
        channelId: String?,
        activityClass: Class<*>,
        smallIconResourceRef: Int,
        smallIconColorResourceRef: Int
    ) {
        val notification: (
            String?,
            String?,
            Int,
            Int
        ) -> NotificationCompat.Builder = when (channelId) {
            // Null or unknown channel ids fall through to the parcel builder, so they post on the
            // parcel channel.
            PAYMENT_REMINDER_NOTIFICATION_CHANNEL -> ::buildPaymentNotification
            MARKETING_NOTIFICATION_CHANNEL -> ::buildMarketingNotification
            else -> ::buildParcelNotification
        }
        val mNotificationBuilder = notification(
            notificationTitle,
            notificationMessage,
            smallIconResourceRef,
            smallIconColorResourceRef
        )

        val intent = Intent(context, activityClass).also {
            // A null deepLink leaves data unset, so the activity opens without a URI.
            it.data = deepLink?.let(Uri::parse)
        }
        // Every notification uses request code 0. FLAG_UPDATE_CURRENT refreshes the extras of a
        // matching PendingIntent, and an explicit mutability flag is required when targeting API
        // 31 or higher.
        TaskStackBuilder.create(context).run {
            addNextIntent(intent)
            mNotificationBuilder.setContentIntent(
                getPendingIntent(
                    0,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
            // Payment reminders post under the ORDER_STATUS id, so each one replaces the previous
            // reminder; marketing and parcel notifications each use their own id.
            when (channelId) {
                PAYMENT_REMINDER_NOTIFICATION_CHANNEL -> notify(
                    NotificationType.ORDER_STATUS.value,
                    mNotificationBuilder.build()
                )
                MARKETING_NOTIFICATION_CHANNEL -> notify(
                    NotificationType.MARKETING.value,
                    mNotificationBuilder.build()
                )
                else -> notify(
                    NotificationType.PARCEL_RECEIVED.value,
                    mNotificationBuilder.build()
                )
            }
        }
    }

    private fun buildPaymentNotification(
        notificationTitle: String?,
        notificationMessage: String?,
        smallIconResourceRef: Int,
        smallIconColorResourceRef: Int
    ): NotificationCompat.Builder =
        buildChannelNotification(
            notificationTitle,
            notificationMessage,
            PAYMENT_REMINDER_NOTIFICATION_CHANNEL,
            smallIconResourceRef,
            smallIconColorResourceRef
        )

    private fun buildParcelNotification(
        notificationTitle: String?,
        notificationMessage: String?,
        smallIconResourceRef: Int,
        smallIconColorResourceRef: Int
    ): NotificationCompat.Builder =
        buildChannelNotification(
            notificationTitle,
            notificationMessage,
            PARCEL_NOTIFICATION_CHANNEL,
            smallIconResourceRef,
            smallIconColorResourceRef
        )

    private fun buildMarketingNotification(
        notificationTitle: String?,
        notificationMessage: String?,
        smallIconResourceRef: Int,
        smallIconColorResourceRef: Int
    ): NotificationCompat.Builder =
        buildChannelNotification(
            notificationTitle,
            notificationMessage,
            MARKETING_NOTIFICATION_CHANNEL,
            smallIconResourceRef,
            smallIconColorResourceRef
        )

    /**
     * BigTextStyle lets the full message expand beyond one line, and setAutoCancel removes the
     * notification when it is tapped. Below API 26 the channel id is ignored, and setPriority
     * decides how prominently it appears.
     */
    private fun buildChannelNotification(
        notificationTitle: String?,
        notificationMessage: String?,
        channelId: String,
        smallIconResourceRef: Int,
        smallIconColorResourceRef: Int
    ): NotificationCompat.Builder =
        NotificationCompat.Builder(context, channelId)
            .setContentTitle(notificationTitle)
            .setContentText(notificationMessage)
            .setSmallIcon(smallIconResourceRef)
            .setColor(
                ContextCompat.getColor(
                    context,
                    smallIconColorResourceRef
                )
            )
            .setStyle(NotificationCompat.BigTextStyle().bigText(notificationMessage))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)

    /**
     * Every channel method checks this first, since channels exist only from API 26.
     */
    fun supportsNotificationChannels() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
