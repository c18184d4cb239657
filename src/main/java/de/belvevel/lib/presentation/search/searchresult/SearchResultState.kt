/*
 * Models three search result outcomes: a loaded product list with query, shop, coupon and reload
 * details, a plain count, or no results.
 */
package de.belvevel.lib.presentation.search.searchresult

sealed class SearchResultState {
    class Success(
        val result: List<app.model.ProductVariantData>,
        val query: String,
        val shopIdentifier: String,
        val couponApplied: Boolean?,
        val reloaded: Boolean
    ) : SearchResultState()

    class Count(val value: Int) : SearchResultState()

    data object Empty : SearchResultState()
}
