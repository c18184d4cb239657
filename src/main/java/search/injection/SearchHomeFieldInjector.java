/*
 * Static setters that each store one dependency into a SearchHomeFragment field, with no null
 * check or copy, so a null argument leaves the field null. Most method names match their field,
 * but the field's declared type often differs from what the name suggests. The setters are
 * independent of each other, and none depends on call order. Several fill fields that
 * SearchHomeActivityInjector also fills on the activity, using the same types.
 */
package search.injection;

import app.auth.LoginStatusChecker;
import app.auth.SessionClientProvider;

import app.contextapi.ConfigStore;

import app.contracts.DataSourceFactory;

import app.core.ConsentPrefs;

import app.core3.CustomerSettingsManager;

import app.locale.CountryManager;

import app.remoteconfig2.FeatureConfig;

import app.tracking2.PageTracker;

import app.url.UrlManager;

import app.util2.AdvertisingIdProvider;

import android.content.SharedPreferences;

import customer.CustomerSettingsData;

import levelthree.LevelThreeActivityHelper;

import leveltwo.LevelTwoCategoriesUtil;

import de.belvevel.lib.presentation.search.searchhome.SearchHomeFragment;
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager;
import de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator;
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore;

import dagger.MembersInjector;

import login.LoginNavigator;

import tracking3.BackendTracker;
import tracking3.TrackingManager;

public abstract class SearchHomeFieldInjector implements MembersInjector {

    /**
     * adobeTracking takes a PageTracker, not an Adobe-specific type.
     */
    public static void injectAdobeTracking(SearchHomeFragment searchHomeFragment, PageTracker pageTracker) {
        searchHomeFragment.adobeTracking = pageTracker;
    }

    public static void injectBackendTracker(SearchHomeFragment searchHomeFragment, BackendTracker backendTracker) {
        searchHomeFragment.backendTracker = backendTracker;
    }

    /**
     * consentDataProvider is filled from ConsentPrefs.
     */
    public static void injectConsentDataProvider(SearchHomeFragment searchHomeFragment, ConsentPrefs consentPrefs) {
        searchHomeFragment.consentDataProvider = consentPrefs;
    }

    /**
     * contextConfigData is filled from ConfigStore.
     */
    public static void injectContextConfigData(SearchHomeFragment searchHomeFragment, ConfigStore configStore) {
        searchHomeFragment.contextConfigData = configStore;
    }

    public static void injectCountryManager(SearchHomeFragment searchHomeFragment, CountryManager countryManager) {
        searchHomeFragment.countryManager = countryManager;
    }

    /**
     * customerSettingsController takes the CustomerSettingsManager, while
     * injectCustomerSettingsData supplies the separate data object.
     */
    public static void injectCustomerSettingsController(SearchHomeFragment searchHomeFragment, CustomerSettingsManager customerSettingsManager) {
        searchHomeFragment.customerSettingsController = customerSettingsManager;
    }

    public static void injectCustomerSettingsData(SearchHomeFragment searchHomeFragment, CustomerSettingsData customerSettingsData) {
        searchHomeFragment.customerSettingsData = customerSettingsData;
    }

    /**
     * httpClientHelper takes a SessionClientProvider.
     */
    public static void injectHttpClientHelper(SearchHomeFragment searchHomeFragment, SessionClientProvider sessionClientProvider) {
        searchHomeFragment.httpClientHelper = sessionClientProvider;
    }

    public static void injectLevelThreeActivityHelper(SearchHomeFragment searchHomeFragment, LevelThreeActivityHelper levelThreeActivityHelper) {
        searchHomeFragment.levelThreeActivityHelper = levelThreeActivityHelper;
    }

    public static void injectLevelTwoCategoriesUtil(SearchHomeFragment searchHomeFragment, LevelTwoCategoriesUtil levelTwoCategoriesUtil) {
        searchHomeFragment.levelTwoCategoriesUtil = levelTwoCategoriesUtil;
    }

    /**
     * loginActivitySelector takes a LoginNavigator.
     */
    public static void injectLoginActivitySelector(SearchHomeFragment searchHomeFragment, LoginNavigator loginNavigator) {
        searchHomeFragment.loginActivitySelector = loginNavigator;
    }

    /**
     * remoteConfig takes a FeatureConfig.
     */
    public static void injectRemoteConfig(SearchHomeFragment searchHomeFragment, FeatureConfig featureConfig) {
        searchHomeFragment.remoteConfig = featureConfig;
    }

    /**
     * Same type and field name as SearchHomeActivityInjector.injectResultsAdapter sets on the
     * activity.
     */
    public static void injectSearchAdobeTrackingManager(SearchHomeFragment searchHomeFragment, SearchAdobeTrackingManager searchAdobeTrackingManager) {
        searchHomeFragment.searchAdobeTrackingManager = searchAdobeTrackingManager;
    }

    /**
     * Same navigator type and field name as SearchHomeActivityInjector.injectTracker sets on the
     * activity.
     */
    public static void injectSearchResultActivityHelper(SearchHomeFragment searchHomeFragment, SearchResultNavigator searchResultNavigator) {
        searchHomeFragment.searchResultActivityHelper = searchResultNavigator;
    }

    /**
     * Same store type and field name as SearchHomeActivityInjector.injectRouter sets on the
     * activity.
     */
    public static void injectSearchResultResponseManager(SearchHomeFragment searchHomeFragment, SearchResultStore searchResultStore) {
        searchHomeFragment.searchResultResponseManager = searchResultStore;
    }

    /**
     * sessionController takes a LoginStatusChecker.
     */
    public static void injectSessionController(SearchHomeFragment searchHomeFragment, LoginStatusChecker loginStatusChecker) {
        searchHomeFragment.sessionController = loginStatusChecker;
    }

    public static void injectSharedPreferences(SearchHomeFragment searchHomeFragment, SharedPreferences sharedPreferences) {
        searchHomeFragment.sharedPreferences = sharedPreferences;
    }

    /**
     * sidCookieUtil takes a DataSourceFactory.
     */
    public static void injectSidCookieUtil(SearchHomeFragment searchHomeFragment, DataSourceFactory dataSourceFactory) {
        searchHomeFragment.sidCookieUtil = dataSourceFactory;
    }

    /**
     * Matches the activity's systemUtil field, which SearchHomeActivityInjector.injectConfig fills
     * from the same provider type.
     */
    public static void injectSystemUtil(SearchHomeFragment searchHomeFragment, AdvertisingIdProvider advertisingIdProvider) {
        searchHomeFragment.systemUtil = advertisingIdProvider;
    }

    public static void injectTrackingManager(SearchHomeFragment searchHomeFragment, TrackingManager trackingManager) {
        searchHomeFragment.trackingManager = trackingManager;
    }

    /**
     * SearchHomeViewInjector gives the view a UrlManager of the same type through its own
     * urlManager field.
     */
    public static void injectUrlManager(SearchHomeFragment searchHomeFragment, UrlManager urlManager) {
        searchHomeFragment.urlManager = urlManager;
    }
}
