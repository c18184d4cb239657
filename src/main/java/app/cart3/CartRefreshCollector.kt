package app.cart3

import de.belvevel.lib.api.model.cart.CartModel
import apiresult.ApiCallResult
import apiresult.ErrorDetails
import apiresult.fold
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects cart refresh results for CartViewModel.
 *
 * On success the discounts are refreshed from the cart; failures are ignored.
 */
internal class CartRefreshCollector(
    private val viewModel: CartViewModel,
) : FlowCollector<ApiCallResult<CartModel>> {
    override suspend fun emit(value: ApiCallResult<CartModel>) =
        handleState(value)

    internal suspend fun handleState(state: ApiCallResult<CartModel>) {
        state.fold(::onError, ::onCartUpdate)
    }

    /**
     * Failures keep the existing discounts.
     */
    @Suppress("EmptyFunctionBlock")
    private fun onError(error: ErrorDetails) {
        // failures are ignored
    }

    private fun onCartUpdate(cart: CartModel) {
        // Only discounts are refreshed, and the cart model itself is not updated here.
        viewModel.refreshDiscounts(cart)
    }
}
