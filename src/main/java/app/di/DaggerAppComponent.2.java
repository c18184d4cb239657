/*
 * Builds the application's object graph. A root component is created from an application-context
 * module and holds raw Provider fields for app-wide objects. Child builders create service,
 * activity-retained, view-model, activity and fragment components, and each one keeps references
 * to the parent components it was built from. Every builder setter rejects null at once, and every
 * build() checks that its required inputs were set before constructing the component.
 * ComponentProvider turns an integer id into the construction of one object, pulling that object's
 * dependencies from other providers of the same root component.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import app.di.ActivityComponentBuilder;
import app.di.ActivityRetainedComponentBuilder;
import app.di.FragmentComponentBuilder;
import app.di.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.belvevel.analytics.tealium.TealiumDataProvider;
import de.belvevel.auth.domain.EncryptedLoginPrefsSerializer;
import de.belvevel.lib.presentation.contentful.ixnobex.IxnobexContentManager;
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager;
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager;
import de.belvevel.lib.presentation.search.searchresult.SearchResultRepository;
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore;
import de.belvevel.lib.util.FirebaseMessageReceiver;

/**
 * Abstract, so it is never instantiated itself; it serves as the enclosing scope for the nested
 * builders and components below.
 */
public abstract class DaggerAppComponent {

  /**
   * Collects the modules for the root component: the application-context module is required, and
   * the other two fall back to default instances when not supplied.
   */
  public static final class Builder {
    /**
     * Required input; build() throws through checkBuilderRequirement if applicationContextModule()
     * was never called.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional; when still null at build time, build() replaces it with a new default-constructed
     * module.
     */
    private api.providers.AppModule appModule;

    /**
     * Optional like appModule; build() default-constructs it if nothing was assigned.
     */
    private modules.NetworkModule networkModule;

    /**
     * checkNotNull throws on null here, so a bad argument fails at the setter call rather than
     * later in build(); returning this allows chained calls.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = (ApplicationContextModule) Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * The required-module check runs first, so a missing context module throws before any defaults
     * are created. Example: a builder given only applicationContextModule ends up passing that
     * module, a new AppModule and a new NetworkModule to AppComponentImpl.
     */
    public BaseSheet build() {
      Preconditions.checkBuilderRequirement(this.applicationContextModule, ApplicationContextModule.class);
      if (this.appModule == null) {
        this.appModule = new api.providers.AppModule();
      }
      if (this.networkModule == null) {
        this.networkModule = new modules.NetworkModule();
      }
      return new AppComponentImpl(this.applicationContextModule, this.appModule, this.networkModule);
    }

    /**
     * Private, so only code inside the enclosing class can create a Builder.
     */
    private Builder() {
    }
  }

  /**
   * Creates the service-scoped component; it needs exactly one Service and keeps the root
   * component it was created from.
   */
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    /**
     * Set through service(); must be non-null before build() is called.
     */
    private Service service;

    private final AppComponentImpl appComponent;

    @Override
    public BaseWidget build() {
      // Throws if service() was never called, so an injector is never built without its Service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // The resulting MessageReceiverInjector shares this builder's root component, so its
      // dependencies come from the same app-wide providers.
      return new MessageReceiverInjector(appComponent, service);
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      this.service = (Service) Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * The root component is fixed at construction, and only the Service varies between builds.
     */
    private ServiceComponentBuilderImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Builds the view-model component, which needs a SavedStateHandle and a ViewModelLifecycle plus
   * both parent components.
   */
  private static final class LifecycleComponentBuilder implements ViewModelComponentBuilder {
    /**
     * Holds the SavedStateHandle passed to savedStateHandle(), despite the field's name.
     */
    private SavedStateHandle lifecycle;

    /**
     * Holds the ViewModelLifecycle passed to viewModelLifecycle().
     */
    private ViewModelLifecycle dependencies;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    @Override
    public LifecycleComponentImpl build() {
      // Both inputs are checked before construction; when both are missing, the SavedStateHandle
      // failure is the one reported because it is checked first.
      Preconditions.checkBuilderRequirement(lifecycle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(dependencies, ViewModelLifecycle.class);
      // Passing the root and activity-retained components gives the view-model component access to
      // both parent scopes.
      return new LifecycleComponentImpl(appComponent, activityRetainedComponent, lifecycle, dependencies);
    }

    @Override
    public LifecycleComponentBuilder savedStateHandle(SavedStateHandle lifecycleOwner) {
      // checkNotNull makes a null handle fail here instead of at build().
      this.lifecycle = (SavedStateHandle) Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public LifecycleComponentBuilder viewModelLifecycle(ViewModelLifecycle dependencies) {
      this.dependencies = (ViewModelLifecycle) Preconditions.checkNotNull(dependencies);
      return this;
    }

    private LifecycleComponentBuilder(AppComponentImpl appComponent,
                                      ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  /**
   * Builds a fragment component; it carries all three ancestor components so the fragment scope
   * can reach app, retained and activity objects.
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private Fragment fragment;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    @Override
    public BaseScreen build() {
      // Throws if fragment() was not called before build().
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentComponentBuilderImpl(AppComponentImpl appComponent,
                                         ActivityRetainedComponentImpl activityRetainedComponent,
                                         ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }
  }

  /**
   * Builds an activity component from one Activity plus the root and activity-retained parents.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private Activity activity;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      // Null is rejected at the setter; the last non-null Activity given is the one used by
      // build().
      this.activity = (Activity) Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BaseActivity build() {
      // Fails with the Activity class named when no activity was supplied.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }

    private ActivityComponentBuilderImpl(AppComponentImpl appComponent,
                                         ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  /**
   * Builds the activity-retained component, whose only per-instance input is a
   * SavedStateHandleHolder.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder moduleDependency;

    private final AppComponentImpl appComponent;

    @Override
    public BaseWorker build() {
      // Throws if savedStateHandleHolder() was never called.
      Preconditions.checkBuilderRequirement(moduleDependency, SavedStateHandleHolder.class);
      // The retained component gets the root component and the holder; activity and view-model
      // builders later receive this component as their parent.
      return new ActivityRetainedComponentImpl(appComponent, moduleDependency);
    }

    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder moduleDependency) {
      this.moduleDependency = (SavedStateHandleHolder) Preconditions.checkNotNull(moduleDependency);
      return this;
    }

    private ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Root component. Its Provider fields hold the app-wide bindings, and ComponentProvider reads
   * them through static accessors.
   */
  private static final class AppComponentImpl extends BaseSheet {
    /**
     * Every Provider field is the raw Provider type, so each consumer must cast the result of
     * get() to the expected class, as the switch in ComponentProvider does.
     */
    private Provider authDataSourceProvider;

    private Provider authenticationManagerProvider;

    private Provider toggleStateProvider;

    private Provider bottomNavigationExecutorProvider;

    private Provider commonCartDataProvider;

    private Provider configStoreProvider;

    private Provider countryManagerProvider;

    private Provider versionInfoProvider;

    private Provider keyedEntryStoreProvider;

    private Provider customerSettingsDataProvider;

    private Provider firstInstallCheckerProvider;

    private Provider suggestionHolderProvider;

    private Provider sessionClientProvider;

    private Provider threadPoolProvider;

    private Provider routerHandlerProvider;

    private Provider sharedPreferencesProvider;

    private Provider garsatiaManagerProvider;

    private Provider rawRemoteConfigProvider;

    private Provider featureConfigProvider;

    private Provider customerRepositoryProvider;

    private Provider notificationRepositoryProvider;

    private Provider pageTrackerProvider;

    private Provider startableProvider;

    private Provider dispatcherProvider;

    private Provider appVersionManagerProvider;

    /**
     * Kept so that bindings needing a Context can obtain it through
     * ApplicationContextModule_ProvideContextFactory.provideContext.
     */
    private final ApplicationContextModule applicationContextModule;

    private AppComponentImpl(ApplicationContextModule applicationContextModule,
                             api.providers.AppModule appModule, modules.NetworkModule networkModule) {
      this.applicationContextModule = applicationContextModule;
    }

    // Creates the binding selected by providerId.
    private static final class ComponentProvider implements Provider {
      /**
       * Every dependency is looked up through this root component, so objects requested from
       * several cases come from the same set of providers.
       */
      private final AppComponentImpl appComponent;

      /**
       * Selects the switch case in get(); it is fixed at construction, so one ComponentProvider
       * always builds the same kind of object.
       */
      private final int providerId;

      ComponentProvider(AppComponentImpl appComponent, int providerId) {
        this.appComponent = appComponent;
        this.providerId = providerId;
      }

      @Override
      public Object get() {
        switch (providerId) {
          case 0:
            // Has no dependencies and delegates straight to the dispatcher factory.
            return modules.DispatcherFactory.provide();
          case 1:
            return new app.url.UrlManager(
                    (config.ConfigStore) AppComponentImpl.getConfigStoreProvider(appComponent).get());
          case 2:
            return new config.ConfigStore();
          case 3:
            // The URL bridge factory receives the app module and the application Context, resolved
            // fresh from the context module on each request.
            return modules.UrlBridgeFactory.provide(AppComponentImpl.getAppModule(appComponent),
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)));
          case 4:
            // The clock comes from ClockFactory.provide() directly rather than from a provider
            // field, unlike the auth data source and config store.
            return new app.auth.LoginStatusChecker(
                    (app.auth.AuthDataSource) AppComponentImpl.getAuthDataSourceProvider(appComponent).get(),
                    (config.ConfigStore) AppComponentImpl.getConfigStoreProvider(appComponent).get(),
                    clock.ClockFactory.provide());
          case 5:
            // Mixes a Context with three provider-resolved dependencies: the login-prefs
            // serializer, the keyed entry store and SharedPreferences.
            return new auth.AuthRepository(
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)),
                    (EncryptedLoginPrefsSerializer) AppComponentImpl.getEncryptedLoginPrefsSerializerProvider(appComponent).get(),
                    (appinfo.KeyedEntryStore) AppComponentImpl.getKeyedEntryStoreProvider(appComponent).get(),
                    (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(appComponent).get());
          case 6:
            // A new key-store helper is built by buildKeyStoreHelper on every call and handed to
            // the serializer.
            return new EncryptedLoginPrefsSerializer(AppComponentImpl.buildKeyStoreHelper(appComponent));
          case 7:
            return new navigation.RouterNavigator(
                    (app.core3.RouterHandler) AppComponentImpl.getRouterHandlerProvider(appComponent).get());
          case 8:
            // Country storage is built per call by buildCountryStorage, while the advertising-id
            // manager and SharedPreferences come from their providers.
            return new app.locale.CountryManager(AppComponentImpl.buildCountryStorage(appComponent),
                    (device.AdvertisingIdManager) AppComponentImpl.getAdvertisingIdManagerProvider(appComponent).get(),
                    (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(appComponent).get());
          case 9:
            return new device.AdvertisingIdManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)));
          case 10:
            // Config defaults are built per request, and the WAF token manager, keyed entry store,
            // version info and startable come from providers.
            return new AppVersionManager(AppComponentImpl.buildConfigDefaults(appComponent),
                    (security.WafTokenManager) AppComponentImpl.getWafTokenManagerProvider(appComponent).get(),
                    (appinfo.KeyedEntryStore) AppComponentImpl.getKeyedEntryStoreProvider(appComponent).get(),
                    (app.contracts.VersionInfo) AppComponentImpl.getVersionInfoProvider(appComponent).get(),
                    (app.contracts.Startable) AppComponentImpl.getStartableProvider(appComponent).get());
          case 11:
            // The thread pool depends on the advertising-id manager, so resolving it also resolves
            // that manager through its provider.
            return new threading.ThreadPool(
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)),
                    (device.AdvertisingIdManager) AppComponentImpl.getAdvertisingIdManagerProvider(appComponent).get());
          case 12:
            // Depends on the thread pool, which in turn depends on the advertising-id manager, so
            // one request can walk several providers.
            return new security.WafTokenManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)),
                    (config.ConfigStore) AppComponentImpl.getConfigStoreProvider(appComponent).get(),
                    (threading.ThreadPool) AppComponentImpl.getThreadPoolProvider(appComponent).get());
          case 13:
            return new navigation.CountryNavigator(
                    (app.locale.CountryManager) AppComponentImpl.getCountryManagerProvider(appComponent).get());
          case 14:
            // The widest binding here. A new DeviceInfo, a Tealium event tracker and a
            // context-config updater are created on each request, the Locale comes from
            // LocaleFactory with the app module, and the rest come from providers.
            return new auth.AuthCoordinator(
                    (app.contracts.VersionInfo) AppComponentImpl.getVersionInfoProvider(appComponent).get(),
                    (TealiumDataProvider) AppComponentImpl.getTealiumDataProviderProvider(appComponent).get(),
                    AppComponentImpl.buildTealiumEventTracker(appComponent),
                    (app.url.UrlManager) AppComponentImpl.getUrlManagerProvider(appComponent).get(),
                    (device.AdvertisingIdManager) AppComponentImpl.getAdvertisingIdManagerProvider(appComponent).get(),
                    (app.auth.LoginStatusChecker) AppComponentImpl.getLoginStatusCheckerProvider(appComponent).get(),
                    new device.DeviceInfo(),
                    modules.LocaleFactory.provide(AppComponentImpl.getAppModule(appComponent)),
                    (app.contracts.DataSourceFactory) AppComponentImpl.getDataSourceFactoryProvider(appComponent).get(),
                    (threading.ThreadPool) AppComponentImpl.getThreadPoolProvider(appComponent).get(),
                    AppComponentImpl.buildContextConfigUpdater(appComponent),
                    (app.util2.FirstInstallChecker) AppComponentImpl.getFirstInstallCheckerProvider(appComponent).get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)));
          case 15:
            // Tealium configuration is built by buildTealiumConfig each time and passed into the
            // data provider.
            return new TealiumDataProvider(AppComponentImpl.buildTealiumConfig(appComponent));
          case 16:
            // Combines the raw remote config and the feature config, both taken from their
            // providers.
            return new remoteconfig.RemoteConfigManager(
                    (app.remoteconfig2.RawRemoteConfig) AppComponentImpl.getRawRemoteConfigProvider(appComponent).get(),
                    (app.remoteconfig2.FeatureConfig) AppComponentImpl.getFeatureConfigProvider(appComponent).get());
          case 17:
            return new app.remoteconfig2.RawRemoteConfig();
          case 18:
            // Pulls tracking, consent, country, data-source and Garsatia objects together; the
            // consent manager is built per call, and the rest come from providers or the Context.
            return new startup.StartupInitializer(
                    (app.tracking2.PageTracker) AppComponentImpl.getPageTrackerProvider(appComponent).get(),
                    AppComponentImpl.buildConsentManager(appComponent),
                    (app.locale.CountryManager) AppComponentImpl.getCountryManagerProvider(appComponent).get(),
                    (app.contracts.DataSourceFactory) AppComponentImpl.getDataSourceFactoryProvider(appComponent).get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)),
                    (security.GarsatiaManager) AppComponentImpl.getGarsatiaManagerProvider(appComponent).get());
          case 19:
            // The page navigator is built per call; the URL bridge and advertising-id manager are
            // provider-resolved.
            return new app.tracking2.PageTracker(
                    (app.contracts.UrlBridge) AppComponentImpl.getUrlBridgeProvider(appComponent).get(),
                    AppComponentImpl.buildPageNavigator(appComponent),
                    (device.AdvertisingIdManager) AppComponentImpl.getAdvertisingIdManagerProvider(appComponent).get());
          case 20:
            return new navigation.UrlNavigator(
                    (app.url.UrlManager) AppComponentImpl.getUrlManagerProvider(appComponent).get());
          case 21:
            return new cache.MemoryCache();
          case 22:
            // Preferences come from PreferencesFactory with the app module, and a new DeviceInfo
            // is created for each request.
            return new security.GarsatiaManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)),
                    (threading.ThreadPool) AppComponentImpl.getThreadPoolProvider(appComponent).get(),
                    modules.PreferencesFactory.provide(AppComponentImpl.getAppModule(appComponent)),
                    new device.DeviceInfo());
          case 23:
            // Needs the authentication manager, which itself resolves the login-status checker,
            // config store, version info, URL manager, auth data source and thread pool.
            return new auth.SessionClient(
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)),
                    (threading.ThreadPool) AppComponentImpl.getThreadPoolProvider(appComponent).get(),
                    (app.auth.AuthenticationManager) AppComponentImpl.getAuthenticationManagerProvider(appComponent).get());
          case 24:
            return new app.auth.AuthenticationManager(
                    (app.auth.LoginStatusChecker) AppComponentImpl.getLoginStatusCheckerProvider(appComponent).get(),
                    (config.ConfigStore) AppComponentImpl.getConfigStoreProvider(appComponent).get(),
                    (app.contracts.VersionInfo) AppComponentImpl.getVersionInfoProvider(appComponent).get(),
                    (app.url.UrlManager) AppComponentImpl.getUrlManagerProvider(appComponent).get(),
                    (app.auth.AuthDataSource) AppComponentImpl.getAuthDataSourceProvider(appComponent).get(),
                    (threading.ThreadPool) AppComponentImpl.getThreadPoolProvider(appComponent).get());
          case 25:
            return new app.util2.FirstInstallChecker(
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)));
          case 26:
            // A new ConfigParser and new config defaults and sync helper are created on each
            // request; the remaining inputs are provider-resolved and share the root's
            // ConfigStore.
            return new config.ConfigLoader(
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)),
                    new config.ConfigParser(),
                    (app.contracts.VersionInfo) AppComponentImpl.getVersionInfoProvider(appComponent).get(),
                    (appinfo.KeyedEntryStore) AppComponentImpl.getKeyedEntryStoreProvider(appComponent).get(),
                    (app.url.UrlManager) AppComponentImpl.getUrlManagerProvider(appComponent).get(),
                    (device.AdvertisingIdManager) AppComponentImpl.getAdvertisingIdManagerProvider(appComponent).get(),
                    AppComponentImpl.buildConfigDefaults(appComponent),
                    (config.ConfigStore) AppComponentImpl.getConfigStoreProvider(appComponent).get(),
                    AppComponentImpl.buildConfigSyncHelper(appComponent));
          case 27:
            // The customer repository comes from the root's customerRepository() instance method
            // rather than a Provider field.
            return new app.appsflyer.AppsFlyerManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)),
                    (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(appComponent).get(),
                    AppComponentImpl.buildAppsFlyerEventTracker(appComponent),
                    (app.util2.FirstInstallChecker) AppComponentImpl.getFirstInstallCheckerProvider(appComponent).get(),
                    appComponent.customerRepository());
          case 28:
            return new auth.LogoutHandler(
                    (app.auth.AuthDataSource) AppComponentImpl.getAuthDataSourceProvider(appComponent).get());
          case 29:
            // Combines customer settings and cart data with the bottom-navigation executor, all
            // from providers.
            return new app.bottomnav.BottomNavigationController(
                    (customer.CustomerSettingsData) AppComponentImpl.getCustomerSettingsDataProvider(appComponent).get(),
                    (customer.CommonCartData) AppComponentImpl.getCommonCartDataProvider(appComponent).get(),
                    (bottomnav.BottomNavigationExecutor) AppComponentImpl.getBottomNavigationExecutorProvider(appComponent).get());
          case 30:
            // Its preferences come from PreferencesFactory with the app module, not from the
            // SharedPreferences provider.
            return new customer.CustomerSettingsData(
                    modules.PreferencesFactory.provide(AppComponentImpl.getAppModule(appComponent)));
          case 31:
            return new customer.CommonCartData();
          case 32:
            return new navigation.NavigationState();
          case 33:
            // The profile API is built per call, and a new CustomerProfileMapper is created for
            // each request.
            return new app.cohort.CustomerProfileDataSource(AppComponentImpl.buildCustomerProfileApi(appComponent),
                    (app.auth.LoginStatusChecker) AppComponentImpl.getLoginStatusCheckerProvider(appComponent).get(),
                    new profile.CustomerProfileMapper());
          case 34:
            // Delegates to a factory that receives the Context and the shared ConfigStore.
            return suggest.SuggestionClientFactory.provide(
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)),
                    (config.ConfigStore) AppComponentImpl.getConfigStoreProvider(appComponent).get());
          case 35:
            // Mixes provider lookups with three root instance methods (customer, notification and
            // order repositories).
            return new session.SessionManager(
                    (app.locale.CountryManager) AppComponentImpl.getCountryManagerProvider(appComponent).get(),
                    (auth.SessionClient) AppComponentImpl.getSessionClientProvider(appComponent).get(),
                    appComponent.customerRepository(),
                    (appinfo.KeyedEntryStore) AppComponentImpl.getKeyedEntryStoreProvider(appComponent).get(),
                    (app.util2.FirstInstallChecker) AppComponentImpl.getFirstInstallCheckerProvider(appComponent).get(),
                    appComponent.notificationRepository(),
                    (device.AdvertisingIdManager) AppComponentImpl.getAdvertisingIdManagerProvider(appComponent).get(),
                    appComponent.orderRepository(),
                    (app.contracts.DataSourceFactory) AppComponentImpl.getDataSourceFactoryProvider(appComponent).get());
          case 36:
            return new cart.CartBadgeUpdater(
                    (customer.CommonCartData) AppComponentImpl.getCommonCartDataProvider(appComponent).get());
          case 37:
            // The customer settings manager is built per call; the other inputs, including the
            // search parameter manager, come from providers.
            return new SearchResultRepository(
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)),
                    (config.ConfigStore) AppComponentImpl.getConfigStoreProvider(appComponent).get(),
                    (app.locale.CountryManager) AppComponentImpl.getCountryManagerProvider(appComponent).get(),
                    (SearchParamManager) AppComponentImpl.getSearchParamManagerProvider(appComponent).get(),
                    (auth.SessionClient) AppComponentImpl.getSessionClientProvider(appComponent).get(),
                    (device.AdvertisingIdManager) AppComponentImpl.getAdvertisingIdManagerProvider(appComponent).get(),
                    (customer.CustomerSettingsData) AppComponentImpl.getCustomerSettingsDataProvider(appComponent).get(),
                    AppComponentImpl.buildCustomerSettingsManager(appComponent));
          case 38:
            // Wraps the toggle state from its provider, so every search object resolving the
            // parameter manager reaches toggle state through that provider.
            return new SearchParamManager(
                    (app.search.ui.ToggleState) AppComponentImpl.getToggleStateProvider(appComponent).get());
          case 39:
            return new app.search.ui.ToggleState();
          case 40:
            return new home.HomeRepository(
                    (config.ConfigStore) AppComponentImpl.getConfigStoreProvider(appComponent).get(),
                    (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(appComponent).get(),
                    (auth.SessionClient) AppComponentImpl.getSessionClientProvider(appComponent).get());
          case 41:
            return new install.InstallTracker(
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)));
          case 42:
            return new router.DeepLinkRouter(
                    (app.core3.RouterHandler) AppComponentImpl.getRouterHandlerProvider(appComponent).get());
          case 43:
            return new tracking.TrackingQueue();
          case 44:
            // Combines the search parameter manager, suggestion holder and search result store,
            // all provider-resolved.
            return new SearchAdobeTrackingManager(
                    (SearchParamManager) AppComponentImpl.getSearchParamManagerProvider(appComponent).get(),
                    (app.search.ui.SuggestionHolder) AppComponentImpl.getSuggestionHolderProvider(appComponent).get(),
                    (SearchResultStore) AppComponentImpl.getSearchResultStoreProvider(appComponent).get());
          case 45:
            return new app.search.ui.SuggestionHolder();
          case 46:
            // Shares the search parameter manager provider with the tracking manager, and the
            // Locale comes from LocaleFactory.
            return new SearchResultStore(
                    (SearchParamManager) AppComponentImpl.getSearchParamManagerProvider(appComponent).get(),
                    modules.LocaleFactory.provide(AppComponentImpl.getAppModule(appComponent)));
          case 47:
            return new feedback.FeedbackState();
          case 48:
            return new pagetracking.ScreenTracker(
                    (app.tracking2.PageTracker) AppComponentImpl.getPageTrackerProvider(appComponent).get());
          case 49:
            // Needs the Context, search parameters, the search Adobe tracking manager and the
            // advertising-id manager.
            return new searchui.SearchTracker(
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)),
                    (SearchParamManager) AppComponentImpl.getSearchParamManagerProvider(appComponent).get(),
                    (SearchAdobeTrackingManager) AppComponentImpl.getSearchAdobeTrackingManagerProvider(appComponent).get(),
                    (device.AdvertisingIdManager) AppComponentImpl.getAdvertisingIdManagerProvider(appComponent).get());
          case 50:
            // Depends only on the advertising-id manager and the country manager.
            return new IxnobexContentManager(
                    (device.AdvertisingIdManager) AppComponentImpl.getAdvertisingIdManagerProvider(appComponent).get(),
                    (app.locale.CountryManager) AppComponentImpl.getCountryManagerProvider(appComponent).get());
          case 51:
            // The Garsatia tracker is built per call, and the page tracker and config store come
            // from providers.
            return new adobe.AdobeTracker(
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            AppComponentImpl.getApplicationContextModule(appComponent)),
                    (app.tracking2.PageTracker) AppComponentImpl.getPageTrackerProvider(appComponent).get(),
                    AppComponentImpl.buildGarsatiaTracker(appComponent),
                    (config.ConfigStore) AppComponentImpl.getConfigStoreProvider(appComponent).get());
          case 52:
            // Reads the remote config manager and the country manager from their providers.
            return new featureflags.FeatureToggleManager(
                    (remoteconfig.RemoteConfigManager) AppComponentImpl.getRemoteConfigManagerProvider(appComponent).get(),
                    (app.locale.CountryManager) AppComponentImpl.getCountryManagerProvider(appComponent).get());
          default:
            // Reached for any id without a case; the AssertionError carries the id, so a
            // mismatched provider id shows up in the error.
            throw new AssertionError(providerId);
        }
      }
    }
  }

  /**
   * Service-scoped component that fills the injectable members of a FirebaseMessageReceiver from
   * the root component.
   */
  private static final class MessageReceiverInjector extends BaseWidget {
    private final MessageReceiverInjector injector = this;

    /**
     * The only source of the receiver's dependencies; every value injected below is resolved
     * through it.
     */
    private final AppComponentImpl appComponent;

    /**
     * Sets four members in a fixed order and returns the same receiver. The AppsFlyer manager
     * comes from a provider, the event tracker is built per call, and the push helper and
     * notification repository come from root instance methods.
     */
    private FirebaseMessageReceiver injectFirebaseMessageReceiver(FirebaseMessageReceiver firebaseMessageReceiver) {
      messaging.FirebaseMessageReceiverMembersInjector.injectAppsFlyerManager(firebaseMessageReceiver,
              (app.appsflyer.AppsFlyerManager) AppComponentImpl.getAppsFlyerManagerProvider(appComponent).get());
      messaging.FirebaseMessageReceiverMembersInjector.injectAppsFlyerEventTracker(firebaseMessageReceiver,
              AppComponentImpl.buildAppsFlyerEventTracker(appComponent));
      messaging.FirebaseMessageReceiverMembersInjector.injectPushNotificationHelper(firebaseMessageReceiver,
              appComponent.pushNotificationHelper());
      messaging.FirebaseMessageReceiverMembersInjector.injectNotificationRepository(firebaseMessageReceiver,
              appComponent.notificationRepository());
      return firebaseMessageReceiver;
    }

    @Override
    public void inject(FirebaseMessageReceiver firebaseMessageReceiver) {
      injectFirebaseMessageReceiver(firebaseMessageReceiver);
    }

    /**
     * Only the root component is stored, and that is all the injection method reads.
     */
    private MessageReceiverInjector(AppComponentImpl appComponent, Service service) {
      this.appComponent = appComponent;
    }
  }
}
