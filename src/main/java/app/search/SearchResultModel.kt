/*
 * Bundles one search answer, and every part of it may be null, so readers must handle each one
 * being absent.
 */
package app.search

import de.belvevel.lib.api.model.pdp.detailv2.Pagination

data class SearchResultModel(
    val filters: List<FilterModel>?,
    val pagination: Pagination?,
    val products: List<SearchResultItemModel>?,
    val requestId: String?,
    val categories: List<CategoryModel>?
)
