package tracking

import de.belvevel.lib.api.model.tracking.BackendTrackingBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Declares one Retrofit endpoint that posts a tracking body to a path under the base URL, together
 * with the event kinds that pair a name with a payload builder.
 */
interface TrackingApi {
    /**
     * The whole relative URL comes from eventPath, and Retrofit URL-encodes it as a single path
     * value.
     */
    @POST("{eventPath}")
    suspend fun trackEvent(
        @Path("eventPath") eventPath: String,
        @Header("Device-Type") deviceType: String,
        @Body payload: BackendTrackingBody,
    ): Response<Any>

    /**
     * The payload is a function, so the body is built only when the function is invoked, not when
     * the event object is created.
     */
    sealed class TrackingEvent(
        val name: String,
        val createPayload: () -> BackendTrackingBody,
    ) {
        class CartUpdated(createPayload: () -> BackendTrackingBody) : TrackingEvent("cart-updated", createPayload)
        class PageVisit(createPayload: () -> BackendTrackingBody) : TrackingEvent("page-visit", createPayload)
        class ProductGroupView(createPayload: () -> BackendTrackingBody) : TrackingEvent("product-group-view", createPayload)
        class ProductView(createPayload: () -> BackendTrackingBody) : TrackingEvent("product-view", createPayload)
        class SearchEvent2(createPayload: () -> BackendTrackingBody) : TrackingEvent("search", createPayload)
    }
}
