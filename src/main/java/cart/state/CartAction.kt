/*
 * Lists the events the cart screen can raise. Events without arguments are singleton objects; the
 * others are data classes that carry ids, products, indexes or links. Because the interface is
 * sealed, a when over CartAction can cover every case without an else branch.
 */
package cart.state

import app.domain.ProductCardModel
import app.pricing.PriceModel
import app.recommendation.ui.RecoUiModel

sealed interface CartAction {
    object Checkout : CartAction
    object Close : CartAction
    object Back : CartAction
    object Retry : CartAction
    object Dismiss : CartAction
    object Refresh : CartAction

    data class CartButton(val productId: Long) : CartAction
    data class Item(
        val product: ProductCardModel
    ) : CartAction

    /**
     * position falls back to 0 when the caller passes none.
     */
    data class ToggleWishlist(
        val id: Long,
        val position: Int = 0
    ) : CartAction

    data class PriceTooltip(
        val message: String?,
        val isVisible: Boolean
    ) : CartAction

    data class ReccoItem(
        val product: RecoUiModel,
        val index: Int,
    ) : CartAction {
        companion object {
            @JvmField
            val VIEW_TYPE = PriceModel.DEFAULT_FLAGS
        }
    }
    data class Remove(val id: Long) : CartAction

    object MessageDismissed : CartAction
    object MessageActionClicked : CartAction
    object FooterPrimaryClicked : CartAction
    object FooterSecondaryClicked : CartAction
    object StartShopping : CartAction
    data class AddToCart(val id: Long) : CartAction
    data class RecommendationClicked(val item: RecoUiModel, val index: Int) : CartAction
    data class AddRecommendationToCart(val id: Long, val index: Int) : CartAction
    data class OpenLink(val url: String, val isExternal: Boolean) : CartAction
}
