/*
 * Retrofit POST reporting a campaign for a device: the site goes in the path, the key in
 * x-api-key, and the ids in the query.
 */
package app.api3

import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CampaignTrackingApi {
    @POST("v4/campaigns/tracking/{siteId}")
    fun trackCampaign(
        @Path("siteId") siteId: Int,
        @Header("x-api-key") apiKey: String,
        @Query("deviceId") deviceId: String,
        @Query("campaignId") campaignId: String
    ): Call<String>
}
