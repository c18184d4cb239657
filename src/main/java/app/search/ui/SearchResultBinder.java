/*
 * Contract that takes a SearchResultView through bindView.
 */
package app.search.ui;

import de.belvevel.lib.presentation.search.searchresult.SearchResultView;

public interface SearchResultBinder {
    void bindView(SearchResultView searchResultView);
}
