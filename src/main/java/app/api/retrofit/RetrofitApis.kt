/*
 * Builds a Retrofit ReviewsApi from the static config. It uses a fixed fallback base URL, the
 * provider's cached HTTP client and the shared JSON converter.
 */
package app.api.retrofit

import retrofit2.Retrofit

import app.network.HttpClientProvider
import app.contextapi.ConfigStore
import app.util.JsonConfig
import product.ReviewsApi

abstract class RetrofitApis {

    // feedback api
    companion object FeedbackRetrofitFactory {
        fun createFeedbackApi(httpClientHelper: HttpClientProvider, contextConfigController: ConfigStore): ReviewsApi {
            val staticConfig = contextConfigController.staticConfig
            // fallback verwenden, falls feedback oder baseUrl null ist
            val baseUrl = staticConfig.apiUrls.feedback?.baseUrl ?: "https://url"

            // Each call runs the whole builder again and asks the provider for a client. Callers
            // that want one shared instance must keep the returned ReviewsApi themselves.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClientHelper.createCachedClient())
                .addConverterFactory(JsonConfig.getConverterFactory())
                .build()
                .create(ReviewsApi::class.java)
        }
    }
}
