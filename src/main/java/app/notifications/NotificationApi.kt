/*
 * Retrofit declarations for the notification center: two GETs and one PATCH, all under
 * v1/customers/{customerId}. Every call puts the language in the query string and the security
 * token in the x-security-token header, and every return type is nullable.
 */
package app.notifications

import de.belvevel.lib.api.model.notificationcenter.NotificationCenterResponse
import de.belvevel.lib.api.model.notificationcenter.NotificationSettingsResponse
import de.belvevel.lib.api.model.notificationcenter.NotificationStatusBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The customer settings service's notification center: the customer's in-app messages and
 * notification settings. The security token authorizes the customer.
 */
interface NotificationApi {
    /**
     * This path is shared with updateNotificationStatus, and only the HTTP method and the PATCH
     * body tell them apart. With customerId 42 it becomes v1/customers/42/notifications, resolved
     * against the base URL given to Retrofit.
     */
    @GET("v1/customers/{customerId}/notifications")
    suspend fun fetchNotifications(
        @Path("customerId") customerId: Int,
        @Query("language") language: String,
        @Header("x-security-token") securityToken: String,
    ): NotificationCenterResponse?

    @GET("v1/customers/{customerId}/notification-settings")
    suspend fun fetchNotificationSettings(
        @Path("customerId") customerId: Int,
        @Query("language") language: String,
        @Header("x-security-token") securityToken: String,
    ): NotificationSettingsResponse?

    @PATCH("v1/customers/{customerId}/notifications")
    suspend fun updateNotificationStatus(
        @Path("customerId") customerId: Int,
        @Query("language") language: String,
        @Header("x-security-token") securityToken: String,
        @Body body: NotificationStatusBody,
    ): NotificationCenterResponse?
}
