/*
 * Fetches product details through ProductApi. The site ID comes from the current country and the
 * locale from static config. SafeCall wraps the call's outcome, and the result is emitted as a
 * single value in a flow.
 */
package product

import app.contextapi.ConfigStore
import app.locale.CountryManager
import apiresult.SafeCall
import kotlinx.coroutines.flow.flow

class ProductRepositoryImpl(
    private val productApi: ProductApi,
    private val countryManager: CountryManager,
    private val contextConfigData: ConfigStore
) : ProductRepository {

    private companion object {
        /**
         * Drops any fraction, so [12, 7.9] becomes "12,7".
         */
        private val formatProductIds: (List<Number>) -> String = { productIds ->
            productIds.joinToString(",") { it.toLong().toString() }
        }
    }

    /**
     * The request runs only when the flow is collected, and again on each new collection.
     */
    override suspend fun fetchProducts(productIds: List<Number>, includeGoogleShoppingDiscount: Boolean) = flow {
        emit(
            SafeCall.safeCall {
                productApi.getProducts(
                    countryManager.getCurrentCountry().siteId,
                    contextConfigData.staticConfig.websites.languageAndRegion,
                    formatProductIds.invoke(productIds),
                    includeGoogleShoppingDiscount,
                    "YOUR_API_KEY"
                )
            }
        )
    }
}
