package app.notificationcenter

/**
 * Whether the customer has notifications not yet seen; drives the unread badge.
 */
data class NewNotificationState(val newNotifications: Boolean)
