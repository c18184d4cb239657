/*
 * Declares Retrofit suspend endpoints for one cart, each addressed by the siteId and sid path
 * segments. Retrofit generates the implementation, and every call returns the raw Response so
 * callers can inspect the status and error body. Reads are GETs of the cart, its summary and its
 * totals. Changes are PATCHes of the cart and of frequencyInterval, and shipping fees are
 * requested by POST with a body.
 */
package app.cart

import de.belvevel.lib.api.api.params.CartApiBody
import de.belvevel.lib.api.api.params.FrequencyIntervalBody
import de.belvevel.lib.api.api.params.ShippingFeesApiBody
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.api.model.cart.Summary
import de.belvevel.lib.api.model.cart.logisticsfees.LogisticFee
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The shop cart of one session (sid) on one site.
 */
interface CartApi {

    /**
     * sId is declared nullable, but Retrofit rejects a null path value with an
     * IllegalArgumentException before any request is sent.
     */
    @Headers("Accept: application/json")
    @GET("v2/sites/{siteId}/{sid}")
    suspend fun getDetails(
        @Path("sid") sId: String?,
        @Path("siteId") siteId: Int,
    ): Response<CartModel>

    /**
     * Content-Type is supplied per call by the caller, unlike the fixed header on getShippingFees
     * and updateFrequencyInterval.
     */
    @Headers("Accept: application/json")
    @PATCH("v2/sites/{siteId}/{sid}")
    suspend fun updateCart(
        @Path("sid") sId: String?,
        @Path("siteId") siteId: Int,
        @Body body: CartApiBody,
        @Header("Content-Type") contentType: String,
    ): Response<CartModel>

    @Headers("Accept: application/json")
    @GET("v2/sites/{siteId}/{sid}/summary")
    suspend fun getCartSummary(
        @Path("sid") sId: String?,
        @Path("siteId") siteId: Int,
    ): Response<Summary>

    /**
     * Parameters come in the order body, siteId, sid, unlike the other methods; Retrofit binds
     * them by annotation, so only positional callers must follow this order.
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json")
    @POST("v2/sites/{siteId}/{sid}/logisticsFees")
    suspend fun getShippingFees(
        @Body body: ShippingFeesApiBody,
        @Path("siteId") siteId: Int,
        @Path("sid") sId: String?,
    ): Response<LogisticFee>

    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json")
    @PATCH("v2/sites/{siteId}/{sid}/frequencyInterval")
    suspend fun updateFrequencyInterval(
        @Path("sid") sId: String?,
        @Path("siteId") siteId: Int,
        @Body body: FrequencyIntervalBody,
    ): Response<CartModel>

    @Headers("Accept: application/json")
    @GET("v2/sites/{siteId}/{sid}/totals")
    suspend fun getCartTotals(
        @Path("sid") sId: String?,
        @Path("siteId") siteId: Int,
    ): Response<CartModel>
}
