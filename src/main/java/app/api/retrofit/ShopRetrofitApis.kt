package app.api.retrofit

import Qf.F_2

import app.network.HttpClientProvider
import app.contextapi.ConfigStore
import app.util.JsonConfig
import product.ProductApi

abstract class ShopRetrofitApis {

    // shop catalog api
    companion object ShopCatalogApiFactory {

        /**
         * Builds a new ProductApi on every call, so callers must keep the result to share it.
         */
        fun createShopCatalogApi(
            httpClientHelper: HttpClientProvider,
            contextConfigController: ConfigStore
        ): ProductApi {
            // No fallback here, unlike the feedback factory: the catalog URL is used exactly as
            // read from static config.
            val shopCatalogRetrofit =
                F_2.b_2().c(contextConfigController.staticConfig.apiUrls.shopProductCatalogApi)
                    .g(httpClientHelper.createCachedClient())
                    .b(JsonConfig.converterFactory).e()

            return shopCatalogRetrofit.b(ProductApi::class.java)
        }

    }
}
