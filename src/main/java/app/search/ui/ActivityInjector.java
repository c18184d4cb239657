/*
 * Contract that fills a SearchResultActivity's dependencies in one inject call.
 */
package app.search.ui;

import de.belvevel.lib.presentation.search.searchresult.SearchResultActivity;

public interface ActivityInjector {
    void inject(SearchResultActivity searchResultActivity);
}
