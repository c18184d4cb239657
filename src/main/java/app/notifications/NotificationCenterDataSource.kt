package app.notifications

import de.belvevel.lib.api.model.notificationcenter.NotificationStatusBody

/**
 * Remote source of the notification center. A failed call throws (HttpException or IOException) to
 * the collector of the repository's flow.
 */
class NotificationCenterDataSource(private val api: NotificationApi) {

    suspend fun fetchNotifications(customerId: Int, language: String, securityToken: String) =
        api.fetchNotifications(customerId, language, securityToken)

    suspend fun fetchNotificationSettings(customerId: Int, language: String, securityToken: String) =
        api.fetchNotificationSettings(customerId, language, securityToken)

    suspend fun updateNotificationStatus(customerId: Int, language: String, securityToken: String, body: NotificationStatusBody) =
        api.updateNotificationStatus(customerId, language, securityToken, body)
}
