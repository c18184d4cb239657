/*
 * Models the search states: a query, a loaded result, or one shared Error object.
 */
package de.belvevel.lib.presentation.search.searchresult

import app.search.SearchResultModel as SearchResponse

sealed class SearchState {
    class QueryState(val query: String) : SearchState()
    class ResultState(val result: SearchResponse) : SearchState()
    data object Error : SearchState()
}
