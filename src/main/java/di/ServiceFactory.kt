/*
 * Builds cart network clients with Retrofit and wraps feature config and country data into an
 * IxnobexToggle. Both services share the cart base URL from the static config, but they use
 * different HTTP clients and JSON converters. Each call builds a new Retrofit instance.
 */
package di

import app.auth.SessionClientProvider
import app.cart.CartApi
import app.contextapi.ConfigStore
import app.json.JsonMapper
import app.locale.CountryManager
import app.remoteconfig2.FeatureConfig
import app.util.JsonConfig
import app.util2.ensureTrailingSlash
import ixnobex.IxnobexToggle
import product.ShippingCountryApi
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Creates the cart services and the ixnobex toggle.
 */
abstract class ServiceFactory {
    /**
     * Companion members are called on ServiceFactory itself, so no instance of the abstract class
     * is needed.
     */
    companion object {
        /**
         * Builds the ixnobex toggle rather than a repository.
         */
        fun createCartRepository(
            remoteConfig: FeatureConfig,
            countryUtil: CountryManager
        ) = IxnobexToggle(remoteConfig, countryUtil)

        fun createCartService(
            httpClientHelper: SessionClientProvider,
            contextConfigData: ConfigStore,
        ): CartApi {
            // ensureTrailingSlash matters here because Retrofit rejects a base URL without a
            // trailing slash. This client renews the session and uses the JsonConfig converter.
            return Retrofit.Builder()
                .baseUrl(contextConfigData.staticConfig.apiUrls.cart.baseUrl.ensureTrailingSlash())
                .client(httpClientHelper.sessionRenewalClientCallAlways)
                .addConverterFactory(JsonConfig.getConverterFactory())
                .build()
                .create(CartApi::class.java)
        }

        fun createOrderService(
            httpClientHelper: SessionClientProvider,
            contextConfigData: ConfigStore,
        ): ShippingCountryApi {
            // Uses the same base URL as the cart service, with the plain client without cache and
            // a Jackson converter over JsonMapper.mapper.
            return Retrofit.Builder()
                .baseUrl(contextConfigData.staticConfig.apiUrls.cart.baseUrl.ensureTrailingSlash())
                .client(httpClientHelper.plainClientWithoutCache)
                .addConverterFactory(JacksonConverterFactory.create(JsonMapper.mapper))
                .build()
                .create(ShippingCountryApi::class.java)
        }
    }
}
