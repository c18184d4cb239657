package tracking

import app.analytics.Analytics

/**
 * Tracks the notification center: whether the unread badge was shown when it opened, and each
 * opened message with its status and topic.
 */
class DataTracker {

    fun trackBadge(isPushVisible: Boolean) {
        Analytics.trackState(
            "app.notification_center",
            mapOf(
                "app.page.pagetype" to "notification center",
                "app.page.badgestatus" to if (isPushVisible) "on" else "off"
            )
        )
    }

    fun trackEvent(status: String?, topic: String?) {
        Analytics.trackAction(
            "app.notification_center.click: message",
            mapOf(
                "app.page.pagetype" to "notification center",
                "app.notification.status" to status,
                "app.notification.topic" to topic
            )
        )
    }
}
