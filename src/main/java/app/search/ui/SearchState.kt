/*
 * Holds one snapshot of the search screen: its results, the chosen layout, the ixnobex switch
 * visibility, the product variant state and whether the results were re-sorted.
 */
package app.search.ui

import de.belvevel.lib.presentation.search.searchresult.SearchResultState
import de.belvevel.lib.presentation.search.searchresult.SearchState as SearchResultsState

data class SearchState(
    val results: SearchResultsState,
    val layout: ResultLayout,
    val ixnobexSwitchVisibility: Boolean,
    val productVariantState: SearchResultState,
    val reSorted: Boolean
) {
}
