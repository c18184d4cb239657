/*
 * Retrofit endpoints that register and remove a push subscription for one shop; the caller
 * supplies the Content-Type and client id headers, and neither response has a body.
 */
package app.api3

import de.belvevel.lib.api.model.pns.PushNotificationRequestModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface PushSubscriptionApi {
    @POST("shops/{shopId}/subscriptions")
    fun subscribe(
        @Path("shopId") shopId: Int,
        @Header("Content-Type") contentType: String,
        @Header("x-client-id") clientId: String,
        @Body body: PushNotificationRequestModel,
    ): Call<Void>

    /**
     * Removal is a POST to a delete sub-path, not an HTTP DELETE.
     */
    @POST("shops/{shopId}/subscriptions/delete")
    fun unsubscribe(
        @Path("shopId") shopId: Int,
        @Header("Content-Type") contentType: String,
        @Header("x-client-id") clientId: String,
        @Body body: PushNotificationRequestModel,
    ): Call<Void>
}
