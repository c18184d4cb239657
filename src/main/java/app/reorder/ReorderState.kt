package app.reorder

import apiresult.ErrorDetails

sealed interface ReorderState {
    data class Success(
        val productList: List<Any>,
        val reorderList: List<Any>,
        val isCartEmpty: Boolean,
    ) : ReorderState

    /**
     * Nullable because it is filled from failureOrNull() on the reorder result.
     */
    data class Error(val apiError: ErrorDetails?) : ReorderState
}
