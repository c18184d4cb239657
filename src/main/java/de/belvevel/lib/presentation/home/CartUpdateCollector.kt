package de.belvevel.lib.presentation.home

import apiresult.ApiCallResult
import apiresult.ErrorDetails
import apiresult.fold
import de.belvevel.lib.api.model.cart.CartModel

/**
 * Handles a cart API result: on success updates the shopping cart and reloads
 * the native home content, on error logs a non-fatal exception.
 */
internal class CartUpdateCollector(
    private val activity: HomeActivity,
) {
    /**
     * Exactly one branch runs per result, so a failed call never touches the cart.
     */
    suspend operator fun invoke(result: ApiCallResult<CartModel>) {
        result.fold(
            failure = { reportCartError(activity, it as ErrorDetails) },
            success = { applyCartUpdate(activity, it) },
        )
    }

    private fun reportCartError(
        activity: HomeActivity,
        error: ErrorDetails,
    ) {
        // Code and body go into the message so the logged exception carries both.
        val message = "Cart API call failed. Error Code is ${error.code} and body ${error.body}"
        activity.nonFatalExceptionLogger.logError(
            "HomeActivity",
            Exception(message),
        )
    }

    private fun applyCartUpdate(
        activity: HomeActivity,
        cartModel: CartModel,
    ) {
        // The cart is updated before the reload, and the reload is skipped when nativeHomeOf
        // returns null.
        activity.shoppingCart.onCartUpdated(cartModel)
        HomeActivity.nativeHomeOf(activity)?.reloadContent()
    }
}
