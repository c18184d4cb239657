package app.search.filter

import app.filter.CategoryFilterResultState
import filters.FilterModel

/**
 * The dynamic filter screen's state: the filter shown, whether its list is to be drawn, and the
 * result count the chosen values would give.
 */
data class DynamicFilterState(
    val filter: FilterModel? = null,
    val showFilterList: Boolean = false,
    val searchResultState: CategoryFilterResultState = CategoryFilterResultState.Initial,
)
