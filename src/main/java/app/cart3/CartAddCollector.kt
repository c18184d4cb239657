package app.cart3

import de.belvevel.R
import androidx.lifecycle.viewModelScope
import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.cart.CartModel
import app.cart2.CartEffect
import app.snackbar.SnackbarMessage
import apiresult.ApiCallResult
import apiresult.ErrorDetails
import apiresult.fold
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects the cart result after an article was added.
 *
 * On failure the feedback is dismissed and the error is logged; on success a message is
 * shown when the article had no quantity yet, and the cart model is updated.
 */
internal class CartAddCollector(
    private val viewModel: CartViewModel,
    private val article: Article
) : FlowCollector<ApiCallResult<CartModel>> {
    override suspend fun emit(value: ApiCallResult<CartModel>) =
        handleState(value)

    internal suspend fun handleState(state: ApiCallResult<CartModel>) {
        state.fold(::onResult, ::onModel)
    }

    private fun onResult(error: ErrorDetails) {
        // The launch is needed because this callback does not suspend. The effect is emitted
        // later, so logging does not wait for it.
        viewModel.viewModelScope.launch { viewModel.uiEvents.emit(CartEffect.FeedbackEffect.DismissFeedback) }
        viewModel.logCartError(error)
    }

    private fun onModel(model: CartModel) {
        // Only an article with quantity 0 gets the undo message. A null quantity does not, because
        // null == 0 is false.
        if (article.quantity == 0)
            viewModel.viewModelScope.launch {
                viewModel.uiEvents.emit(
                    CartEffect.ShowCustomMessage(
                        productTitle = article.name.orEmpty(),
                        resource = R.string.article_added,
                        message = SnackbarMessage.undo
                    )
                )
            }
        // The cart model is always updated, even without a message. This can happen before the
        // launched emit.
        viewModel.updateCartModel(model)
    }
}
