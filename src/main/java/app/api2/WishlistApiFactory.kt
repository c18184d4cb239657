/*
 * Builds the Retrofit `WishlistApi` client from the configured wishlist base URL, the
 * session-renewing HTTP client and the shared JSON converter.
 */
package app.api2

import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.util.JsonConfig
import wishlist2.WishlistApi
import retrofit2.Retrofit

abstract class WishlistApiFactory {
    companion object {
        /**
         * With no wishlist entry in the static config, the fixed fallback URL is used, so the
         * builder never gets null.
         */
        fun createWishlistApi(
            httpClientHelper: SessionClientProvider,
            contextConfigData: ConfigStore,
        ): WishlistApi =
            Retrofit
                .Builder()
                .baseUrl(contextConfigData.staticConfig.apiUrls.wishlist?.baseUrl ?: "https://url")
                .client(httpClientHelper.sessionRenewalClientCallAlways)
                .addConverterFactory(JsonConfig.getConverterFactory())
                .build()
                .create(WishlistApi::class.java)
    }
}
