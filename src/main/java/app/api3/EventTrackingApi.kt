/*
 * Retrofit POST that sends a ZootopiaTrackingBody as the request body to the site's events path.
 */
package app.api3

import de.belvevel.lib.api.model.recommendation.ZootopiaTrackingBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface EventTrackingApi {
    @POST("events/sites/{site_id}")
    fun trackEvent(@Path("site_id") siteId: Int, @Body payload: ZootopiaTrackingBody): Call<Any?>
}
