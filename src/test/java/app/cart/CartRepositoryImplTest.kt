/*
 * Plain JUnit test that drives CartRepositoryImpl over HTTP against the server from
 * ShopStandIn.startServer. A session id is fetched from CheckoutApi and supplied through
 * DataSourceFactory.getScope. The cart is filled first to get a grand total, and coupon changes
 * are then compared against that total. Each repository call returns a flow read with single(),
 * which throws unless the flow emits exactly one value.
 */
package app.cart

import apiresult.ApiCallResult
import apiresult.ErrorDetails
import app.checkout.CheckoutApi
import app.contracts.DataSourceFactory
import app.contracts.VersionInfo
import app.model.EditCartRequest
import app.recommendation.RecommendationApi
import app.util.JsonConfig
import app.util2.CrashLogger
import backend.ShopStandIn
import coupon.CouponService
import de.belvevel.lib.api.api.params.CartApiBody
import de.belvevel.lib.api.model.cart.CartModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import product.ShippingCountryApi
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/** The cart repository against the backend stand-in: a coupon code is added to the cart and removed again, an unknown one fails. */
class CartRepositoryImplTest {
    /**
     * Port 0 takes a free port, and JUnit builds a new instance per test, so each test gets its
     * own server.
     */
    private val server = ShopStandIn.startServer(0)

    /**
     * The scalars converter comes first, so String bodies such as the session id stay plain text
     * while models go through the JSON converter. The default base ends in "cart/", and the other
     * APIs pass the root.
     */
    private fun <T> api(type: Class<T>, base: String = server.baseUrl() + "cart/"): T =
        Retrofit.Builder().baseUrl(base).addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(JsonConfig.getConverterFactory()).build().create(type)

    @After
    fun stop() = server.stop()

    private fun repository(sid: String) = CartRepositoryImpl(
        api(CartApi::class.java),
        api(ShippingCountryApi::class.java, server.baseUrl()),
        api(CouponService::class.java),
        object : DataSourceFactory {
            // A fixed StateFlow holding the session id, so every cart request uses the same
            // session; resolve does nothing.
            override fun getScope(): StateFlow<String> = MutableStateFlow(sid)
            override suspend fun resolve(p0: String?) = Unit
        },
        object : VersionInfo {
            override fun getVersionCode() = 1
            override fun getVersionName() = "1.0"
            override fun getBuildId() = "de_DE"
            override fun getPlatform() = "android"
        },
        api(RecommendationApi::class.java, server.baseUrl()),
        CrashLogger()
    )

    @Test
    fun couponIsAddedAndRemovedAndAnUnknownOneFails() = runBlocking {
        // The session must exist before the cart is used, and !! fails the test if the server
        // returns no id.
        val sid = api(CheckoutApi::class.java, server.baseUrl()).fetchSessionId().body()!!
        val repository = repository(sid)
        val filled = repository.updateCart(EditCartRequest(CartApiBody(1000010, 2, false, "", false, null))).single()
        val before = (filled as ApiCallResult.Success<CartModel>).success.summary!!.grandTotal!!

        // An unknown code comes back as Failure whose ErrorDetails holds the HTTP 400 status.
        val unknown = repository.applyCoupon("NOPE").single()
        assertEquals(400, ((unknown as ApiCallResult.Failure).failure as ErrorDetails).code)

        val applied = (repository.applyCoupon("WELCOME10").single() as ApiCallResult.Success<CartModel>).success
        assertTrue(applied.summary!!.grandTotal!! < before)
        assertEquals("WELCOME10", applied.discounts!!.single().couponDetails!!.couponCode)
        // Reloading the cart shows the server kept the discounted total, not just the applyCoupon
        // response.
        val reloaded = (repository.getDetails().single() as ApiCallResult.Success<CartModel>).success
        assertEquals(applied.summary!!.grandTotal, reloaded.summary!!.grandTotal)

        val removed = (repository.removeCoupon("WELCOME10").single() as ApiCallResult.Success<CartModel>).success
        // The totals are doubles, so the comparison allows 0.001 of drift; removing the coupon
        // restores the earlier total.
        assertEquals(before, removed.summary!!.grandTotal!!, 0.001)
        assertTrue(removed.discounts.isNullOrEmpty())
    }
}
