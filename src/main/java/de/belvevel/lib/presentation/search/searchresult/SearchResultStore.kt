/*
 * Keeps the search screen's state: a StateFlow of SearchState, the result items gathered so far
 * and the selected result. Callers publish new states through emitState and append pages of items
 * through addItems. resetSearch resets the sort, drops the selection, sets an empty QueryState and
 * clears the items.
 */
package de.belvevel.lib.presentation.search.searchresult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.search.SearchResultModel as SearchResponse
import app.search.SearchResultItemModel

class SearchResultStore(
    private val searchParamManager: SearchParamManager,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Starts as a QueryState holding searchParamManager's query, read once at construction.
     */
    private val mutableState: MutableStateFlow<SearchState> =
        MutableStateFlow(
            SearchState.QueryState(
                query = searchParamManager.query
            )
        )
    val state: StateFlow<SearchState> = mutableState.asStateFlow()

    private val itemsMutableList = mutableListOf<SearchResultItemModel>()
    /**
     * This is the same list object, not a copy, so readers see later adds and clears.
     */
    val items: List<SearchResultItemModel> = itemsMutableList

    var selectedResult: SearchResponse? = null

    fun addItems(newItems: List<SearchResultItemModel>) {
        newItems.forEach {
            this.itemsMutableList.add(it)
        }
    }

    fun clearItems() {
        itemsMutableList.clear()
    }

    fun resetSearch() {
        searchParamManager.resetSort()
        selectedResult = null
        // State is set at once, just before the items are cleared.
        mutableState.value =
            SearchState.QueryState(
                query = ""
            )

        itemsMutableList.clear()
    }

    fun emitState(model: SearchState) {
        mutableState.value = model

    }
}
