/*
 * Builds one Retrofit service with the app's Jackson mapper; the public methods pick the path
 * values, and the two reward methods share one endpoint.
 */
package app.api3

import app.json.JsonMapper
import de.belvevel.lib.api.model.referfriend.ReferFriendInvitationResponse
import de.belvevel.lib.api.model.referfriend.ReferFriendResponse
import de.belvevel.lib.api.model.referfriend.ReferFriendRewardResponse
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.create
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Refer-a-friend service: the reward for the referrer and for the invited friend, the customer's
 * invitation link and the overview of their recommendations. Calls are returned unexecuted.
 */
class ReferFriendClient(
    baseUrl: String,
    client: OkHttpClient,
) {

    private val api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create(JsonMapper.json))
        .build()
        .create<ReferFriendApi>()

    /**
     * The type segment selects whose reward is returned: countryCode "DE" gives
     * v1/countries/DE/rewards/referrer here and .../referent below.
     */
    fun getReferrerRewards(countryCode: String): Call<ReferFriendResponse> = api.getRewards(countryCode, "referrer")

    fun getReferentRewards(countryCode: String): Call<ReferFriendResponse> = api.getRewards(countryCode, "referent")

    fun getInvitationLink(countryCode: String): Call<ReferFriendInvitationResponse> = api.getInvitationLink(countryCode)

    /**
     * The getter creates a new Call on each read, which matters because a Retrofit Call can be
     * executed only once.
     */
    val recommendationsOverview: Call<ReferFriendRewardResponse>
        get() = api.getRecommendationsOverview()

    /**
     * Private, so callers go through the wrapper methods above.
     */
    private interface ReferFriendApi {
        @GET("v1/countries/{countryCode}/rewards/{type}")
        fun getRewards(
            @Path("countryCode") countryCode: String,
            @Path("type") type: String,
        ): Call<ReferFriendResponse>

        @GET("v1/countries/{countryCode}/invitation")
        fun getInvitationLink(@Path("countryCode") countryCode: String): Call<ReferFriendInvitationResponse>

        // The overview takes no country; its path has no parameters.
        @GET("v1/recommendations/overview")
        fun getRecommendationsOverview(): Call<ReferFriendRewardResponse>
    }
}
