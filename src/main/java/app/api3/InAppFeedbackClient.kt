package app.api3

import Tf.a_2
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
     * Sent as the x-caller header on every submission; siteId is likewise fixed per instance.
     */
    private val host = "mobile-app-android"

    private val _api: InAppFeedbackApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(a_2.f())
        .build()
        .create<InAppFeedbackApi>()

    fun submitFeedback(body: InAppFeedbackRequestBody) = _api.submitFeedback(siteId, host, body)
}
