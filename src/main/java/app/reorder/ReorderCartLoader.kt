/*
 * Builds the reorder screen state by combining a cart-details flow with a reorder-products flow.
 * On each emission, a loaded cart is pushed into the shared ShoppingCart before the reorder
 * products are mapped with it, and cart failures are only logged. The resulting state depends only
 * on the reorder result: success gives product and wishlist-mapped lists plus a cart-empty flag,
 * and anything else gives an Error carrying the reorder failure.
 */
package app.reorder

import app.cart.CartRepository
import app.contextapi.ConfigStore
import app.contracts.VersionInfo
import javax.inject.Provider
import app.productdetail.mapping.toProductListing
import app.reorder.data.ReorderApi
import customer.CustomerSettingsData
import app.cart.ShoppingCart
import app.util2.CrashLogger
import apiresult.ErrorDetails
import apiresult.failureOrNull
import apiresult.successOrNull
import ixnobex.IxnobexToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import wishlist.toWishlistItems

internal class ReorderCartLoader(
    private val reorderRepository: ReorderApi,
    private val cartRepository: CartRepository,
    private val contextConfigData: Provider<ConfigStore>,
    private val countryManager: Provider<VersionInfo>,
    private val shoppingCart: ShoppingCart,
    private val settingsData: Provider<CustomerSettingsData>,
    private val ixnobexFeatureToggle: IxnobexToggle,
    private val nonFatalExceptionLogger: CrashLogger,
) : ReorderDataSource {

    /**
     * Wraps the failure body in an Exception so the crash logger records it as a non-fatal error.
     */
    private fun logApiError(apiError: ErrorDetails) {
        val errorMessage = "${ReorderCartLoader::class.java.simpleName} API Cart Failure: ${apiError.body}"
        val exception = Exception(errorMessage)
        nonFatalExceptionLogger.logError(errorMessage, exception)
    }

    override suspend fun fetchReorderData(): Flow<ReorderState> {
        val apiCartSuccess = cartRepository.getDetails()
        val id = countryManager.get().versionCode
        val url =
            contextConfigData.get().staticConfig.websites.languageAndRegion
        // Both flows are requested before combining. combine emits only after each flow has
        // emitted once, then again whenever either one emits.
        val apiReorderSuccess = reorderRepository.getReorderProducts(id, url)

        // Merges the cart and reorder results into a single UI state
        return combine(apiCartSuccess, apiReorderSuccess) { cartResult, reorderResult ->

            val cartModel = cartResult.successOrNull()
            // This runs before the reorder mapping, which is handed the same ShoppingCart
            // instance.
            cartModel?.let { cartCheck ->
                shoppingCart.onCartUpdated(cartCheck)
            }

            (cartResult.failureOrNull() as? ErrorDetails)?.let {
                logApiError(it)
            }

            // If the reorder result is not a success, the elvis branch returns Error, whose
            // apiError is null when the failure is not ErrorDetails.
            reorderResult.successOrNull()?.let { reorderSuccess ->
                val reorderData = reorderSuccess.toProductListing(
                    shoppingCart,
                    isIxnobexEnabled = ixnobexFeatureToggle.isIxnobexEnabled(),
                )

                val wishlist = settingsData.get().savedProducts

                val reorderList = reorderData.products?.let {
                    it.toWishlistItems(wishlist)
                }

                // A failed cart request leaves the model null, so it also counts as empty, as does
                // a cart with no shipments.
                val isCartEmpty =
                    cartModel?.shipments.isNullOrEmpty()

                ReorderState.Success(
                    productList = reorderData.products.orEmpty(),
                    reorderList = reorderList.orEmpty(),
                    isCartEmpty = isCartEmpty
                )
            } ?: ReorderState.Error(
                reorderResult.failureOrNull() as? ErrorDetails,
            )
        }
    }
}
