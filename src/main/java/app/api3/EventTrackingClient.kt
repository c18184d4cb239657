/*
 * Builds an EventTrackingApi proxy with scalar and Jackson converters and forwards tracking events
 * unchanged.
 */
package app.api3

import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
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
     * Retrofit asks converter factories in the order they were added, so ScalarsConverterFactory.create() is tried before
     * JacksonConverterFactory.create(JsonMapper.json).
     */
    private val _api: EventTrackingApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(JacksonConverterFactory.create(JsonMapper.json))
        .build()
        .create<EventTrackingApi>()

    /**
     * Scalars handles only strings, primitives and their boxed types. The ZootopiaTrackingBody
     * payload and the Any? response therefore fall through to Jackson with JsonMapper.json.
     */
    fun trackEvent(siteId: Int, payload: ZootopiaTrackingBody) = _api.trackEvent(siteId, payload)
}
