package reviewfilter

import app.filter.CategoryFilterResultState
import app.search.FilterModel

/**
 * Review filters state holder.
 *
 * @param filter The selected [FilterModel], if any.
 * @param filterResultState State of the review filter result.
 * @param showFilterList Whether the filter list is shown.
 */
data class ReviewFilterState(
    val filter: FilterModel? = null,
    val filterResultState: CategoryFilterResultState = CategoryFilterResultState.Initial,
    val showFilterList: Boolean = false
)
