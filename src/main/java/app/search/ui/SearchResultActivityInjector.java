/*
 * Static member-injection setters for SearchResultActivity. injectNavigator stores the
 * SearchParamManager and injectPresenter stores the NavigationIntents. Each assigns straight into
 * an activity field, so a null argument is stored as is and a later call replaces the earlier
 * value.
 */
package app.search.ui;

import app.core3.NavigationIntents;
import dagger.MembersInjector;
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager;
import de.belvevel.lib.presentation.search.searchresult.SearchResultActivity;

public abstract class SearchResultActivityInjector implements MembersInjector {
    public static void injectNavigator(SearchResultActivity searchResultActivity, SearchParamManager searchParamManager) {
        searchResultActivity.searchParamManager = searchParamManager;
    }

    public static void injectPresenter(SearchResultActivity searchResultActivity, NavigationIntents appIntentHelper) {
        searchResultActivity.appIntentHelper = appIntentHelper;
    }
}
