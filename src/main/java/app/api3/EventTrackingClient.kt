package app.api3

import Tf.a_2
import Vf.k_2
import app.json.JsonMapper
import de.belvevel.lib.api.model.recommendation.ZootopiaTrackingBody
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

class EventTrackingClient(
    baseUrl: String,
    client: OkHttpClient
) {

    /**
     * Retrofit asks converter factories in the order they were added, so k_2.f() is tried before
     * a_2.g(JsonMapper.json).
     */
    private val _api: EventTrackingApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(k_2.f())
        .addConverterFactory(a_2.g(JsonMapper.json))
        .build()
        .create<EventTrackingApi>()

    fun trackEvent(siteId: Int, payload: ZootopiaTrackingBody) = _api.trackEvent(siteId, payload)
}
