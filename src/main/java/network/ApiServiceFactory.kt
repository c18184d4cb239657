/*
 * Builds the product catalog API client with Retrofit, taking the base URL from the product entry
 * of the static config, the session provider's plain HTTP client and the shared JSON converter
 * factory.
 */
package network

import api.ProductCatalogApi
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.util.JsonConfig
import retrofit2.Retrofit

abstract class ApiServiceFactory {

    companion object {

        fun createApiService(contextConfigData: ConfigStore , httpClientHelper: SessionClientProvider): ProductCatalogApi {

            return Retrofit.Builder()
                .baseUrl(contextConfigData.staticConfig.apiUrls.product.baseUrl)
                .client( httpClientHelper.plainClient)
                .addConverterFactory(JsonConfig.getConverterFactory())
                .build()
                .create(ProductCatalogApi::class.java)
        }
    }
}
