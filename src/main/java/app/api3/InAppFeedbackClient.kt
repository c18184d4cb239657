/*
 * Builds an InAppFeedbackApi proxy bound to one site id and submits feedback bodies under a fixed
 * caller name.
 */
package app.api3

import retrofit2.converter.jackson.JacksonConverterFactory
import de.belvevel.lib.api.model.inappfeedback.InAppFeedbackRequestBody
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

class InAppFeedbackClient(
    private val baseUrl: String,
    private val client: OkHttpClient,
    private val siteId: Int,
) {

    /**
     * Sent as the x-caller header on every submission from this client.
     */
    private val host = "mobile-app-android"

    private val _api: InAppFeedbackApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create())
        .build()
        .create<InAppFeedbackApi>()

    fun submitFeedback(body: InAppFeedbackRequestBody) = _api.submitFeedback(siteId, host, body)
}
