/*
 * Retrofit POST that submits feedback for a site and names the caller in the x-caller header.
 */
package app.api3

import de.belvevel.lib.api.model.inappfeedback.InAppFeedbackRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface InAppFeedbackApi {
    /**
     * Retrofit's built-in converter returns a ResponseBody raw, so the reply is not decoded.
     */
    @POST("v1/in-app-feedback/sites/{siteId}")
    fun submitFeedback(
        @Path("siteId") siteId: Int,
        @Header("x-caller") host: String,
        @Body body: InAppFeedbackRequestBody,
    ): Call<ResponseBody?>
}
