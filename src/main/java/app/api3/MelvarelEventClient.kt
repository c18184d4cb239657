/*
 * Wraps a Retrofit service built with the app's Jackson mapper over the given base URL and client;
 * each event goes out as one addEvent call.
 */
package app.api3

import de.belvevel.lib.melvarel.MelvarelModel
import de.belvevel.lib.melvarel.MelvarelService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.create
import app.json.JsonMapper

/** Sends the app's events for the push service to the backend. */
class MelvarelEventClient(
    baseUrl: String,
    client: OkHttpClient
) {

    private val _api: MelvarelService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create(JsonMapper.json))
        .build()
        .create<MelvarelService>()

    /**
     * Every event carries the same key from the companion object.
     */
    fun sendEvent(model: MelvarelModel) = _api.addEvent(API_KEY, model)

    private companion object {
        const val API_KEY = "YOUR_MELVAREL_API_KEY"
    }
}
