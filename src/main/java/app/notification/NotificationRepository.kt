/*
 * Declares the notification center's three calls, each returning a flow. The same customer id,
 * language and security token go to every call, and the status update also sends a body. The
 * flows' element types are nullable.
 */
package app.notification

import de.belvevel.lib.api.model.notificationcenter.NotificationCenterResponse
import de.belvevel.lib.api.model.notificationcenter.NotificationSettingsResponse
import de.belvevel.lib.api.model.notificationcenter.NotificationStatusBody
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    suspend fun fetchNotifications(customerId: Int, language: String, securityToken: String): Flow<NotificationCenterResponse?>

    suspend fun fetchNotificationSettings(customerId: Int, language: String, securityToken: String): Flow<NotificationSettingsResponse?>

    /**
     * Sends the body and yields the same response type as fetchNotifications.
     */
    suspend fun updateNotificationStatus(customerId: Int, language: String, securityToken: String, body: NotificationStatusBody): Flow<NotificationCenterResponse?>
}
