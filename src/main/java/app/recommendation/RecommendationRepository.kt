package app.recommendation

import apiresult.ApiCallResult
import kotlinx.coroutines.flow.Flow

/**
 * Recommendations for one page type (RecommendationClient.PageType.value) and product; each
 * collection of the flow makes one request.
 */
interface RecommendationRepository {
    suspend fun getRecommendations(pageType: String, productId: String): Flow<ApiCallResult<Any>>
}
