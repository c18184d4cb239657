/*
 * No method takes a site or session id, unlike CartApi, so any implementation must obtain them
 * itself. Results come wrapped in apiresult.ApiCallResult. The methods are suspend as well as
 * flow-returning, so they must be called from a coroutine before the flow is collected.
 */
package app.cart

import app.model.EditCartRequest
import de.belvevel.lib.api.api.params.FrequencyIntervalBody
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.api.model.cart.Summary
import de.belvevel.lib.api.model.cart.logisticsfees.LogisticFee
import de.belvevel.lib.api.model.cart.shippingcountry.ShippingCountryResponse
import de.belvevel.lib.api.model.recommendation.RecoResponseItem
import kotlinx.coroutines.flow.Flow

/**
 * The cart of the current session: each call returns a cold flow with one result of the backend call.
 */
interface CartRepository {
    suspend fun getDetails(): Flow<apiresult.ApiCallResult<CartModel>>
    suspend fun updateCart(request: EditCartRequest): Flow<apiresult.ApiCallResult<CartModel>>
    suspend fun getCartSummary(): Flow<apiresult.ApiCallResult<Summary>>
    suspend fun loadRecommendations(sourceId: String?, targetId: String?): Flow<apiresult.ApiCallResult<List<RecoResponseItem>>>
    /**
     * Both coupon methods answer with the whole CartModel rather than only the outcome for the
     * code.
     */
    suspend fun applyCoupon(code: String): Flow<apiresult.ApiCallResult<CartModel>>
    suspend fun removeCoupon(code: String): Flow<apiresult.ApiCallResult<CartModel>>
    suspend fun getShippingFees(countryCode: String): Flow<apiresult.ApiCallResult<LogisticFee>>
    suspend fun updateFrequencyInterval(body: FrequencyIntervalBody): Flow<apiresult.ApiCallResult<CartModel>>
    suspend fun getCartTotals(): Flow<apiresult.ApiCallResult<CartModel>>
    suspend fun getShippingCountries(): Flow<apiresult.ApiCallResult<ShippingCountryResponse>>
}
