package app.filter

import app.filter.CategoryFilterResultState

/**
 * A default instance has null lists and results still Loading.
 */
data class FilterState(
    val filterList: List<*>? = null,
    val category: List<*>? = null,
    val filterResultState: CategoryFilterResultState = CategoryFilterResultState.Loading
)
