/*
 * Static setters that serve as the Dagger MembersInjector base for SearchFilterFragment. Each
 * setter assigns one dependency straight to one fragment field. Go by parameter type: the tracking
 * manager goes to searchAdobeTrackingManager, the navigator to searchResultActivityHelper, and the
 * store to searchResultResponseManager.
 */
package app.filter;

import dagger.MembersInjector;

import de.belvevel.lib.presentation.search.searchfilter.SearchFilterFragment;
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager;
import de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator;
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore;

public abstract class SearchFilterInjectorBase implements MembersInjector<SearchFilterFragment> {

    public static void injectResultAdapter(SearchFilterFragment searchFilterFragment, SearchAdobeTrackingManager searchAdobeTrackingManager) {
        // This is a plain assignment with no null check, so a null argument clears the field, and
        // a repeat call overwrites the earlier value.
        searchFilterFragment.searchAdobeTrackingManager = searchAdobeTrackingManager;
    }

    public static void injectResultPresenter(SearchFilterFragment searchFilterFragment, SearchResultNavigator searchResultNavigator) {
        searchFilterFragment.searchResultActivityHelper = searchResultNavigator;
    }

    public static void injectResultNavigator(SearchFilterFragment searchFilterFragment, SearchResultStore searchResultStore) {
        searchFilterFragment.searchResultResponseManager = searchResultStore;
    }
}
