package app.cart3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apiresult.ApiCallResult
import apiresult.ErrorDetails
import apiresult.fold
import app.cart2.CartEffect
import app.snackbar.SnackbarMessage
import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.cart.CartModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Each nested collector takes one ApiCallResult<CartModel> and applies it to the owning view
 * model's cart state and UI events.
 */
class CartViewModel : ViewModel() {
    class CartModelCollector(private val viewModel: CartViewModel, private val productTitle: String) :
        FlowCollector<ApiCallResult<CartModel>> {
        override suspend fun emit(result: ApiCallResult<CartModel>) {
            handleState(result)
        }

        private fun handleState(result: ApiCallResult<CartModel>) {
            result.fold(onFailure = {
                reportError(it)
            }, onSuccess = {
                applyCartModel(it)
            })
        }

        private fun reportError(errorDetails: ErrorDetails) {
            viewModel.viewModelScope.launch {
                eventEmitCoroutine(viewModel)
            }
        }

        /**
         * The product-added message and the state update run in one coroutine, so the message is
         * emitted before the cart state changes.
         */
        private fun applyCartModel(cartModel: CartModel) {
            viewModel.viewModelScope.launch {
                viewModel.uiEvents.emit(
                    CartEffect.ShowCustomMessage(
                        productTitle,
                        R.string.message_cart_product_added, SnackbarMessage.success,
                    )
                )
                viewModel.mutableCartState.update { it.updateWithCartModel(cartModel) }
            }
        }

        private fun eventEmitCoroutine(
            viewModel: CartViewModel,
        ) {

        }

    }

    class CartStateCollector(private val viewModel: CartViewModel) : FlowCollector<ApiCallResult<CartModel>> {
        override suspend fun emit(result: ApiCallResult<CartModel>) {
            handleState(result)
        }

        private fun handleState(result: ApiCallResult<CartModel>) {
            result.fold(onFailure = {
            }, onSuccess = {
                applyAndRefresh(it)
            })
        }

        /**
         * The state is updated at once and the reminder dismissal is emitted later, so anything
         * reacting to that effect sees the new cart.
         */
        private fun applyAndRefresh(cartModel: CartModel) {
            viewModel.mutableCartState.update { it.updateWithCartModel(cartModel) }
            viewModel.viewModelScope.launch {
                viewModel.uiEvents.emit(CartEffect.IxnobexEffect.DismissReminder)
            }
        }
    }

    class CartDeliveryFeeCollector(private val viewModel: CartViewModel) :
        FlowCollector<ApiCallResult<CartModel>> {
        override suspend fun emit(result: ApiCallResult<CartModel>) {
            handleState(result)
        }

        private fun handleState(result: ApiCallResult<CartModel>) {
            result.fold(onFailure = {

            }, onSuccess = {
                applyDeliveryFees(it)
            })
        }

        private fun applyDeliveryFees(model: CartModel) {
            viewModel.mutableCartState.update {
                val info = it.shippingInfo
                // A null fee list in the response keeps the previous fees. The country name and
                // logisticFee are always replaced, even by null.
                val newFees =
                    model.fees ?: info.fees

                it.copy(
                    shippingInfo = info.copy(
                        selectedDeliveryCountryName = model.selectedDeliveryCountryName,
                        fees = newFees,
                        logisticFee = model.logisticFee
                    )
                )
            }
        }
    }

    class CartArticleCollector(
        private val viewModel: CartViewModel,
        private val article: Article,
        private val selected: Boolean,
        private val articleId: Long
    ) : FlowCollector<ApiCallResult<CartModel>> {
        override suspend fun emit(result: ApiCallResult<CartModel>) {
            handleState(result)
        }

        private fun handleState(result: ApiCallResult<CartModel>) {
            result.fold(onFailure = {
                updateArticleState(it)
            }, onSuccess = {
                applyArticleChange(it)
            })
        }

        private fun updateArticleState(errorDetails: ErrorDetails) {
            // The third argument is the inverse of shouldShowAddRemoveView().
            viewModel.handleUpdateErrorFromCallback(errorDetails, article.id, article.shouldShowAddRemoveView().not())
        }

        private fun applyArticleChange(cartModel: CartModel) {
            val productId = article.psId
            val variant = article.variantId

            // A null or non-numeric variant becomes 0. For example, "42" gives 42, while "12a" or
            // null gives 0.
            val variantId = variant?.toIntOrNull() ?: 0

            viewModel.trackVariantChangeFromCallback(selected, productId, variantId)
            // savedProduct is looked up only after updateCartModel runs. Inside that lookup, the
            // name selected refers to the found article, not the constructor flag. If no article
            // has articleId, savedProduct becomes null.
            viewModel.updateCartModel(cartModel)
            //update saved product selection
            viewModel.mutableCartState.update { state ->
                val selected = state.cartInfo.articles.find { it.id == articleId }
                state.copy(savedProduct = selected)
            }
        }

    }

}
