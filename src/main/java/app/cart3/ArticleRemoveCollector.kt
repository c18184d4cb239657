/*
 * Handles the cart call result that follows removing an article, as a flow collector bound to a
 * view model, that article and a quantity. An error is logged and turned into an article error for
 * that id, and a cart model is tracked before being passed, with an article copy, to the view
 * model.
 */
package app.cart3

import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.api.model.pdp.detailv2.OfferType
import apiresult.ApiCallResult
import apiresult.ErrorDetails
import apiresult.fold
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the cart result after an article was removed.
 *
 * On failure the error is logged and an article error is emitted; on success the change is
 * tracked and the cart is updated with the new quantity.
 */
internal class ArticleRemoveCollector(
    private val viewModel: CartViewModel,
    private val article: Article,
    private val quantity: Int
) : FlowCollector<ApiCallResult<CartModel>> {
    override suspend fun emit(value: ApiCallResult<CartModel>) =
        handleState(value)

    internal suspend fun handleState(state: ApiCallResult<CartModel>) {
        state.fold(::onFailure, ::trackAndUpdate)
    }

    private fun onFailure(error: ErrorDetails) {
        viewModel.logCartError(error)
        // The first flag is the negation of shouldShowAddRemoveView, so it is true only when that
        // view is hidden for the article.
        viewModel.emitArticleErrorFromCallback(article.shouldShowAddRemoveView().not(), article.id, true)
    }

    private fun trackAndUpdate(model: CartModel) {
        // Position is read from the cart state before the callback on the next line receives the
        // new model; a missing variantId or old quantity is reported as 0.
        viewModel.productVariantTracking.trackCartUpdate(
            pageName = "app.checkout.overview",
            productId = article.psId,
            variantId = article.variantId?.toLong() ?: 0,
            itemId = article.id,
            newQuantity = quantity,
            oldQuantity = article.quantity ?: 0,
            price = article.modifiedActualPrice,
            section = "",
            position = viewModel.mutableCartState.value.cartInfo.allItems.indexOf(article),
            eVar92Enabled = article.lineItemDiscounts?.articleBasedDiscount?.applied ?: false,
            isIxnobex = article.lineItemDiscounts?.ixnobexDiscount?.selected ?: false,
            isThirdParty = article.availableOffers?.any { it.offerType == OfferType.THIRD_PARTY } == true
        )
        // The copy carries the given quantity, not the article's old one.
        viewModel.onArticleRemovedFromCallback(model, article.copy(quantity = quantity))
    }
}
