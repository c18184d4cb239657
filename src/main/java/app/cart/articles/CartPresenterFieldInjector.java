/*
 * Static setters that fill the dependency fields of a CartFragment, one argument into one field
 * per method. Nothing is checked, copied or read back, and no two setters write the same field, so
 * call order has no effect. Calling a setter again just replaces the value, and a null argument is
 * stored as null. Parameter names often differ from the field and type they feed, so match by type
 * when wiring.
 */
package app.cart.articles;

import android.content.SharedPreferences;

import app.analytics3.IxnobexUtil;
import app.auth.LoginStatusChecker;
import app.auth.SessionClientProvider;
import app.cohort.CustomerProfileManager;
import customer.CustomerSettingsData;
import app.contextapi.ConfigStore;
import app.contracts.DataSourceFactory;
import app.core3.CustomerSettingsManager;
import app.core3.RouterHandler;
import app.locale.CountryManager;
import app.remoteconfig2.FeatureConfig;
import app.melvarel.MelvarelEventTracker;
import app.tracking.AppCartTracker;
import app.tracking2.PageTracker;
import app.url.UrlManager;
import app.util2.AdvertisingIdProvider;

import dagger.MembersInjector;

import de.belvevel.lib.feature.cart.ui.presentation.CartFragment;

import login.LoginNavigator;

import tracking2.CartAnalytics;

/**
 * Abstract with only static members, so it cannot be instantiated and declares no injectMembers of
 * its own.
 */
public abstract class CartPresenterFieldInjector implements MembersInjector<CartFragment> {
    /**
     * The PageTracker parameter is named settings but fills adobeTracking.
     */
    public static void setSettings(CartFragment instance, PageTracker settings) {
        instance.adobeTracking = settings;
    }

    public static void setQuery(CartFragment instance, CartAnalytics query) {
        instance.appsFlyerCartAnalytics = query;
    }

    /**
     * This uses the same ixnobexUtil field name as CartOverviewViewFieldInjector.setRouter, but it
     * writes to the fragment instead of the view.
     */
    public static void setCartRepository(CartFragment instance, IxnobexUtil cartRepository) {
        instance.ixnobexUtil = cartRepository;
    }

    public static void setCartState(CartFragment instance, CartTracking cartState) {
        instance.cartOverviewTracking = cartState;
    }

    public static void setCartMapper(CartFragment instance, ConfigStore cartMapper) {
        instance.contextConfigData = cartMapper;
    }

    public static void setCartService(CartFragment instance, CountryManager cartService) {
        instance.countryManager = cartService;
    }

    /**
     * A CustomerProfileManager named priceFormatter fills customerProfileRepository, not the
     * priceFormatter field.
     */
    public static void setPriceFormatter(CartFragment instance, CustomerProfileManager priceFormatter) {
        instance.customerProfileRepository = priceFormatter;
    }

    public static void setLogger(CartFragment instance, CustomerSettingsManager logger) {
        instance.customerSettingsController = logger;
    }

    /**
     * CustomerSettingsData goes to customerSettingsData, while setLogger above fills
     * customerSettingsController. The two are separate fields.
     */
    public static void setNavigator(CartFragment instance, CustomerSettingsData navigator) {
        instance.customerSettingsData = navigator;
    }

    /**
     * A RouterHandler lands in ixnobexPrefs despite the checkout parameter name.
     */
    public static void setCheckout(CartFragment instance, RouterHandler checkout) {
        instance.ixnobexPrefs = checkout;
    }

    public static void setTracker(CartFragment instance, SessionClientProvider tracker) {
        instance.httpClientHelper = tracker;
    }

    public static void setConfig(CartFragment instance, LoginNavigator config) {
        instance.loginActivitySelector = config;
    }

    public static void setUserSession(CartFragment instance, AppCartTracker userSession) {
        instance.cartTracker = userSession;
    }

    /**
     * The FeatureConfig is stored as apiRepository.
     */
    public static void setEventBus(CartFragment instance, FeatureConfig eventBus) {
        instance.apiRepository = eventBus;
    }

    /**
     * The field priceFormatter receives a MelvarelEventTracker, while setPriceFormatter fills
     * customerProfileRepository instead.
     */
    public static void setDispatcher(CartFragment instance, MelvarelEventTracker dispatcher) {
        instance.priceFormatter = dispatcher;
    }

    public static void setAnalytics(CartFragment instance, LoginStatusChecker analytics) {
        instance.sessionController = analytics;
    }

    public static void setPreferences(CartFragment instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }

    public static void setResources(CartFragment instance, DataSourceFactory resources) {
        instance.sidCookieUtil = resources;
    }

    /**
     * As in the view injector, the AdvertisingIdProvider is kept in systemUtil.
     */
    public static void setSchedulers(CartFragment instance, AdvertisingIdProvider schedulers) {
        instance.systemUtil = schedulers;
    }

    /**
     * A UrlManager named storage is kept in urlManager.
     */
    public static void setStorage(CartFragment instance, UrlManager storage) {
        instance.urlManager = storage;
    }
}
