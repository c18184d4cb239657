package app.cart

import app.model.EditCartRequest
import de.belvevel.lib.api.api.params.FrequencyIntervalBody
import kotlinx.coroutines.flow.Flow

/**
 * The cart of the current session: each call returns a cold flow with one result of the backend call.
 */
interface CartRepository {
    suspend fun getDetails(): Flow<apiresult.ApiCallResult<*>>
    suspend fun updateCart(request: EditCartRequest): Flow<apiresult.ApiCallResult<*>>
    suspend fun getCartSummary(): Flow<apiresult.ApiCallResult<*>>
    suspend fun loadRecommendations(sourceId: String, targetId: String): Flow<apiresult.ApiCallResult<*>>
    suspend fun applyCoupon(code: String): Flow<apiresult.ApiCallResult<*>>
    suspend fun getShippingFees(countryCode: String): Flow<apiresult.ApiCallResult<*>>
    suspend fun updateFrequencyInterval(body: FrequencyIntervalBody): Flow<apiresult.ApiCallResult<*>>
    suspend fun getCartTotals(): Flow<apiresult.ApiCallResult<*>>
    suspend fun getShippingCountries(): Flow<apiresult.ApiCallResult<*>>
}
