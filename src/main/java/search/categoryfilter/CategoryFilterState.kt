/*
 * Snapshot the category filter screen observes: the search result in use, its category list, and
 * the filter result state.
 */
package search.categoryfilter

import app.search.CategoryModel
import app.search.SearchResultModel
import app.filter.CategoryFilterResultState

data class CategoryFilterState(
    val currentSearchResult: SearchResultModel?,
    val categories: List<CategoryModel>?,
    val filterResultState: CategoryFilterResultState,
)
