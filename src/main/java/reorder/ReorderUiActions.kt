/*
 * Bundles the reorder screen's callbacks into one value and turns them into cart controls for each
 * item. createItemActions captures a card and its list index in closures, so each control reports
 * which item changed without the caller tracking it.
 */
package reorder

import app.cart.ui.CartControlsActions
import app.domain.ProductVariantCardModel

data class ReorderUiActions(
    val onDefaultButtonClick: (String, Int) -> Unit,
    val onQuantityUpdated: (ProductVariantCardModel, Int) -> Unit,
    val onOutOfStockClick: (ProductVariantCardModel) -> Unit,
    val onQuantitySelected: (String, ProductVariantCardModel, Int) -> Unit,
    val onViewChangeClick: (isGridViewEnabled: Boolean) -> Unit,
    val onReorderItemClick: (productId: String, productPath: String, variantId: String) -> Unit,
    val onReorderButtonClick: () -> Unit,
    val onCouponAreaClicked: (Long) -> Unit,
    val onConditionsClick: () -> Unit,
    val onAntiparasiticBannerClick: () -> Unit,
) {
    fun createItemActions(product: ProductVariantCardModel, index: Int): CartControlsActions {
        // Plus and minus send a copy of the card with the quantity one higher or lower, for
        // example 2 becomes 3 or 1. The captured card itself is not changed, and no bound is
        // applied here.
        return CartControlsActions(
            onDefaultButtonClicked = { onDefaultButtonClick(product.id.toString(), index) },
            onPlusClick = { onQuantityUpdated(product.copy(quantity = product.quantity + 1), index) },
            onMinusClick = { onQuantityUpdated(product.copy(quantity = product.quantity - 1), index) },
            onOutOfStockClick = { onOutOfStockClick(product) },
            onQuantitySelected = { selection -> onQuantitySelected(selection.toString(), product, index) },
        )
    }
}
