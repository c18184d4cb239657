/*
 * Sends a coupon to the cart service and reports the outcome to a listener. applyCoupon builds a
 * fresh session-renewal client and a CouponApi for the configured cart base URL. It then enqueues
 * an add-coupon call that carries the session id and the current site id. The shared callback
 * turns each response into either an applied or a rejected result, and a rejection may be followed
 * by cart messages.
 */
package app.coupon

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.auth.SessionClientProvider
import app.contracts.DataSourceFactory
import app.locale.CountryManager
import app.util2.ensureTrailingSlash
import coupon.CouponApi
import de.belvevel.lib.api.api.params.CouponApiBody
import de.belvevel.lib.api.model.cart.CartMessage
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.api.model.contextapi.StaticConfig

class CouponApplier(
    private val countryManager: CountryManager,
    private val sidCookieUtil: DataSourceFactory,
    private val httpClientHelper: SessionClientProvider,
    val listener: CouponApplyListener,
    private val staticConfig: StaticConfig
) {

    /**
     * When a rejection carries messages, onCouponRejected is called first and onMessages second.
     */
    interface CouponApplyListener {
        fun onCouponRejected()
        fun onCouponApplied(cartModel: CartModel)
        fun onMessages(messages: List<CartMessage>)
    }

    private val callback = object : Callback<CartModel> {
        override fun onFailure(call: Call<CartModel>, t: Throwable) {
            listener.onCouponRejected()
        }

        override fun onResponse(call: Call<CartModel>, response: Response<CartModel>) {
            if (response.isSuccessful()) {
                // A coupon counts as applied only when the body exists and its discounts list is
                // non-empty. A null body, or null or empty discounts, falls to the rejection
                // branch.
                if (!response.body()?.discounts.isNullOrEmpty() == true) {
                    response.body()?.let { listener.onCouponApplied(it) }
                } else {
                    listener.onCouponRejected()
                    response.body()?.let {
                        it.cartMessages?.let {
                            listener.onMessages(it)
                        }
                    }
                }
            }
            else {
                // HTTP error codes end in a rejection without messages, just as transport failures
                // do in onFailure.
                listener.onCouponRejected()
            }
        }
    }

    private fun enqueueRequest(api: CouponApi, body: CouponApiBody, sid: String, countryId: Int) {
        api.addCoupon(body, sid, countryId).enqueue(callback)
    }

    fun applyCoupon(coupon: CouponApiBody) {
        val client = httpClientHelper.getSessionRenewalClientCallAlwaysWithoutCache()
        val api = CouponApi(staticConfig.apiUrls.cart.baseUrl.ensureTrailingSlash(), client)
        // With a null or empty session id no request is sent, and the listener receives no
        // callback at all.
        sidCookieUtil.scope.value?.let {
            if (it.isNotEmpty())
                enqueueRequest(api, coupon, it, countryManager.getCurrentCountry().siteId)
        }
    }
}
