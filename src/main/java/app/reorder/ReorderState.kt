/*
 * Defines the two outcomes of loading reorder data: a Success holding products, wishlist-mapped
 * cards and cart emptiness, or an Error.
 */
package app.reorder

import apiresult.ErrorDetails
import app.domain.ProductVariantCardModel
import app.model.ProductModel

sealed interface ReorderState {
    data class Success(
        val productList: List<ProductModel>,
        val reorderList: List<ProductVariantCardModel>,
        val isCartEmpty: Boolean,
    ) : ReorderState

    data class Error(val apiError: ErrorDetails?) : ReorderState
}
