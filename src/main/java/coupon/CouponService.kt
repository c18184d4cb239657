/*
 * Declares the Retrofit endpoints that remove a coupon from, or add one to, the cart addressed by
 * the siteId and sid path segments. Each endpoint returns the updated CartModel and sends the same
 * JSON content headers plus a fixed X-Caller tag.
 */
package coupon

import de.belvevel.lib.api.api.params.CouponApiBody
import de.belvevel.lib.api.model.cart.CartModel
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface CouponService {

    /**
     * The coupon code travels in the query string because this DELETE carries no body.
     */
    @DELETE("v2/sites/{siteId}/{sid}/removeCoupon ")
    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json",
        "X-Caller: shop-checkout",
    )
    suspend fun removeCoupon(
        @Path("sid") sId: String,
        @Path("siteId") siteId: Int,
        @Query("couponCode") couponCode: String,
    ): Response<CartModel>

    /**
     * Hits the same PATCH path as addCouponSuspend but returns a Call, for callers outside
     * coroutines.
     */
    @Deprecated("")
    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json",
        "X-Caller: shop-checkout",
    )
    @PATCH("v2/sites/{siteId}/{sid}/addCoupon ")
    fun addCoupon(
        @Body couponCode: CouponApiBody,
        @Path("sid") sId: String,
        @Path("siteId") siteId: Int,
    ): Call<CartModel>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json",
        "X-Caller: shop-checkout",
    )
    /**
     * Returning Response instead of a bare CartModel means HTTP error statuses come back as a
     * response to inspect rather than being thrown.
     */
    @PATCH("v2/sites/{siteId}/{sid}/addCoupon ")
    suspend fun addCouponSuspend(
        @Body couponCode: CouponApiBody,
        @Path("sid") sId: String,
        @Path("siteId") siteId: Int,
    ): Response<CartModel>
}
