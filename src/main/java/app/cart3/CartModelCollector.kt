package app.cart3

import androidx.lifecycle.viewModelScope
import de.belvevel.lib.api.model.cart.CartModel
import app.cart2.CartEffect
import apiresult.ApiCallResult
import apiresult.ErrorDetails
import apiresult.fold
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects cart model results for CartViewModel.
 *
 * On success the cart model is updated and the ixnobex reminder is dismissed;
 * failures are ignored.
 */
internal class CartModelCollector(
    private val viewModel: CartViewModel,
) : FlowCollector<ApiCallResult<CartModel>> {
    override suspend fun emit(value: ApiCallResult<CartModel>) =
        handleState(value)

    internal suspend fun handleState(state: ApiCallResult<CartModel>) {
        state.fold(::onError, ::onCart)
    }

    /**
     * Failures leave the cart model and the reminder unchanged.
     */
    @Suppress("EmptyFunctionBlock")
    private fun onError(error: ErrorDetails) {
        // failures are ignored
    }

    private fun onCart(cart: CartModel) {
        // The cart model is updated synchronously. Dismissing the reminder is launched, so it
        // follows later.
        viewModel.updateCartModel(cart)
        viewModel.viewModelScope.launch {
            viewModel.uiEvents.emit(CartEffect.IxnobexEffect.DismissReminder)
        }
    }
}
