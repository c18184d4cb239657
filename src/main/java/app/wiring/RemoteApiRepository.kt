/*
 * Fetches product recommendations as a one-item flow: the request runs only when the flow is
 * collected, and SafeCall wraps its outcome in an ApiCallResult, which is the single value
 * emitted.
 */
package app.wiring

import app.contextapi.ConfigStore
import app.locale.CountryManager
import app.util2.AdvertisingIdProvider
import app.recommendation.RecommendationApi
import app.recommendation.RecommendationRepository
import apiresult.ApiCallResult
import apiresult.SafeCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteApiRepository(
    val api: RecommendationApi,
    private val countryManager: CountryManager,
    private val contextConfigData: ConfigStore,
    private val systemUtil: AdvertisingIdProvider
) : RecommendationRepository {

    override suspend fun getRecommendations(petId: String, productId: String): Flow<ApiCallResult<Any>> {
        return flow {
            emit(
                SafeCall.safeCall {
                    // Site id comes from the current country and language from the static website
                    // config, both read at call time; petId is sent as the page type and the
                    // advertising id as the user id.
                    api.getRecommendationsByProduct(
                        siteId = countryManager.getCurrentCountry().siteId,
                        language = contextConfigData.staticConfig.websites.language,
                        pageType = petId,
                        productId = productId,
                        userId = systemUtil.advertisingId
                    )
                }
            )
        }
    }
}
