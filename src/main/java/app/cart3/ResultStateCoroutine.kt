package app.cart3

import androidx.lifecycle.viewModelScope
import de.belvevel.lib.api.model.cart.CartModel
import app.cart2.CartEffect
import apiresult.ApiCallResult
import apiresult.ErrorDetails
import apiresult.fold
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Handles a loaded cart result: reports a failure or passes the cart on,
 * then clears the loading flag.
 */
internal suspend fun CartViewModel.collectWith(result: ApiCallResult<CartModel>) {
    result.fold(this::reportResult, this::onCartLoadedFromCallback)
    // The loading flag is cleared after both outcomes, and only after fold has run.
    mutableCartState.update { it.copy(isLoading = false) }
}

private fun CartViewModel.reportResult(error: ErrorDetails) {
    logCartError(error)
    // The launch is needed because this function does not suspend. Dismissing the error happens
    // after logging.
    viewModelScope.launch { uiEvents.emit(CartEffect.FeedbackEffect.DismissError) }
}
