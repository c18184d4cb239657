/*
 * Builds one Retrofit service per instance from the given base URL, OkHttp client and shared JSON
 * converter, then hands addCoupon calls straight to the service's Call-returning endpoint, which
 * is marked deprecated. The caller chooses whether to execute or enqueue the Call.
 */
package coupon

import de.belvevel.lib.api.api.params.CouponApiBody
import de.belvevel.lib.api.model.cart.CartModel
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import app.util.JsonConfig

class CouponApi(private val baseUrl: String, private val client: OkHttpClient) {
    /**
     * Retrofit rejects a base URL that does not end in a slash, so a bad baseUrl fails when this
     * class is constructed.
     */
    private val service =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(JsonConfig.getConverterFactory())
            .build()
            .create(CouponService::class.java)

    fun addCoupon(
        couponApiBody: CouponApiBody,
        sId: String,
        siteId: Int,
    ): Call<CartModel> = service.addCoupon(couponApiBody, sId, siteId)
}
