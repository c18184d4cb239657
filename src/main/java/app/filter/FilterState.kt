/*
 * Immutable filter state whose lists default to null and whose result state starts as Loading.
 */
package app.filter

import app.filter.CategoryFilterResultState
import app.search.FilterModel

data class FilterState(
    val filterList: List<FilterModel>? = null,
    val category: List<String>? = null,
    val filterResultState: CategoryFilterResultState = CategoryFilterResultState.Loading
)
