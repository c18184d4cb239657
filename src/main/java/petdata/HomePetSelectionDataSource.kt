package petdata

import apiresult.ApiCallResult
import apiresult.SafeCall
import de.belvevel.lib.api.model.personalisation.PetListResponse
import app.json.JsonMapper
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/** The home feed's pet type list; the session id goes in the shop_user_id header like the other home feed calls. */
interface HomePetSelectionApi {
    @GET("homefeed/pettypes/v1/sites/{siteId}/{locale}")
    suspend fun fetchPetList(
        @Header("shop_user_id") sid: String?,
        @Path("siteId") siteId: Int,
        @Path("locale") locale: String,
    ): Response<PetListResponse>
}

/** Loads the pet types for the home header; any failure comes back as [ApiCallResult.Failure]. */
class HomePetSelectionDataSource(private val api: HomePetSelectionApi) {
    suspend fun fetchPetList(siteId: Int, locale: String, sid: String): ApiCallResult<PetListResponse> =
        SafeCall.safeCall { api.fetchPetList(sid.ifEmpty { null }, siteId, locale) }
}

object HomePetSelectionApiFactory {
    fun create(baseUrl: String, client: OkHttpClient): HomePetSelectionApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create(JsonMapper.get()))
        .build()
        .create(HomePetSelectionApi::class.java)
}
