/*
 * Builds a CampaignTrackingApi proxy and fills in the site id and a key chosen by the sandbox flag
 * on each tracking call.
 */
package app.api3

import retrofit2.converter.jackson.JacksonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

class CampaignTrackingClient(
    private val baseUrl: String,
    private val siteId: Int,
    private val client: OkHttpClient,
    private val sandbox: Boolean,
) {

    private val _api: CampaignTrackingApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create())
        .build()
        .create<CampaignTrackingApi>()

    /**
     * The key comes from the constructor's sandbox flag, so one instance always sends the same
     * key. The returned Call has not been executed yet.
     */
    fun trackCampaign(deviceId: String, campaignId: String) = _api.trackCampaign(
        siteId = siteId,
        apiKey = if (sandbox) "YOUR_CAMPAIGN_SANDBOX_API_KEY" else "YOUR_CAMPAIGN_API_KEY",
        deviceId = deviceId,
        campaignId = campaignId
    )
}
