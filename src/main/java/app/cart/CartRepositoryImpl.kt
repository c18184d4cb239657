/*
 * Implements the cart repository by wrapping each remote cart, coupon, shipping and recommendation
 * call in a cold Flow that emits one result. Each method reads the session id from the injected
 * data source's scope when the flow runs and passes the version code from VersionInfo. It runs the
 * request through SafeCall.safeCall, so the outcome is emitted as an ApiCallResult. Only
 * getDetails and updateCart refuse to call without a non-empty sid, while the others forward it
 * unchecked. Nothing is sent until a flow is collected, and each collection makes a new request.
 */
package app.cart

import app.contracts.DataSourceFactory
import app.contracts.VersionInfo
import app.model.EditCartRequest
import app.recommendation.RecommendationApi
import app.recommendation.RecommendationClient
import app.util2.CrashLogger
import apiresult.SafeCall
import coupon.CouponService
import de.belvevel.lib.api.api.params.CouponApiBody
import de.belvevel.lib.api.api.params.FrequencyIntervalBody
import de.belvevel.lib.api.api.params.ShippingFeesApiBody
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.api.model.cart.Summary
import de.belvevel.lib.api.model.cart.logisticsfees.LogisticFee
import de.belvevel.lib.api.model.cart.shippingcountry.ShippingCountryResponse
import de.belvevel.lib.api.model.recommendation.RecoResponseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import product.ShippingCountryApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody

class CartRepositoryImpl(
    private val api: CartApi,
    private val shippingCountryApi: ShippingCountryApi,
    private val couponApi: CouponService,
    private val sidCookieUtil: DataSourceFactory,
    private val countryData: VersionInfo,
    private val recommendationApi: RecommendationApi,
    private val nonFatalExceptionLogger: CrashLogger
) : CartRepository {

    /**
     * Reads the scope's current value on every call, so each request uses the sid held at that
     * moment instead of one cached in this class.
     */
    private fun readSid(): String? = sidCookieUtil.scope.value

    // Failure result with code 100 and a plain-text body, emitted when no sid is available
    private fun buildSidError() = apiresult.ApiCallResult.Failure(
        failure = apiresult.ErrorDetails(
            code = 100,
            body = "Sid is empty".toResponseBody("text/plain".toMediaType())
        )
    )

    /**
     * This is the only method that moves its upstream work to Dispatchers.IO; the other flows run
     * in the collector's context.
     */
    override suspend fun getDetails(): Flow<apiresult.ApiCallResult<CartModel>> = flow {
        val sid = readSid()
        // A null sid and an empty sid both take this path. The error is logged as non-fatal, the
        // code-100 failure is emitted, and return@flow ends the flow so no request is sent.
        if (sid.isNullOrEmpty()) {
            nonFatalExceptionLogger.logError("CartRepositoryImpl", Exception("getDetails: sid is null or empty"))
            emit(buildSidError())
            return@flow
        }
        emit(SafeCall.safeCall { api.getDetails(readSid(), countryData.versionCode) })
    }.flowOn(Dispatchers.IO)

    override suspend fun updateCart(request: EditCartRequest): Flow<apiresult.ApiCallResult<CartModel>> = flow {
        val sid = readSid()
        if (sid.isNullOrEmpty()) {
            nonFatalExceptionLogger.logError("CartRepositoryImpl", Exception("update: sid is null or empty"))
            emit(buildSidError())
            return@flow
        }
        // Passes the request's data and contentType to the API as they are.
        emit(SafeCall.safeCall { api.updateCart(readSid(), countryData.versionCode, request.data, request.contentType) })
    }

    override suspend fun getCartSummary(): Flow<apiresult.ApiCallResult<Summary>> = flow {
        // Unlike getDetails, this has no sid check, so a null sid is handed straight to the API.
        emit(SafeCall.safeCall { api.getCartSummary(readSid(), countryData.versionCode) })
    }

    override suspend fun loadRecommendations(sourceId: String?, targetId: String?): Flow<apiresult.ApiCallResult<List<RecoResponseItem>>> = flow {
        emit(
            SafeCall.safeCall {
                // No sid is sent. The request uses the version code, build id, the NATIVE_CART
                // page type and the source and target ids, either of which may be null.
                recommendationApi.getRecommendationsByCart(
                    countryData.versionCode,
                    countryData.buildId,
                    RecommendationClient.PageType.NATIVE_CART.value,
                    sourceId,
                    targetId
                )
            }
        )
    }

    override suspend fun applyCoupon(code: String): Flow<apiresult.ApiCallResult<CartModel>> = flow {
        // orEmpty turns a missing sid into an empty string, so the coupon service never receives
        // null here.
        emit(SafeCall.safeCall { couponApi.addCouponSuspend(CouponApiBody(code), readSid().orEmpty(), countryData.versionCode) })
    }

    override suspend fun removeCoupon(code: String): Flow<apiresult.ApiCallResult<CartModel>> = flow {
        // Uses the same orEmpty conversion as applyCoupon, but the coupon code goes last as a
        // plain string rather than in a body.
        emit(SafeCall.safeCall { couponApi.removeCoupon(readSid().orEmpty(), countryData.versionCode, code) })
    }

    override suspend fun getShippingFees(countryCode: String): Flow<apiresult.ApiCallResult<LogisticFee>> = flow {
        emit(
            SafeCall.safeCall {
                // The argument order differs here, with the body first and the sid last.
                api.getShippingFees(ShippingFeesApiBody(countryCode), countryData.versionCode, readSid())
            }
        )
    }

    override suspend fun updateFrequencyInterval(body: FrequencyIntervalBody): Flow<apiresult.ApiCallResult<CartModel>> = flow {
        emit(SafeCall.safeCall { api.updateFrequencyInterval(readSid(), countryData.versionCode, body) })
    }

    override suspend fun getCartTotals(): Flow<apiresult.ApiCallResult<CartModel>> = flow {
        emit(SafeCall.safeCall { api.getCartTotals(readSid(), countryData.versionCode) })
    }

    override suspend fun getShippingCountries(): Flow<apiresult.ApiCallResult<ShippingCountryResponse>> = flow {
        // Only the version code is needed, and no sid is read.
        emit(SafeCall.safeCall { shippingCountryApi.getShippingCountries(countryData.versionCode) })
    }
}
