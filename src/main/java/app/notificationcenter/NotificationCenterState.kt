/*
 * Loading and error flags for the notification center screen.
 */
package app.notificationcenter

data class NotificationCenterState(val error: Boolean = false, val loading: Boolean = false)
