package reorder

import app.domain.IxnobexLogoState
import app.domain.ProductVariantCardModel
import app.model.ProductModel
import app.model.ProductVariantData

sealed interface ReorderState {
    object Loading : ReorderState

    /**
     * Every field except uiActions and isBelvevelApp has a default, so a Loaded can be built from
     * those two alone.
     */
    data class Loaded(
        val reorderList: List<ProductVariantCardModel> = listOf(),
        val isGridViewEnabled: Boolean = false,
        val selectedVariant: ProductVariantData? = null,
        val products: List<ProductModel> = listOf(),
        val isIxnobexEnabled: Boolean = false,
        val ixnobexLogoState: IxnobexLogoState? = null,
        val uiActions: ReorderUiActions,
        val isBelvevelApp: Boolean,
    ) : ReorderState

    data class Empty(val isBelvevelApp: Boolean, val isCartEmpty: Boolean) : ReorderState

    object Error : ReorderState
}
