/*
 * Wraps each call to the notification data source in a cold Flow that emits the single result,
 * which may be null, and then completes. flowOn(Dispatchers.IO) moves the data source call onto
 * the IO dispatcher, so collectors can stay on any dispatcher. Nothing runs until the returned
 * flow is collected, and each collection repeats the call. The functions are marked suspend but
 * only build the flow.
 */
package app.notification

import de.belvevel.lib.api.model.notificationcenter.NotificationCenterResponse
import de.belvevel.lib.api.model.notificationcenter.NotificationSettingsResponse
import de.belvevel.lib.api.model.notificationcenter.NotificationStatusBody
import app.notifications.NotificationCenterDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class NotificationCenterRepository(
    private val dataSource: NotificationCenterDataSource
) : NotificationRepository {

    /**
     * The data source is called only when a collector subscribes, not when this function returns.
     */
    override suspend fun fetchNotifications(customerId: Int, language: String, securityToken: String): Flow<NotificationCenterResponse?> {
        return flow {
            val response = dataSource.fetchNotifications(customerId, language, securityToken)
            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun fetchNotificationSettings(customerId: Int, language: String, securityToken: String): Flow<NotificationSettingsResponse?> {
        return flow {
            val settings = dataSource.fetchNotificationSettings(customerId, language, securityToken)
            emit(settings)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Follows the same pattern as the fetches: the update is sent only when the flow is collected.
     */
    override suspend fun updateNotificationStatus(customerId: Int, language: String, securityToken: String, body: NotificationStatusBody): Flow<NotificationCenterResponse?> {
        return flow {
            val response = dataSource.updateNotificationStatus(customerId, language, securityToken, body)
            emit(response)
        }.flowOn(Dispatchers.IO)
    }

}
