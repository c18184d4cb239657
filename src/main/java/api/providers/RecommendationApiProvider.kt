package api.providers

import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.recommendation.RecommendationApi
import app.util.JsonConfig
import retrofit2.Retrofit

object RecommendationApiProvider {

    fun createRecommendationApi(
        httpClientHelper: SessionClientProvider,
        contextConfigController: ConfigStore,
    ): RecommendationApi {
        // Calls go through the always-renewing session client and use the shared JsonConfig
        // converter, like the reorder API; like it, a config without the entry gets a placeholder
        // base URL.
        return Retrofit.Builder()
            .baseUrl(contextConfigController.staticConfig.apiUrls.recommendationApi?.baseUrl ?: "https://url")
            .client(httpClientHelper.getSessionRenewalClientCallAlways())
            .addConverterFactory(JsonConfig.getConverterFactory())
            .build()
            .create(RecommendationApi::class.java)
    }
}
