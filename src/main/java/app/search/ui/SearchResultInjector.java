/*
 * Static member-injection setters for SearchResultFragment. Each method assigns its argument
 * straight into one fragment field with no checks, so a null argument is stored as is and a second
 * call replaces the first value. The setters are independent of each other and can run in any
 * order. Several method names differ from the field they fill; those are noted below.
 */
package app.search.ui;

import android.content.SharedPreferences;

import app.auth.LoginStatusChecker;
import app.cart.ShoppingCart;
import app.contextapi.ConfigStore;
import app.core.IntentHelper;
import app.core3.CustomerSettingsManager;
import app.core3.NavigationIntents;
import app.cart.CommonCartData;
import customer.CustomerSettingsData;
import app.deeplink.DeepLinkLauncher;
import login.LoginNavigator;
import app.remoteconfig2.FeatureConfig;
import app.url.UrlManager;
import app.web.PageRouter;
import ixnobex.IxnobexToggle;
import dagger.MembersInjector;
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager;
import de.belvevel.lib.presentation.search.searchresult.SearchResultFragment;
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore;
import de.belvevel.lib.presentation.search.searchresult.SearchResultsImpressionTracker;

public abstract class SearchResultInjector implements MembersInjector {
    /**
     * NavigationIntents is the same type that SearchResultActivityInjector.injectPresenter gives
     * the activity, and it is stored there under the same field name, appIntentHelper.
     */
    public static void injectAppIntentHelper(SearchResultFragment searchResultFragment, NavigationIntents appIntentHelper) {
        searchResultFragment.appIntentHelper = appIntentHelper;
    }

    /**
     * SearchResultView has setters for the same two ixnobex types. Passing the same objects to
     * both keeps the fragment and the view on one shared state.
     */
    public static void injectIxnobexFeatureToggle(SearchResultFragment searchResultFragment, IxnobexToggle ixnobexFeatureToggle) {
        searchResultFragment.ixnobexFeatureToggle = ixnobexFeatureToggle;
    }

    /**
     * A ToggleState's flow starts at false, so the fragment reads false until setEnabled is called
     * on this instance.
     */
    public static void injectIxnobexFilterState(SearchResultFragment searchResultFragment, ToggleState ixnobexFilterState) {
        searchResultFragment.ixnobexFilterState = ixnobexFilterState;
    }

    public static void injectCommonCartData(SearchResultFragment searchResultFragment, CommonCartData commonCartData) {
        searchResultFragment.commonCartData = commonCartData;
    }

    public static void injectContextConfigData(SearchResultFragment searchResultFragment, ConfigStore contextConfigData) {
        searchResultFragment.contextConfigData = contextConfigData;
    }

    /**
     * The CustomerSettingsManager goes into the customerSettingsController field.
     */
    public static void injectCustomerSettingsController(SearchResultFragment searchResultFragment, CustomerSettingsManager customerSettingsManager) {
        searchResultFragment.customerSettingsController = customerSettingsManager;
    }

    public static void injectCustomerSettingsData(SearchResultFragment searchResultFragment, CustomerSettingsData customerSettingsData) {
        searchResultFragment.customerSettingsData = customerSettingsData;
    }

    /**
     * The launcher is stored in deepLinkingActivityHelper, a field name that differs from its
     * type.
     */
    public static void injectDeepLinkLauncher(SearchResultFragment searchResultFragment, DeepLinkLauncher deepLinkLauncher) {
        searchResultFragment.deepLinkingActivityHelper = deepLinkLauncher;
    }

    public static void injectFeatureConfig(SearchResultFragment searchResultFragment, FeatureConfig featureConfig) {
        searchResultFragment.featureConfig = featureConfig;
    }

    public static void injectImpressionTracker(SearchResultFragment searchResultFragment, SearchResultsImpressionTracker searchResultsImpressionTracker) {
        searchResultFragment.impressionTracker = searchResultsImpressionTracker;
    }

    /**
     * The IntentHelper goes into intentUtil.
     */
    public static void injectIntentUtil(SearchResultFragment searchResultFragment, IntentHelper intentHelper) {
        searchResultFragment.intentUtil = intentHelper;
    }

    /**
     * The LoginNavigator goes into loginActivitySelector.
     */
    public static void injectLoginActivitySelector(SearchResultFragment searchResultFragment, LoginNavigator loginNavigator) {
        searchResultFragment.loginActivitySelector = loginNavigator;
    }

    public static void injectSearchParamManager(SearchResultFragment searchResultFragment, SearchParamManager searchParamManager) {
        searchResultFragment.searchParamManager = searchParamManager;
    }

    /**
     * The SearchResultStore goes into searchResultResponseManager.
     */
    public static void injectSearchResultResponseManager(SearchResultFragment searchResultFragment, SearchResultStore searchResultResponseManager) {
        searchResultFragment.searchResultResponseManager = searchResultResponseManager;
    }

    /**
     * The PageRouter goes into sectionsUtil, so search the fragment for sectionsUtil when tracing
     * page routing.
     */
    public static void injectSectionsUtil(SearchResultFragment searchResultFragment, PageRouter pageRouter) {
        searchResultFragment.sectionsUtil = pageRouter;
    }

    /**
     * The LoginStatusChecker goes into sessionController.
     */
    public static void injectSessionController(SearchResultFragment searchResultFragment, LoginStatusChecker loginStatusChecker) {
        searchResultFragment.sessionController = loginStatusChecker;
    }

    /**
     * Stores the reference, so the fragment shares this SharedPreferences instance with whoever
     * passed it in.
     */
    public static void injectSharedPreferences(SearchResultFragment searchResultFragment, SharedPreferences sharedPreferences) {
        searchResultFragment.sharedPreferences = sharedPreferences;
    }

    public static void injectShoppingCart(SearchResultFragment searchResultFragment, ShoppingCart shoppingCart) {
        searchResultFragment.shoppingCart = shoppingCart;
    }

    /**
     * The SortDialog goes into sortingDialog.
     */
    public static void injectSortingDialog(SearchResultFragment searchResultFragment, SortDialog sortDialog) {
        searchResultFragment.sortingDialog = sortDialog;
    }

    public static void injectUrlManager(SearchResultFragment searchResultFragment, UrlManager urlManager) {
        searchResultFragment.urlManager = urlManager;
    }
}
