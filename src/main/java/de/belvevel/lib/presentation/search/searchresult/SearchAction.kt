/*
 * Actions the search result screen raises when the user taps sort or filter.
 */
package de.belvevel.lib.presentation.search.searchresult

sealed class SearchAction {
    data object SortClick : SearchAction()

    data object FilterClick : SearchAction()
}
