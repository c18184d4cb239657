/*
 * Static setters that each store one dependency into a SearchHomeActivity field, with no check or
 * copy, so a null argument leaves the field null. Method names do not follow the fields they fill;
 * go by the assignment when wiring.
 */
package search.injection;

import app.core.CameraPermissionHelper;

import app.search.ui.SearchTracking;

import app.util2.AdvertisingIdProvider;

import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity;
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager;
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager;
import de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator;
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore;

import dagger.MembersInjector;

public abstract class SearchHomeActivityInjector implements MembersInjector {

    public static void injectConfig(SearchHomeActivity searchHomeActivity, AdvertisingIdProvider systemUtil) {
        searchHomeActivity.systemUtil = systemUtil;
    }

    public static void injectNavigator(SearchHomeActivity searchHomeActivity, SearchParamManager searchParamManager) {
        searchHomeActivity.searchParamManager = searchParamManager;
    }

    /**
     * Fills permissionUtil with the camera permission helper.
     */
    public static void injectPresenter(SearchHomeActivity searchHomeActivity, CameraPermissionHelper permissionUtil) {
        searchHomeActivity.permissionUtil = permissionUtil;
    }

    public static void injectResultsAdapter(SearchHomeActivity searchHomeActivity, SearchAdobeTrackingManager searchAdobeTrackingManager) {
        searchHomeActivity.searchAdobeTrackingManager = searchAdobeTrackingManager;
    }

    /**
     * Fills searchResultResponseManager, the same field and type that
     * SearchHomeFieldInjector.injectSearchResultResponseManager sets on the fragment.
     */
    public static void injectRouter(SearchHomeActivity activity, SearchResultStore searchResultStore) {
        activity.searchResultResponseManager = searchResultStore;
    }

    /**
     * Fills searchResultActivityHelper with the result navigator, mirroring the fragment's field
     * of the same name.
     */
    public static void injectTracker(SearchHomeActivity searchHomeActivity, SearchResultNavigator searchResultNavigator) {
        searchHomeActivity.searchResultActivityHelper = searchResultNavigator;
    }

    /**
     * Fills searchTrackingManager with the search tracking object, not a view model factory.
     */
    public static void injectViewModelFactory(SearchHomeActivity searchHomeActivity, SearchTracking searchTracking) {
        searchHomeActivity.searchTrackingManager = searchTracking;
    }
}
