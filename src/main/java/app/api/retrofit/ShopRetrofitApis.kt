/*
 * Builds a Retrofit ProductApi for the shop catalog. Its base URL comes straight from static
 * config, and it uses the provider's cached client and the shared JSON converter.
 */
package app.api.retrofit

import retrofit2.Retrofit

import app.network.HttpClientProvider
import app.contextapi.ConfigStore
import app.util.JsonConfig
import product.ProductApi

abstract class ShopRetrofitApis {

    // shop catalog api
    companion object ShopCatalogApiFactory {

        fun createShopCatalogApi(
            httpClientHelper: HttpClientProvider,
            contextConfigController: ConfigStore
        ): ProductApi {
            // There is no fallback URL here, unlike createFeedbackApi. Retrofit's baseUrl throws
            // IllegalArgumentException for a configured value it cannot parse as an HTTP URL.
            val shopCatalogRetrofit =
                Retrofit.Builder().baseUrl(contextConfigController.staticConfig.apiUrls.shopProductCatalogApi)
                    .client(httpClientHelper.createCachedClient())
                    .addConverterFactory(JsonConfig.getConverterFactory()).build()

            return shopCatalogRetrofit.create(ProductApi::class.java)
        }

    }
}
