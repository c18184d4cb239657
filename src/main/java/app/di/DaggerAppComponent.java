package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.UserPrefs;
import app.api.ApiServiceFactory;
import app.appsflyer.AppsFlyerManager;
import app.appsflyer.BaseEventData;
import app.auth.LoginStatusChecker;
import app.auth.LogoutHelper;
import app.auth.SessionClientProvider;
import app.braze.BrazeManager;
import app.checkout.CheckoutApi;
import app.cohort.CustomerProfileDataSource;
import app.contextapi.ConfigStore;
import app.contextapi.ContextConfigLoader;
import app.contextapi.ContextConfigUpdater;
import app.contextapi.ContextFileStore;
import app.contextconfig.ContextConfigModule;
import app.contracts.DataSourceFactory;
import app.contracts.KeyedEntry;
import app.contracts.Startable;
import app.contracts.VersionInfo;
import app.core.ConsentPrefs;
import app.core.NotificationHelper;
import app.core.PushPermissionPreferences;
import app.core3.CustomerSettingsDataSource;
import app.core3.CustomerSettingsManager;
import app.core3.PushReceiverInjector;
import app.core3.RouterHandler;
import app.locale.CountryManager;
import app.locale.DeviceLocaleProvider;
import app.network.HttpClientProvider;
import app.remoteconfig2.FeatureConfig;
import app.melvarel.MelvarelStarter;
import customer.CustomerSettingsData;
import app.url.EnvironmentPicker;
import app.url.UrlManager;
import app.util2.AdvertisingIdProvider;
import app.util2.CrashLogger;
import app.wiring.LoginStateProvider;
import api.providers.AnalyticsModule;
import api.providers.AppModule;
import api.providers.FirebaseTokenProvider;
import analytics.tealium.TealiumManager;
import tracking2.WishlistEventTracker;
import tracking3.TealiumAdobeTracker;
import security.KeyStoreCipher;
import security.GarsatiaManager;
import security.WafTokenManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import com.google.common.collect.ImmutableSet;
import de.belvevel.analytics.tealium.TealiumDataProvider;
import de.belvevel.analytics.tealium.TealiumEventTracker;
import de.belvevel.lib.HiltBelvevelApp;
import de.belvevel.lib.util.FirebaseMessageReceiver;
import de.belvevel.lib.util.FirebaseMessageReceiver_MembersInjector;
import de.belvevel.lib.util.PushNotificationStateChangeReceiver;
import java.util.Set;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.bottomnav.BottomNavigationController;
import app.consent.ConsentManager;
import app.contextapi.RemoteConfigFlagGate;
import app.contextapi.RemoteConfigGate;
import app.core3.NavigationIntents;
import app.deeplink.DeepLinkLauncher;
import app.onboarding2.OnboardingStore;
import app.referrer.InstallReferrer;
import app.tracking2.PageTracker;
import com.belvevel.base.activities.BaseActivity_MembersInjector;
import com.belvevel.base.activities.BaseBottomNavActivity;
import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.LazyClassKeyMap;
import de.belvevel.lib.ui.SplashActivity;
import de.belvevel.lib.ui.DeepLinkingActivity;
import de.belvevel.lib.presentation.shoppingcategories.levelthree.LevelThreeActivity;
import de.belvevel.lib.presentation.shoppingcategories.levelthree.LevelThreeFragment;
import de.belvevel.lib.ui.SplashActivityMembersInjector;
import ixnobex.IxnobexContentManager;
import ixnobex.IxnobexLogoLoader;
import logging.SiteIdLogger;
import tracking2.AppsFlyerDeepLinkHandler;
import tracking2.DeepLinkResolver;
import java.util.Map;

// Component wiring for the application: the builders for each component level
// and the application-level component that holds the shared providers.
import api.providers.RecommendationApiProvider;
import app.analytics3.IxnobexUtil;
import app.cart.CartRepositoryImpl;
import app.cart.ShoppingCart;
import app.cart.articles.CartOverviewActivityFieldInjector;
import app.cart.articles.CartOverviewViewFieldInjector;
import app.cart.articles.CartPresenterFieldInjector;
import app.cart.articles.CartTracking;
import app.cart3.CartViewModel;
import app.cohort.CustomerCohortContext;
import app.cohort.CustomerProfileManager;
import app.coupon2.CouponServiceModule;
import de.belvevel.lib.feature.cart.ui.presentation.CartFragment;
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity;
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewView;
import di.ServiceFactory;
import ixnobex.IxnobexToggle;
import login.LoginNavigator;
import tracking2.AddToBasketTracker;
import app.api.retrofit.RetrofitApis;
import app.api3.ProductCatalogApi2;
import app.belvavex.BelvaVexTabFragment;
import app.content.ArticleAnalyticsViewModel;
import app.content.FeedbackViewModel;
import app.content.HtmlStateViewModel;
import app.content.ProductDetailViewModel2;
import app.content.VideoEmbedViewModel;
import app.core.IntentHelper;
import app.reviews.NavigationRepository;
import app.reviews.ReviewsPagingSource;
import app.util.JsonConfig;
import app.web.PageRouter;
import de.belvevel.lib.feature.pdp.ui.presentation.description.DescriptionTabFragment;
import de.belvevel.lib.presentation.pdp.ProductDetailActivity;
import de.belvevel.lib.presentation.pdp.ProductDetailView;
import ingredients.IngredientTabFragment;
import pdp.details.ProductDetailFragment;
import pdp.details.ProductShareHelper;
import product.ReviewsPagingProviderImpl;
import review.ReviewTabFragment;
public abstract class DaggerAppComponent {
  /**
   * The Hilt view models: the class names that ViewModelComponentImpl's map can create.
   */
  private static final String[] VIEW_MODELS = {
      "app.content.FeedbackViewModel",
      "app.content.HtmlStateViewModel",
      "app.content.ArticleAnalyticsViewModel",
      "app.content.VideoEmbedViewModel",
      "app.content.ProductDetailViewModel2",
      "app.cart3.CartViewModel",
      "app.deeplink.DeepLinkViewModel",
  };

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule appModule;

    private AppModule networkModule;

    private AnalyticsModule analyticsModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The application-context module is the only one the caller has to supply before building; the
     * other two fall back to fresh instances created with their no-argument constructors.
     */
    public BaseSheet build() {
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      if (networkModule == null) {
        this.networkModule = new AppModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      return new AppComponentImpl(appModule, networkModule, analyticsModule);
    }
  }

  /**
   * Holds every application-scoped provider. The field names do not tell what a provider yields;
   * the cast at each get() call does. For example, errorReporter is read as a RouterHandler and
   * clockSource as a LoginStatusChecker, so look up the index and cast before reusing a field.
   */
  private static final class AppComponentImpl extends BaseSheet {
    /**
     * This is a self-reference so that providers and child builders created in the constructor can
     * call back into this component.
     */
    private final AppComponentImpl appComponentImpl = this;

    private Provider errorReporter;

    private Provider productRepository;

    private Provider sessionFactory;

    private Provider sharedPreferences;

    private Provider deviceId;

    private Provider mediaCache;

    private Provider dispatcher;

    private Provider clockSource;

    private Provider schedulers;

    private Provider dataSource;

    private Provider userRepository;

    private Provider httpClient;

    private Provider wafTokenManager;

    private Provider cacheStore;

    private Provider themeManager;

    private Provider routerProvider;

    private Provider tealiumData;

    private Provider idGenerator;

    private Provider stateStore;

    private Provider localeProvider;

    private Provider workerFactory;

    private Provider executorService;

    private Provider threadPool;

    private Provider sessionClientProvider;

    private Provider authStore;

    private Provider appConfig;

    private Provider navigationProvider;

    private Provider featureFlags;

    private Provider networkClient;

    private Provider analyticsProvider;

    private Provider preferencesProvider;

    private Provider imageLoader;

    private Provider orderRepository;

    private Provider cartProvider;

    private Provider searchProvider;

    private Provider authProvider;

    private Provider orderProvider;

    private Provider shoppingCart;

    private Provider navigationRepository;

    private Provider syncProvider;

    private Provider deepLinkProvider;

    private Provider recentlyViewedRepository;

    private Provider loggerProvider;

    private Provider locationProvider;

    private Provider checkoutProvider;

    private Provider profileProvider;

    private Provider wishlistProvider;

    private Provider tokenProvider;

    private Provider catalogProvider;

    private Provider inboxProvider;

    private Provider billingProvider;

    private Provider reviewProvider;

    private Provider adsProvider;

    private Provider trackingProvider;

    private Provider consentProvider;

    private Provider remoteConfigProvider;

    private final ApplicationContextModule appModule;

    private final AppModule networkModule;

    private final AnalyticsModule analyticsModule;

    private AppComponentImpl(ApplicationContextModule appModuleParam, AppModule networkModuleParam,
        AnalyticsModule analyticsModuleParam) {

      this.appModule = appModuleParam;
      this.networkModule = networkModuleParam;
      this.analyticsModule = analyticsModuleParam;
      // The three modules are stored before any provider is created, because the build* helpers
      // read appModule and networkModule. The provider setup is split across three methods only to
      // spread the field assignments; the binding order comes from the indices, not from the call
      // order.
      initFirstProviders(appModuleParam, networkModuleParam, analyticsModuleParam);
      initSecondProviders(appModuleParam, networkModuleParam, analyticsModuleParam);
      initThirdProviders(appModuleParam, networkModuleParam, analyticsModuleParam);
    }

    // The index passed to each provider selects the binding it creates.
    private void initFirstProviders(final ApplicationContextModule appModuleParam,
        final AppModule networkModuleParam, final AnalyticsModule analyticsModuleParam) {

      // The indices are not assigned in field order, and index 10 is set only in
      // initSecondProviders. When adding a provider, pick an unused index that matches the binding
      // it must create, not the next free position.
      this.errorReporter = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 0));
      this.productRepository = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 2));
      this.sessionFactory = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 1));
      this.sharedPreferences = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 3));
      this.deviceId = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 6));
      this.mediaCache = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 7));
      this.dispatcher = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 5));
      this.clockSource = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 4));
      this.schedulers = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 9));
      this.dataSource = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 8));
      this.httpClient = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 11));
      this.wafTokenManager = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 12));
      this.cacheStore = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 13));
      this.routerProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 17));
      this.stateStore = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 20));
      this.threadPool = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 19));
      this.executorService = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 21));
      this.workerFactory = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 22));
      this.localeProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 18));
      this.idGenerator = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 16));
      this.tealiumData = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 15));
      this.authStore = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 24));
      this.sessionClientProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 23));
      this.appConfig = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 25));
      this.themeManager = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 14));
    }

    private void initSecondProviders(final ApplicationContextModule appModuleParam,
        final AppModule networkModuleParam, final AnalyticsModule analyticsModuleParam) {

      this.userRepository = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 10));
      this.navigationProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 26));
      this.featureFlags = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 27));
      this.networkClient = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 28));
      this.preferencesProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 30));
      this.imageLoader = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 31));
      this.orderRepository = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 32));
      this.analyticsProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 29));
      this.cartProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 33));
      this.searchProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 34));
      this.authProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 35));
      // The unwrapped provider is kept alongside its memoized wrapper.
      this.orderProvider = new ComponentProvider(appComponentImpl, 36);
      // Both orderProvider and syncProvider rest on the same index-36 provider instance. Changing
      // one changes what the other hands out.
      this.syncProvider = DoubleCheck.provider(orderProvider);
      this.deepLinkProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 37));
      this.recentlyViewedRepository = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 38));
      this.loggerProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 39));
      this.locationProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 40));
      this.checkoutProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 41));
      this.profileProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 42));
      this.wishlistProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 43));
      this.tokenProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 44));
      this.catalogProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 45));
      this.inboxProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 46));
      this.billingProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 47));
      this.reviewProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 48));
      this.shoppingCart = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 49));
      this.navigationRepository = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 50));
    }

    private void initThirdProviders(final ApplicationContextModule appModuleParam,
        final AppModule networkModuleParam, final AnalyticsModule analyticsModuleParam) {

      this.adsProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 49));
      this.trackingProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 50));
      this.consentProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 51));
      this.remoteConfigProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 52));
    }

    // Creates the binding selected by providerId; the field that holds a provider decides whether
    // the object is shared.
    private static final class ComponentProvider implements Provider {
      private final AppComponentImpl appComponent;

      private final int providerId;

      ComponentProvider(AppComponentImpl appComponent, int providerId) {
        this.appComponent = appComponent;
        this.providerId = providerId;
      }

      @Override
      public Object get() {
        AppComponentImpl c = appComponent;
        android.content.Context context = ApplicationContextModule_ProvideContextFactory.provideContext(c.appModule);
        switch (providerId) {
          case 0:
            return new app.cart.dialog.EnvironmentConfig(c.getAnalyticsComponent());
          case 1:
            return new UrlManager((ConfigStore) c.productRepository.get());
          case 2:
            return new ConfigStore();
          case 3:
            return c.networkModule.provideSharedPreferences(context);
          case 4:
            return new LoginStatusChecker((app.auth.AuthDataSource) c.dispatcher.get(), (ConfigStore) c.productRepository.get(), app.analytics.Analytics.INSTANCE);
          case 5:
            return new app.auth.LoginPrefsStore(context, (de.belvevel.auth.domain.EncryptedLoginPrefsSerializer) c.deviceId.get(), (KeyedEntry) c.mediaCache.get(), (SharedPreferences) c.sharedPreferences.get());
          case 6:
            return new de.belvevel.auth.domain.EncryptedLoginPrefsSerializer(c.buildKeyStoreCipher());
          case 7:
            return new app.wiring.EnvironmentConfigProvider((RouterHandler) c.errorReporter.get());
          case 8:
            return new CountryManager(c.buildDeviceLocaleProvider(), (AdvertisingIdProvider) c.schedulers.get(), (SharedPreferences) c.sharedPreferences.get());
          case 9:
            return new AdvertisingIdProvider(context);
          case 10:
            return new ConfigRefreshObserver(c.buildContextConfigUpdater(), (WafTokenManager) c.wafTokenManager.get(), (KeyedEntry) c.mediaCache.get(), (VersionInfo) c.cacheStore.get(), (Startable) c.themeManager.get());
          case 11:
            return new HttpClientProvider(context, (AdvertisingIdProvider) c.schedulers.get());
          case 12:
            return new WafTokenManager(context, (ConfigStore) c.productRepository.get(), (HttpClientProvider) c.httpClient.get());
          case 13:
            return new app.wiring.CountryLocaleProvider((CountryManager) c.dataSource.get());
          case 14:
            return new app.auth.SidManager((VersionInfo) c.cacheStore.get(), (TealiumDataProvider) c.tealiumData.get(), c.buildTealiumEventTracker(), (UrlManager) c.sessionFactory.get(), (AdvertisingIdProvider) c.schedulers.get(), (LoginStatusChecker) c.clockSource.get(), new CrashLogger(), c.networkModule.provideIoDispatcher(), (DataSourceFactory) c.executorService.get(), (HttpClientProvider) c.httpClient.get(), c.buildCheckoutApi(), (app.util2.FirstInstallChecker) c.appConfig.get(), context);
          case 15:
            return new TealiumDataProvider(new tracking.AnalyticsDataProvider(c.getCountryComponent()));
          case 16:
            return new FeatureConfig((app.remoteconfig2.RawRemoteConfig) c.routerProvider.get(), null);
          case 17:
            return new app.remoteconfig2.RawRemoteConfig();
          case 21:
            return new app.auth.SidCookieUtil(context);
          case 22:
            return new GarsatiaManager(context, (HttpClientProvider) c.httpClient.get(), c.networkModule.provideCoroutineScope(), new CrashLogger());
          case 23:
            return new SessionClientProvider(context, (HttpClientProvider) c.httpClient.get(), (app.auth.AuthenticationManager) c.authStore.get());
          case 24:
            return new app.auth.AuthenticationManager((LoginStatusChecker) c.clockSource.get(), (ConfigStore) c.productRepository.get(), (VersionInfo) c.cacheStore.get(), (UrlManager) c.sessionFactory.get(), (app.auth.AuthDataSource) c.dispatcher.get(), (HttpClientProvider) c.httpClient.get());
          case 25:
            return new app.util2.FirstInstallChecker(context);
          case 26:
            return new ContextConfigLoader(context, new app.contextapi.AssetContextApiReader(), (VersionInfo) c.cacheStore.get(), (KeyedEntry) c.mediaCache.get(), (UrlManager) c.sessionFactory.get(), (AdvertisingIdProvider) c.schedulers.get(), c.buildContextConfigUpdater(), (ConfigStore) c.productRepository.get(), c.buildContextFileStore());
          case 27:
            return new AppsFlyerManager(context);
          case 28:
            return new LogoutHelper((app.auth.AuthDataSource) c.dispatcher.get());
          case 29:
            return new BottomNavigationController((CustomerSettingsData) c.preferencesProvider.get(), (app.cart.CommonCartData) c.imageLoader.get(), new bottomnav.BottomNavigationExecutor());
          case 30:
            return new CustomerSettingsData((SharedPreferences) c.sharedPreferences.get());
          case 31:
            return new app.cart.CommonCartData();
          case 32:
            return new app.search.ui.SuggestionHolder();
          case 33:
            return new de.belvevel.lib.presentation.search.searchresult.SearchParamManager(new app.search.ui.ToggleState());
          case 34:
            return new de.belvevel.lib.presentation.search.searchresult.SearchResultStore((de.belvevel.lib.presentation.search.searchresult.SearchParamManager) c.cartProvider.get(), c.networkModule.provideIoDispatcher());
          case 35:
            return new de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager((de.belvevel.lib.presentation.search.searchresult.SearchParamManager) c.cartProvider.get(), (app.search.ui.SuggestionHolder) c.orderRepository.get(), (de.belvevel.lib.presentation.search.searchresult.SearchResultStore) c.searchProvider.get());
          case 49:
            return new cart.CartStateHolder((app.cart.CommonCartData) c.imageLoader.get());
          case 50:
            return new app.reviews.NavigationRepository();
          default:
            throw new AssertionError(providerId);
        }
      }
    }

    private PageTracker buildPageTracker() {
      return new PageTracker(new app.wiring.BaseUrlProvider((UrlManager) sessionFactory.get()), buildLoginStateProvider(), (AdvertisingIdProvider) schedulers.get());
    }

    private app.locale.LocaleSwitcher buildLocaleSwitcher() {
      return new app.locale.LocaleSwitcher(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), (ConfigStore) productRepository.get(), (CountryManager) dataSource.get(), buildDeviceLocaleProvider());
    }

    private NavigationIntents buildNavigationIntents() {
      return new NavigationIntents(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), new app.web.PageRouter((ConfigStore) productRepository.get()), (UrlManager) sessionFactory.get());
    }

    private ConsentManager buildConsentManager() {
      return new ConsentManager(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), (AdvertisingIdProvider) schedulers.get(), (AppsFlyerManager) featureFlags.get(), (SharedPreferences) sharedPreferences.get(), getLocalizationComponent(), getCountryComponent());
    }

    private app.melvarel.MelvarelEventTracker buildMelvarelEventTracker() {
      return new app.melvarel.MelvarelEventTracker((CountryManager) dataSource.get(), (SessionClientProvider) sessionClientProvider.get(), getCountryComponent(), (KeyedEntry) mediaCache.get(), (app.util2.FirstInstallChecker) appConfig.get(), getSessionComponent(), (AdvertisingIdProvider) schedulers.get(), getPushPermissionPreferences(), (DataSourceFactory) executorService.get());
    }

    /**
     * This always returns the same kind of immutable empty set. Callers cannot add to it.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * This is the object behind index 10, exposed under this interface by a cast. If the binding
     * at that index changes, the cast fails at runtime rather than at compile time.
     */
    @Override
    public ConfigRefreshObserver getConfigComponent() {
      return (ConfigRefreshObserver) userRepository.get();
    }

    /**
     * Each call builds a new wrapper, but all wrappers read the same LoginStatusChecker from
     * clockSource.
     */
    private LoginStateProvider buildLoginStateProvider() {
      return new LoginStateProvider((LoginStatusChecker) clockSource.get());
    }

    /**
     * A new ContextFileStore is built for every updater, while the HTTP client, config store,
     * keyed entry and advertising-id provider come from the shared providers.
     */
    private ContextConfigUpdater buildContextConfigUpdater() {
      return ContextConfigModule.provideContextConfigUpdater((HttpClientProvider) httpClient.get(), buildContextFileStore(), (ConfigStore) productRepository.get(), (KeyedEntry) mediaCache.get(), (AdvertisingIdProvider) schedulers.get());
    }

    @Override
    public AdvertisingIdProvider getAdvertisingIdProvider() {
      return (AdvertisingIdProvider) schedulers.get();
    }

    /**
     * Nothing is set on the application instance here.
     */
    @Override
    public void inject(HiltBelvevelApp hiltBelvevelApp) {
    }

    /**
     * Each call returns a new ConsentPrefs, but every one of them wraps the same SharedPreferences
     * from the provider, so any value they store is shared.
     */
    @Override
    public ConsentPrefs getCountryComponent() {
      return new ConsentPrefs((SharedPreferences) sharedPreferences.get());
    }

    /**
     * BaseEventData is not cached; each tracker that needs it builds its own from the shared
     * version info and data-source factory.
     */
    private BaseEventData buildBaseEventData() {
      return new BaseEventData(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), (VersionInfo) cacheStore.get(), (DataSourceFactory) executorService.get());
    }


    private CustomerProfileDataSource buildCustomerProfileDataSource() {
      return new CustomerProfileDataSource((ConfigStore) productRepository.get(), (SessionClientProvider) sessionClientProvider.get(), (RouterHandler) errorReporter.get());
    }

    private CustomerSettingsDataSource buildCustomerSettingsDataSource() {
      return new CustomerSettingsDataSource((ConfigStore) productRepository.get(), (CountryManager) dataSource.get(), (SessionClientProvider) sessionClientProvider.get());
    }

    /**
     * Every build* helper and every getter that uses new creates a fresh object per call. Only
     * values read through the provider fields are shared.
     */
    private ContextFileStore buildContextFileStore() {
      return new ContextFileStore(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    private UserPrefs buildUserPrefs() {
      return new UserPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * Each call returns a new builder tied to this application component.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(appComponentImpl);
    }

    @Override
    public WafTokenManager getWafTokenManager() {
      return (WafTokenManager) wafTokenManager.get();
    }

    @Override
    public RouterHandler getUserComponent() {
      return (RouterHandler) errorReporter.get();
    }

    @Override
    public UrlManager getUrlManager() {
      return (UrlManager) sessionFactory.get();
    }

    @Override
    public EnvironmentPicker getAnalyticsComponent() {
      // Each call creates a picker bound to the shared UrlManager, so a choice made through one
      // picker is seen through any later one.
      return new EnvironmentPicker(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), (UrlManager) sessionFactory.get());
    }

    /**
     * The token is fetched again on every call, once for each getLocalizationComponent() call.
     */
    private String buildFirebaseToken() {
      return FirebaseTokenProvider.INSTANCE.getPushToken(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    @Override
    public ContextConfigLoader getContextConfigLoader() {
      return (ContextConfigLoader) navigationProvider.get();
    }

    @Override
    public AppsFlyerManager getAppsFlyerManager() {
      return (AppsFlyerManager) featureFlags.get();
    }

    private TealiumManager buildTealiumManager() {
      return new TealiumManager(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    private DeviceLocaleProvider buildDeviceLocaleProvider() {
      return new DeviceLocaleProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * A Retrofit service on the shop's base URL with the session client and JSON conversion.
     */
    private <T> T buildApi(Class<T> service) {
      return new retrofit2.Retrofit.Builder().baseUrl(((UrlManager) sessionFactory.get()).getBaseUrl()).client(((SessionClientProvider) sessionClientProvider.get()).getPlainClientWithoutCache()).addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create()).build().create(service);
    }

    private tracking3.BackendTracker buildBackendTracker() {
      return new tracking3.BackendTrackingSender(buildApi(tracking.TrackingApi.class), new device.DeviceTypeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appModule)), (DataSourceFactory) executorService.get(), networkModule.provideIoDispatcher());
    }

    private app.perf.remote.RemoteRequestSender buildRemoteRequestSender() {
      return new app.perf.remote.RemoteRequestSenderImpl(buildApi(app.perf.remote.PersonalisationApi.class), buildApi(app.perf.remote.PersonalisationCategoryApi.class));
    }

    private app.deeplink.DeepLinkViewModel buildDeepLinkViewModel() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
      return new app.deeplink.DeepLinkViewModel(new deeplink.DeepLinkRepositoryImpl(buildApi(deeplink.DeepLinkApi.class), (CountryManager) dataSource.get()), (DataSourceFactory) executorService.get(), new IxnobexLogoLoader(context, new IxnobexContentManager()), (CountryManager) dataSource.get(), new app.survey.SurveyHelper(), buildLocaleSwitcher(), buildConsentManager(), (RouterHandler) errorReporter.get(), (ContextConfigLoader) navigationProvider.get(), getAnalyticsComponent(), (ConfigStore) productRepository.get(), buildMelvarelEventTracker(), (SessionClientProvider) sessionClientProvider.get(), (UrlManager) sessionFactory.get(), (AdvertisingIdProvider) schedulers.get(), networkModule.provideIoDispatcher(), new CrashLogger());
    }

    private CheckoutApi buildCheckoutApi() {
      return ApiServiceFactory.Creator.createApiService((SessionClientProvider) sessionClientProvider.get(), (UrlManager) sessionFactory.get());
    }

    /**
     * Each cipher gets its own new CrashLogger; no logger instance is shared.
     */
    private KeyStoreCipher buildKeyStoreCipher() {
      return new KeyStoreCipher(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), new CrashLogger());
    }

    private TealiumEventTracker buildTealiumEventTracker() {
      // Each call creates a new event tracker with its own ConsentPrefs, backed by the shared
      // preferences.
      return new TealiumEventTracker(getCountryComponent(), (TealiumDataProvider) tealiumData.get());
    }

    @Override
    public LogoutHelper getLogoutHelper() {
      return (LogoutHelper) networkClient.get();
    }

    @Override
    public MelvarelStarter getNetworkComponent() {
      return new MelvarelStarter(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule), (AdvertisingIdProvider) schedulers.get());
    }

    @Override
    public GarsatiaManager getGarsatiaManager() {
      return (GarsatiaManager) workerFactory.get();
    }

    private TealiumAdobeTracker buildTealiumAdobeTracker() {
      // This builds a new event tracker and mapper on every call. The third argument comes from
      // networkModule, not analyticsModule.
      return new TealiumAdobeTracker(buildTealiumEventTracker(), new app.tracking2.AdobeEventTracker(), networkModule.provideCoroutineScope());
    }

    private WishlistEventTracker buildWishlistEventTracker() {
      return new WishlistEventTracker(buildBaseEventData());
    }

    @Override
    public NotificationHelper getSessionComponent() {
      return new NotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    @Override
    public BrazeManager getLocalizationComponent() {
      // This builds a new manager on every call and fetches a new token each time. The login
      // checker and country manager are still the shared instances.
      return new BrazeManager(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), buildFirebaseToken(), networkModule.provideIoDispatcher(), (LoginStatusChecker) clockSource.get(), (CountryManager) dataSource.get());
    }

    /**
     * Each call returns a new builder. Every activity-retained component built from it shares this
     * application component's providers.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    @Override
    public Startable getAppCookieUtils() {
      // themeManager is the field whose object is exposed here as the Startable.
      return (Startable) themeManager.get();
    }

    /**
     * This builds a new CustomerSettingsManager, including its own event tracker and data source,
     * while the login checker and settings data are shared.
     */
    private CustomerSettingsManager buildCustomerSettingsManager() {
      return new CustomerSettingsManager((LoginStatusChecker) clockSource.get(), buildWishlistEventTracker(), (CustomerSettingsData) preferencesProvider.get(), buildCustomerSettingsDataSource());
    }

    /**
     * This is public but is not declared as a component override; injectReceiver below uses it
     * too.
     */
    public PushPermissionPreferences getPushPermissionPreferences() {
      return new PushPermissionPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * This returns the same receiver it was given so calls can be chained; inject() below ignores
     * the return value.
     */
    private PushNotificationStateChangeReceiver injectReceiver(
        PushNotificationStateChangeReceiver instance) {
      PushReceiverInjector.inject(instance, getPushPermissionPreferences());
      return instance;
    }

    @Override
    public void inject(PushNotificationStateChangeReceiver pushStateReceiver) {
      injectReceiver(pushStateReceiver);
    }
  }

  /**
   * Injects FirebaseMessageReceiver from application-level bindings only; nothing here comes from
   * an activity or retained component.
   */
  private static final class MessageReceiverInjector extends BaseWidget {
    private final AppComponentImpl appComponentImpl;

    private MessageReceiverInjector(AppComponentImpl appComponentImpl, Service service) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Sets the four members and returns the same instance. The AppsFlyer manager comes from its
     * shared provider; the others are requested from the component on each call.
     */
    private FirebaseMessageReceiver injectFirebaseMessageReceiver(FirebaseMessageReceiver instance) {
      FirebaseMessageReceiver_MembersInjector.injectNotificationUtil(instance, appComponentImpl.getSessionComponent());
      FirebaseMessageReceiver_MembersInjector.injectFirebaseTokenStorage(instance, appComponentImpl.buildUserPrefs());
      FirebaseMessageReceiver_MembersInjector.injectAppsFlyerUtil(instance, (AppsFlyerManager) appComponentImpl.featureFlags.get());
      FirebaseMessageReceiver_MembersInjector.injectBrazeHelper(instance, appComponentImpl.getLocalizationComponent());
      return instance;
    }

    @Override
    public void inject(FirebaseMessageReceiver firebaseMessageReceiver) {
      injectFirebaseMessageReceiver(firebaseMessageReceiver);
    }
  }

  /**
   * Lives as long as the activity's retained view model: one lifecycle per activity, kept across
   * configuration changes, and the parent of every activity component built from it.
   */
  private static final class ActivityRetainedComponentImpl extends BaseWorker {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private final SavedStateHandleHolder savedStateHandleHolder;

    private final Provider retainedLifecycle;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
        SavedStateHandleHolder savedStateHandleHolder) {
      this.appComponentImpl = appComponentImpl;
      this.savedStateHandleHolder = savedStateHandleHolder;
      this.retainedLifecycle = DoubleCheck.provider(new Provider() {
        @Override
        public Object get() {
          return new RetainedLifecycleImpl();
        }
      });
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) retainedLifecycle.get();
    }
  }

  /**
   * One per activity instance. Each inject method fills the base activity's fields first, then the
   * screen's own.
   */
  private static final class ActivityComponentImpl extends BaseActivity {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private final Activity activity;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activity = activity;
    }

    /**
     * The view models an activity or fragment of this component may ask for; the map's keys are
     * the view model class names.
     */
    private Map<Class<?>, Boolean> getViewModelKeys() {
      ImmutableMap.Builder<String, Boolean> keys = ImmutableMap.builder();
      for (String name : VIEW_MODELS) {
        keys.put(name, true);
      }
      return LazyClassKeyMap.of(keys.build());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    /**
     * The five fields of BaseBottomNavActivity that every screen shares.
     */
    @Override
    public void injectBaseBottomNavActivity(BaseBottomNavActivity instance) {
      BaseActivity_MembersInjector.injectContextConfigData(instance, (ConfigStore) appComponentImpl.productRepository.get());
      BaseActivity_MembersInjector.injectBottomNavHolder(instance, (BottomNavigationController) appComponentImpl.analyticsProvider.get());
      BaseActivity_MembersInjector.injectAdobeTracking(instance, appComponentImpl.buildPageTracker());
      BaseActivity_MembersInjector.injectReferrerTrackingUtil(instance, new InstallReferrer(activity, (SharedPreferences) appComponentImpl.sharedPreferences.get()));
      BaseActivity_MembersInjector.injectLocaleManager(instance, appComponentImpl.buildLocaleSwitcher());
    }

    @Override
    public void injectActivity(SplashActivity splashActivity) {
      injectBaseBottomNavActivity(splashActivity);
      AppComponentImpl c = appComponentImpl;
      SplashActivityMembersInjector.setNavigator(splashActivity, c.buildNavigationIntents());
      SplashActivityMembersInjector.setDeepLinkHandler(splashActivity, new AppsFlyerDeepLinkHandler(new DeepLinkResolver((CountryManager) c.dataSource.get(), (UrlManager) c.sessionFactory.get())));
      SplashActivityMembersInjector.setStartupTimer(splashActivity, new IxnobexLogoLoader(activity, new IxnobexContentManager()));
      SplashActivityMembersInjector.setAppConfig(splashActivity, c.getCountryComponent());
      SplashActivityMembersInjector.setUserSession(splashActivity, (CountryManager) c.dataSource.get());
      SplashActivityMembersInjector.setDeepLinkRouter(splashActivity, new DeepLinkLauncher(activity, (AdvertisingIdProvider) c.schedulers.get()));
      SplashActivityMembersInjector.setBackgroundTask(splashActivity, new RemoteConfigGate((ConfigStore) c.productRepository.get()));
      SplashActivityMembersInjector.setStartupScheduler(splashActivity, new RemoteConfigFlagGate((ConfigStore) c.productRepository.get()));
      SplashActivityMembersInjector.setConsentChecker(splashActivity, new OnboardingStore(c.buildPageTracker(), (SharedPreferences) c.sharedPreferences.get()));
      SplashActivityMembersInjector.setConsentManager(splashActivity, c.buildConsentManager());
      SplashActivityMembersInjector.setPushConsentState(splashActivity, c.getPushPermissionPreferences());
      SplashActivityMembersInjector.setAppLifecycle(splashActivity, c.buildMelvarelEventTracker());
      SplashActivityMembersInjector.setPreferences(splashActivity, (SharedPreferences) c.sharedPreferences.get());
      SplashActivityMembersInjector.setLogger(splashActivity, new SiteIdLogger());
      SplashActivityMembersInjector.setZoodaysFeature(splashActivity, (AdvertisingIdProvider) c.schedulers.get());
      SplashActivityMembersInjector.setSessionManager(splashActivity, new UserNotificationLauncher(activity, (ConfigStore) c.productRepository.get()));
    }
    @Override
    public void injectActivity(DeepLinkingActivity instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      instance.setContextConfigData((ConfigStore) c.productRepository.get());
      instance.setCustomerProfileRepository(new app.cohort.CustomerProfileManager(c.buildCustomerProfileDataSource(), (LoginStatusChecker) c.clockSource.get(), new app.cohort.CustomerCohortContext()));
      instance.setAppsFlyerDeepLinkHandler(new AppsFlyerDeepLinkHandler(new DeepLinkResolver((CountryManager) c.dataSource.get(), (UrlManager) c.sessionFactory.get())));
      instance.setLevelThreeActivityHelper(new levelthree.LevelThreeActivityHelper());
      instance.setSuggestionHolder((app.search.ui.SuggestionHolder) c.orderRepository.get());
      instance.setLocaleManager(c.buildLocaleSwitcher());
      instance.setSectionsUtil(new app.web.PageRouter((ConfigStore) c.productRepository.get()));
      instance.setAppIntentHelper(c.buildNavigationIntents());
      instance.setIntentUtil(new app.core.IntentHelper(activity, (AdvertisingIdProvider) c.schedulers.get()));
      instance.setMaintenanceScreenContextConfig(new RemoteConfigFlagGate((ConfigStore) c.productRepository.get()));
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
      instance.setDetailsHelper(new DeepLinkLauncher(activity, (AdvertisingIdProvider) c.schedulers.get()));
      instance.setFeedbackHelper((AdvertisingIdProvider) c.schedulers.get());
      instance.setAppCookieUtils((Startable) c.themeManager.get());
    }
    @Override
    public void injectActivity(LevelThreeActivity instance) {
      injectBaseBottomNavActivity(instance);
      instance.setTrackingManager(appComponentImpl.buildTealiumAdobeTracker());
    }

    @Override
    public void injectActivity(CartOverviewActivity instance) {
      injectBaseBottomNavActivity(instance);
      AppComponentImpl c = appComponentImpl;
      CartOverviewActivityFieldInjector.setNavigator(instance, (LoginStatusChecker) c.clockSource.get());
      CartOverviewActivityFieldInjector.setTracker(instance, c.buildTealiumAdobeTracker());
    }

    @Override
    public void inject(ProductDetailActivity instance) {
      injectBaseBottomNavActivity(instance);
      instance.setProductDetailNavigationRepository((NavigationRepository) appComponentImpl.navigationRepository.get());
    }
  }

  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle);
    }
  }

  /**
   * Creates the view models, each from the application's bindings and its own saved state.
   */
  private static final class ViewModelComponentImpl extends BaseFragment {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final SavedStateHandle savedStateHandle;

    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandle) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      ImmutableMap.Builder<String, javax.inject.Provider<ViewModel>> map = ImmutableMap.builder();
      map.put("app.deeplink.DeepLinkViewModel", () -> appComponentImpl.buildDeepLinkViewModel());
      map.put("app.cart3.CartViewModel", () -> new CartViewModel(
        new CartRepositoryImpl(
            ServiceFactory.Companion.createCartService((SessionClientProvider) appComponentImpl.sessionClientProvider.get(), (ConfigStore) appComponentImpl.productRepository.get()),
            ServiceFactory.Companion.createOrderService((SessionClientProvider) appComponentImpl.sessionClientProvider.get(), (ConfigStore) appComponentImpl.productRepository.get()),
            CouponServiceModule.Companion.createCouponService((SessionClientProvider) appComponentImpl.sessionClientProvider.get(), (ConfigStore) appComponentImpl.productRepository.get()),
            (DataSourceFactory) appComponentImpl.executorService.get(),
            (VersionInfo) appComponentImpl.cacheStore.get(),
            RecommendationApiProvider.INSTANCE.createRecommendationApi((SessionClientProvider) appComponentImpl.sessionClientProvider.get(), (ConfigStore) appComponentImpl.productRepository.get()),
            new CrashLogger()),
        new IxnobexToggle((FeatureConfig) appComponentImpl.idGenerator.get(), (CountryManager) appComponentImpl.dataSource.get()),
        (FeatureConfig) appComponentImpl.idGenerator.get(),
        (LoginStatusChecker) appComponentImpl.clockSource.get(),
        appComponentImpl.buildPageTracker(),
        appComponentImpl.buildCustomerSettingsManager(),
        (CustomerSettingsData) appComponentImpl.preferencesProvider.get(),
        appComponentImpl.buildAppCartTracker(), 
        (UrlManager) appComponentImpl.sessionFactory.get(),
        new CartTracking(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.buildPageTracker(), appComponentImpl.buildTealiumAdobeTracker(), (ConfigStore) appComponentImpl.productRepository.get()),
        (app.cart.CommonCartData) appComponentImpl.imageLoader.get(),
        (ShoppingCart) appComponentImpl.shoppingCart.get(), 
        new CrashLogger()));
      map.put("app.content.ProductDetailViewModel2", () -> new ProductDetailViewModel2(new retrofit2.Retrofit.Builder().baseUrl(((ConfigStore) appComponentImpl.productRepository.get()).getStaticConfig().getApiUrls().getShopProductCatalogApi()).client(((HttpClientProvider) appComponentImpl.httpClient.get()).createCachedClient()).addConverterFactory(JsonConfig.INSTANCE.getConverterFactory()).build().create(ProductCatalogApi2.class), (CountryManager) appComponentImpl.dataSource.get(), (ConfigStore) appComponentImpl.productRepository.get(), (ShoppingCart) appComponentImpl.shoppingCart.get(), new IxnobexToggle((FeatureConfig) appComponentImpl.idGenerator.get(), (CountryManager) appComponentImpl.dataSource.get())));
      map.put("app.content.VideoEmbedViewModel", () -> new VideoEmbedViewModel((ConfigStore) appComponentImpl.productRepository.get()));
      map.put("app.content.ArticleAnalyticsViewModel", () -> new ArticleAnalyticsViewModel());
      map.put("app.content.HtmlStateViewModel", () -> new HtmlStateViewModel((ConfigStore) appComponentImpl.productRepository.get()));
      map.put("app.content.FeedbackViewModel", () -> new FeedbackViewModel(new ReviewsPagingProviderImpl(new ReviewsPagingSource(RetrofitApis.FeedbackRetrofitFactory.createFeedbackApi((HttpClientProvider) appComponentImpl.httpClient.get(), (ConfigStore) appComponentImpl.productRepository.get()), (CountryManager) appComponentImpl.dataSource.get(), (ConfigStore) appComponentImpl.productRepository.get(), (NavigationRepository) appComponentImpl.navigationRepository.get())), (ConfigStore) appComponentImpl.productRepository.get(), (FeatureConfig) appComponentImpl.idGenerator.get(), (VersionInfo) appComponentImpl.cacheStore.get()));
      return LazyClassKeyMap.of(map.build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }
  }

  private static final class FragmentComponentImpl extends BaseScreen {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final Fragment fragment;

    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, this);
    }
    @Override
    public void injectFragment(LevelThreeFragment instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setContextConfigData((ConfigStore) c.productRepository.get());
      instance.setCountryManager((CountryManager) c.dataSource.get());
      instance.setPersonalisationRepository(c.buildRemoteRequestSender());
      instance.setBackendTracker(c.buildBackendTracker());
      instance.setHttpClientHelper((SessionClientProvider) c.sessionClientProvider.get());
      instance.setConsentDataProvider(c.getCountryComponent());
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
      instance.setSearchAdobeTrackingManager((de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) c.authProvider.get());
      instance.setSidCookieUtil((DataSourceFactory) c.executorService.get());
    }

    @Override
    public void injectPresenter(CartFragment instance) {
      AppComponentImpl c = appComponentImpl;
      ConfigStore configStore = (ConfigStore) c.productRepository.get();
      CartPresenterFieldInjector.setSettings(instance, c.buildPageTracker());
      CartPresenterFieldInjector.setQuery(instance, new AddToBasketTracker(c.buildBaseEventData(), (ShoppingCart) c.shoppingCart.get())); // [shoppingCart]
      CartPresenterFieldInjector.setCartRepository(instance, new IxnobexUtil(fragment.requireActivity(), configStore));
      CartPresenterFieldInjector.setCartState(instance, new CartTracking(fragment.requireActivity(), c.buildPageTracker(), c.buildTealiumAdobeTracker(), configStore));
      CartPresenterFieldInjector.setCartMapper(instance, configStore);
      CartPresenterFieldInjector.setCartService(instance, (CountryManager) c.dataSource.get());
      CartPresenterFieldInjector.setPriceFormatter(instance, new CustomerProfileManager(c.buildCustomerProfileDataSource(), (LoginStatusChecker) c.clockSource.get(), new CustomerCohortContext()));
      CartPresenterFieldInjector.setLogger(instance, c.buildCustomerSettingsManager());
      CartPresenterFieldInjector.setNavigator(instance, (CustomerSettingsData) c.preferencesProvider.get());
      CartPresenterFieldInjector.setCheckout(instance, (RouterHandler) c.errorReporter.get());
      CartPresenterFieldInjector.setTracker(instance, (SessionClientProvider) c.sessionClientProvider.get());
      CartPresenterFieldInjector.setConfig(instance, new LoginNavigator((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      CartPresenterFieldInjector.setUserSession(instance, c.buildAppCartTracker()); // [AppCartTracker]
      CartPresenterFieldInjector.setEventBus(instance, (FeatureConfig) c.idGenerator.get());
      CartPresenterFieldInjector.setDispatcher(instance, c.buildMelvarelEventTracker());
      CartPresenterFieldInjector.setAnalytics(instance, (LoginStatusChecker) c.clockSource.get());
      CartPresenterFieldInjector.setPreferences(instance, (SharedPreferences) c.sharedPreferences.get());
      CartPresenterFieldInjector.setResources(instance, (DataSourceFactory) c.executorService.get());
      CartPresenterFieldInjector.setSchedulers(instance, (AdvertisingIdProvider) c.schedulers.get());
      CartPresenterFieldInjector.setStorage(instance, (UrlManager) c.sessionFactory.get());
    }

    @Override
    public void injectProductDetailFragment(ProductDetailFragment instance) {
      AppComponentImpl c = appComponentImpl;
      Activity activity = activityComponentImpl.activity;
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      instance.setProductUiUtils(new ProductShareHelper(activity, (ConfigStore) c.productRepository.get(), new IntentHelper(activity, (AdvertisingIdProvider) c.schedulers.get()), (AppsFlyerManager) c.featureFlags.get(), new CrashLogger()));
      instance.setProductPriceFormatter((ConfigStore) c.productRepository.get());
      instance.setProductRepository(new LoginNavigator((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      instance.setIxnobexToggle(new IxnobexToggle((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      instance.setAdobeTracking(c.buildPageTracker());
      instance.setProductDetailNavigationRepository((NavigationRepository) c.navigationRepository.get());
      instance.setConsentDataProvider(c.getCountryComponent());
    }

    @Override
    public void injectDescriptionTabFragment(DescriptionTabFragment instance) {
      instance.setSectionsUtil(new PageRouter((ConfigStore) appComponentImpl.productRepository.get()));
    }

    @Override
    public void injectReviewTabFragment(ReviewTabFragment instance) {
      instance.setUrlManager((UrlManager) appComponentImpl.sessionFactory.get());
      instance.setContextConfigData((ConfigStore) appComponentImpl.productRepository.get());
    }

    @Override
    public void injectIngredientTabFragment(IngredientTabFragment instance) {
      // contextConfigData is a plain lateinit var (no @Inject) that onIngredientsSelected reads.
      instance.setContextConfigData((ConfigStore) appComponentImpl.productRepository.get());
    }

    @Override
    public void injectBelvaVexTabFragment(BelvaVexTabFragment instance) {
      // BelvaVexTabFragment has no injected members; its view model comes from the Hilt factory.
    }
  }

  private static final class ViewWithFragmentComponentBuilder implements dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private View view;

    private ViewWithFragmentComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl();
    }
  }

  private static final class ViewWithFragmentComponentImpl extends BaseDialog {
  }

  private static final class ViewInjectorImpl extends BaseView {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final View view;

    private ViewInjectorImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, View view) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
    }

    @Override
    public void injectView(CartOverviewView instance) {
      AppComponentImpl c = appComponentImpl;
      ConfigStore configStore = (ConfigStore) c.productRepository.get();
      CartOverviewViewFieldInjector.setRouter(instance, new IxnobexUtil(view.getContext(), configStore));
      CartOverviewViewFieldInjector.setViewState(instance, new CartTracking(view.getContext(), c.buildPageTracker(), c.buildTealiumAdobeTracker(), configStore));
      CartOverviewViewFieldInjector.setMapper(instance, configStore);
      CartOverviewViewFieldInjector.setSharedPreferences(instance, (SharedPreferences) c.sharedPreferences.get());
      CartOverviewViewFieldInjector.setFormatter(instance, (ShoppingCart) c.shoppingCart.get()); // [shoppingCart]
      CartOverviewViewFieldInjector.setScheduler(instance, (AdvertisingIdProvider) c.schedulers.get());
    }

    @Override
    public void inject(ProductDetailView view) {
      // ProductDetailView has no injected members.
    }
  }

  /**
   * A view component needs the whole chain of parents (app, activity-retained and activity) plus
   * the view itself. build() requires setView() to have been called.
   */
  private static final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private View view;

    private ViewComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewInjectorImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, view);
    }
  }

  /**
   * Like the view builder, this carries all three parent components. A fragment must be supplied
   * before build().
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public dagger.hilt.android.components.FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * An activity component sits under one activity-retained component, so both parents are captured
   * when the builder is created. The activity is required before build().
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Service components hang directly off the application component, with no activity-level parent.
   */
  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private Service service;

    private ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * The component returned here holds the given service and the application component.
     */
    @Override
    public dagger.hilt.android.components.ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new MessageReceiverInjector(appComponentImpl, service);
    }
  }

  /**
   * The SavedStateHandleHolder passed to setModule is required; build() checks it, and it is
   * handed to the new activity-retained component.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private SavedStateHandleHolder moduleDependency;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder standaloneViewModelModule) {
      this.moduleDependency = Preconditions.checkNotNull(standaloneViewModelModule);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(moduleDependency, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponentImpl, moduleDependency);
    }
  }
}
