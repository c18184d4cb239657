/*
 * Handles the cart call result that follows a quantity change for one article, as a flow collector
 * bound to a view model, that article and the requested quantity. Each emitted result is folded:
 * an error goes to conflict handling and the error log, and a cart model is first tracked, then
 * handed to the view model.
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
 * Collects the cart result after an article's quantity was changed.
 *
 * On failure the conflict is handled and the error is logged; on success the change is
 * tracked and the cart is updated with the new quantity.
 */
internal class ArticleQuantityCollector(
    private val viewModel: CartViewModel,
    private val article: Article,
    private val quantity: Int
) : FlowCollector<ApiCallResult<CartModel>> {
    override suspend fun emit(value: ApiCallResult<CartModel>) =
        handleState(value)

    internal suspend fun handleState(state: ApiCallResult<CartModel>) {
        // fold sends an ErrorDetails to onFailure and a CartModel to trackAndUpdate, so one
        // handler runs per result.
        state.fold(::onFailure, ::trackAndUpdate)
    }

    private fun onFailure(error: ErrorDetails) {
        viewModel.handleConflictFromCallback(error, article.id)
        viewModel.logCartError(error)
    }

    private fun trackAndUpdate(model: CartModel) {
        // Nulls fall back to 0 for variantId and old quantity, and position is -1 if the article
        // is not in allItems; an article at 2 set to 3 reports oldQuantity 2 and newQuantity 3.
        viewModel.productVariantTracking.trackCartUpdateWithSource(
            pageName = "app.checkout.overview",
            productId = article.psId,
            variantId = article.variantId?.toLong() ?: 0,
            itemId = article.id,
            newQuantity = quantity,
            oldQuantity = article.quantity ?: 0,
            price = article.modifiedActualPrice,
            section = "",
            position = viewModel.mutableCartState.value.cartInfo.allItems.indexOf(
                article
            ),
            isFirstProduct = article.lineItemDiscounts?.articleBasedDiscount?.applied
                ?: false,
            isIxnobex = article.lineItemDiscounts?.ixnobexDiscount?.selected ?: false,
            isThirdParty = article.availableOffers?.any { it.offerType == OfferType.THIRD_PARTY } == true,
        )
        // The copy carries the requested quantity, so the view model sees the article as changed.
        viewModel.onArticleRemovedFromCallback(model, article.copy(quantity = quantity))
    }
}
