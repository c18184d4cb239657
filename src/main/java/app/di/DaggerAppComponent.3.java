/*
 * Wires the dependency graph for an Android app on Dagger and Hilt: a top-level builder yields the
 * app component, and child-component builders each take one required framework object plus their
 * ancestor components, then build the matching component. The app component is passed down every
 * level, and bindings at each level reach app-wide objects through static accessors and providers
 * on it. The activity-retained component keeps seven bindings in DoubleCheck providers, which
 * create the object on the first get() and return that same object afterwards. Its other factory
 * methods, and those of the view-model component, build a new object on every call. Components
 * must be built top-down, because each builder takes its parent component in its constructor.
 */
package app.di;

import modules.ReviewsApiModule;
import modules.VoucherApiModule;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import app.di.ActivityComponentBuilder;
import app.di.ActivityRetainedComponentBuilder;
import app.di.FragmentComponentBuilder;
import app.di.ServiceComponentBuilder;
import app.di.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import de.belvevel.lib.presentation.contentful.ixnobex.IxnobexContentManager;
import de.belvevel.lib.presentation.contentful.featureintroduction.data.FeatureIntroductionContentfulData;
import de.belvevel.lib.presentation.contentful.renrora.resolver.GamificationQueryResolver;
import de.belvevel.lib.presentation.contentful.marketingbanner.AppMarketingBannerHelper;
import de.belvevel.lib.presentation.contentful.marketingbanner.repository.MarketingCouponBannerRepositoryImpl;
import de.belvevel.lib.presentation.search.searchresult.SearchResultsImpressionTracker;
import de.belvevel.lib.util.FirebaseMessageReceiver;

// Dependency graph wiring: builders and implementations of the service, view model, view,
// fragment, activity and activity-retained components.
public abstract class DaggerAppComponent {

  /**
   * Collects modules for the app component; only the application-context module must be supplied
   * by the caller, and the other two are filled with default instances in build() when still null.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;
    private api.providers.AppModule appModule;
    private modules.NetworkModule networkModule;

    /**
     * checkNotNull throws at once on null, so a missing context fails at this call rather than
     * later during injection.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws if applicationContextModule() was never called; each build()
     * call creates a separate AppComponentImpl instance with its own module objects, so two calls
     * give two independent graphs.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (appModule == null) {
        appModule = new api.providers.AppModule();
      }
      if (networkModule == null) {
        networkModule = new modules.NetworkModule();
      }
      return new AppComponentImpl(applicationContextModule, appModule, networkModule);
    }

    /**
     * Private so instances can only be created from inside DaggerAppComponent.
     */
    private Builder() {}
  }

  /**
   * Service-level child of the app component; it fills fields of a push receiver entirely from
   * app-level bindings and has no bindings of its own in the shown code.
   */
  private static final class ServiceComponentImpl extends AppServiceComponent {
    private final ServiceComponentImpl serviceComponent = this;
    private final AppComponentImpl appComponent;

    /**
     * Sets four members on the receiver in order: the tracking dispatcher comes from an app
     * provider's get() cast to its type, the push configuration from a static accessor, and the
     * message handler and notification helper from instance methods; the same receiver object is
     * returned for chaining.
     */
    private FirebaseMessageReceiver injectFirebaseMessageReceiverMembers(FirebaseMessageReceiver receiver) {
      push.FirebaseMessageReceiverInjector.injectTrackingDispatcher(receiver,
          (tracking.TrackingDispatcher) AppComponentImpl.trackingDispatcherProvider(appComponent).get());
      push.FirebaseMessageReceiverInjector.injectPushConfiguration(receiver, AppComponentImpl.pushConfiguration(appComponent));
      push.FirebaseMessageReceiverInjector.injectMessageHandler(receiver, appComponent.messageHandler());
      push.FirebaseMessageReceiverInjector.injectNotificationHelper(receiver, appComponent.notificationHelper());
      return receiver;
    }

    /**
     * Public entry point the receiver calls with itself; it delegates to the member-injection
     * helper and discards the returned receiver.
     */
    @Override
    public void injectFirebaseMessageReceiver(FirebaseMessageReceiver receiver) {
      injectFirebaseMessageReceiverMembers(receiver);
    }

    private ServiceComponentImpl(AppComponentImpl appComponent, Service service) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Builder for the service component; the service must be set before build().
   */
  private static final class ServiceBuilder implements ServiceComponentBuilder {
    private Service service;
    private final AppComponentImpl appComponent;

    @Override
    public AppServiceComponent build() {
      // Throws if service() was never called, so a component is never built without its service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponent, service);
    }

    @Override
    public ServiceBuilder service(Service service) {
      // Null is rejected here, so a failed lookup surfaces at the setter call.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    private ServiceBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Builder for a view-model component under a given activity-retained component; both the
   * saved-state handle and the view-model lifecycle must be set, in either order, before build().
   */
  private static final class ViewModelBuilder implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;
    private final AppComponentImpl appComponent;
    /**
     * Kept so the view-model component can reach the retained component's memoized providers, for
     * example the shared checkout repository.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    @Override
    public AppViewModelComponent build() {
      // The handle is checked first, so if both values are missing the error names
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
      savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    private ViewModelBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  /**
   * Builder for a view component; it carries all three ancestor components so bindings for the
   * view can draw on app, retained and activity levels.
   */
  private static final class ViewBuilder implements ViewComponentBuilder {
    private View view;
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private final ActivityComponentImpl activityComponent;

    @Override
    public AppViewComponent build() {
      // Throws unless view() was called with a non-null view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(appComponent, activityRetainedComponent, activityComponent, view);
    }

    @Override
    public ViewBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    private ViewBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }
  }

  /**
   * Builder for a fragment component, created with the same three ancestors as the view builder;
   * fragment() must be called before build().
   */
  private static final class FragmentBuilder implements FragmentComponentBuilder {
    private Fragment fragment;
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private final ActivityComponentImpl activityComponent;

    @Override
    public AppFragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }
  }

  /**
   * Builder for an activity component; activityComponentBuilder() on the retained component
   * creates a fresh one each call, passing that retained component as parent.
   */
  private static final class ActivityBuilder implements ActivityComponentBuilder {
    private Activity activity;
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    @Override
    public ActivityBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppActivityComponent build() {
      // Throws if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }

    private ActivityBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  /**
   * Builder for the activity-retained component; the saved-state handle holder is required and is
   * handed to the component's constructor.
   */
  private static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder savedStateHandleHolder;
    private final AppComponentImpl appComponent;

    @Override
    public AppActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponent, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    private ActivityRetainedBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Activity-retained scope with two kinds of binding: memoized providers filled in initialize()
   * around SwitchingProvider ids 0 to 6, and private factory methods that build a new object from
   * app-level providers on every call. The static access methods let SwitchingProvider, a separate
   * nested class, call those private members.
   */
  private static final class ActivityRetainedComponentImpl extends AppActivityRetainedComponent {
    private Provider providerC;
    /**
     * providerD and providerJ hold the unwrapped SwitchingProviders; get() on them would build a
     * new object every call, whereas the DoubleCheck wrappers in E and K return one shared
     * instance.
     */
    private Provider providerD;
    private Provider providerE;
    private Provider providerF;
    private Provider providerG;
    private Provider providerH;
    private Provider providerI;
    private Provider providerJ;
    private Provider providerK;
    /**
     * Self reference handed to SwitchingProvider and child builders so they all point at this same
     * retained component.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent = this;
    private final AppComponentImpl appComponent;

    /**
     * Static accessors of this form exist so SwitchingProvider can reach this component's private
     * factory methods; each call still builds a new object.
     */
    static recommendations.RecommendationsApi accessRecommendationsApi(ActivityRetainedComponentImpl component) {
      return component.recommendationsApi();
    }

    static recommendationdata.RecommendationsRepository accessRecommendationsRepository(
        ActivityRetainedComponentImpl component) {
      return component.recommendationsRepository();
    }

    /**
     * Builds a new repository each call, and profileApi() creates a new API object for it each
     * time as well.
     */
    private profile.ProfileRepository profileRepository() {
      return new profile.ProfileRepository(profileApi(),
          (account.AccountManager) AppComponentImpl.accountManagerProvider(appComponent).get(),
          (account.AccountPreferences) AppComponentImpl.accountPreferencesProvider(appComponent).get());
    }

    /**
     * Delegates to the module's static provider method with the app's remote client and error
     * handler; nothing is cached at this level.
     */
    private ixnobex.IxnobexService ixnobexService() {
      return apimodules.IxnobexServiceModule.provideIxnobexService(
          (remote.RemoteClient) AppComponentImpl.remoteClientProvider(appComponent).get(),
          (errors.ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
    }

    private loyalty.LoyaltyApi loyaltyApi() {
      return modules.LoyaltyApiModule.Companion.provideLoyaltyApi(
          (config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get(),
          (network.ApiServiceFactory) AppComponentImpl.apiServiceFactoryProvider(appComponent).get(),
          (account.AccountManager) AppComponentImpl.accountManagerProvider(appComponent).get());
    }

    /**
     * A new tracking context provider is built on each call, so screen, event and purchase
     * trackers each get their own instance rather than a shared one.
     */
    private tracking.TrackingContextProvider trackingContextProvider() {
      return new tracking.TrackingContextProvider(
          ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponent)),
          (account.AccountManager) AppComponentImpl.accountManagerProvider(appComponent).get(),
          (account.AccountPreferences) AppComponentImpl.accountPreferencesProvider(appComponent).get());
    }

    private trackers.ScreenTracker screenTracker() {
      return new trackers.ScreenTracker(trackingContextProvider(),
          (de.belvevel.lib.presentation.search.searchresult.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponent).get());
    }

    private checkout.CheckoutApi checkoutApi() {
      return apimodules.CheckoutApiModule.provideCheckoutApi(
          (network.ApiServiceFactory) AppComponentImpl.apiServiceFactoryProvider(appComponent).get(),
          (config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get());
    }

    private userprofile.ProfileApi profileApi() {
      return profile.ProfileApiModule.provideProfileApi(
          (network.ApiServiceFactory) AppComponentImpl.apiServiceFactoryProvider(appComponent).get(),
          (config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get());
    }

    /**
     * Pulls config, error handler and service factory from app providers and the push
     * configuration from a static accessor; this repository is passed into the basket controller
     * in SwitchingProvider case 3.
     */
    private push.PushTokenRepository pushTokenRepository() {
      return new push.PushTokenRepository((config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get(),
          (errors.ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get(),
          (network.ApiServiceFactory) AppComponentImpl.apiServiceFactoryProvider(appComponent).get(),
          AppComponentImpl.pushConfiguration(appComponent));
    }

    private subscriptions.SubscriptionsApi subscriptionsApi() {
      return modules.SubscriptionsApiModule.provideSubscriptionsApi(
          (network.ApiServiceFactory) AppComponentImpl.apiServiceFactoryProvider(appComponent).get(),
          (push.PushSettings) AppComponentImpl.pushSettingsProvider(appComponent).get());
    }

    private subscriptions.SubscriptionDetailsApi subscriptionDetailsApi() {
      return modules.SubscriptionDetailsApiModule.provideSubscriptionDetailsApi(
          (network.ApiServiceFactory) AppComponentImpl.apiServiceFactoryProvider(appComponent).get(),
          (push.PushSettings) AppComponentImpl.pushSettingsProvider(appComponent).get());
    }

    /**
     * Java evaluates arguments left to right, so the details API is created before the
     * subscriptions API; both are new objects per call.
     */
    private subscriptions.SubscriptionsRepository subscriptionsRepository() {
      return new subscriptions.SubscriptionsRepository(subscriptionDetailsApi(), subscriptionsApi());
    }

    // Scoped bindings are wrapped in DoubleCheck so each is created only once.
    private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
      // Only wrappers are created here; no binding object is built until its provider's get() is
      // first called. The integer ids must match the case labels in SwitchingProvider.get(), or
      // the wrong type is returned or an AssertionError is thrown.
      providerC = DoubleCheck.provider(new SwitchingProvider(appComponent, activityRetainedComponent, 0));
      // The assignment inside the call stores the raw provider in providerD and wraps that same
      // object for providerE, so both point at id 1.
      providerE = DoubleCheck.provider(providerD = new SwitchingProvider(appComponent, activityRetainedComponent, 1));
      providerF = DoubleCheck.provider(new SwitchingProvider(appComponent, activityRetainedComponent, 2));
      providerG = DoubleCheck.provider(new SwitchingProvider(appComponent, activityRetainedComponent, 3));
      providerH = DoubleCheck.provider(new SwitchingProvider(appComponent, activityRetainedComponent, 4));
      providerI = DoubleCheck.provider(new SwitchingProvider(appComponent, activityRetainedComponent, 5));
      // Same pattern as providerD/E: J keeps the raw id-6 provider and K the memoized one that
      // campaignManager() uses.
      providerK = DoubleCheck.provider(providerJ = new SwitchingProvider(appComponent, activityRetainedComponent, 6));
    }

    /**
     * New tracker per call, each with its own freshly built tracking context provider.
     */
    private trackers.EventTracker eventTracker() {
      return new trackers.EventTracker(trackingContextProvider());
    }

    private basket.BasketPreferences basketPreferences() {
      return new basket.BasketPreferences((SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get());
    }

    /**
     * Uses the shop API factory rather than the generic API service factory that most other API
     * methods here use.
     */
    private orders.OrdersApi ordersApi() {
      return ordermodules.OrdersApiModule.provideOrdersApi(
          (shop.ShopApiFactory) AppComponentImpl.shopApiFactoryProvider(appComponent).get(),
          (config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get());
    }

    /**
     * Each call builds a new orders API through ordersApi() before building the repository.
     */
    private orders.OrdersRepository ordersRepository() {
      return new orders.OrdersRepository(ordersApi(),
          (errors.ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get(),
          (config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get());
    }

    /**
     * Combines a new tracking context with the app-wide scope returned by appScope().
     */
    private tracking2.PurchaseTracker purchaseTracker() {
      return new tracking2.PurchaseTracker(trackingContextProvider(), appComponent.appScope());
    }

    private campaigns.CampaignRepository campaignRepository() {
      return new campaigns.CampaignRepository(campaignApi(),
          (errors.ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get(),
          (config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get(),
          (contentful.ContentfulClient) AppComponentImpl.contentfulClientProvider(appComponent).get());
    }

    private campaignapi.CampaignApi campaignApi() {
      return modules.CampaignApiModule.provideCampaignApi(
          (network.ApiServiceFactory) AppComponentImpl.apiServiceFactoryProvider(appComponent).get(),
          (config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get());
    }

    /**
     * Five app-level dependencies are wrapped with DoubleCheck.lazy, so each is resolved only when
     * the manager first calls get() on it and then reused by that Lazy; the recommendations
     * provider instead comes from providerK.get() right away, creating it on the first call and
     * sharing it afterwards. campaignRepository() is new per call.
     */
    private promotions.CampaignManager campaignManager() {
      return new promotions.CampaignManager(campaignRepository(), appComponent.appScope(),
          DoubleCheck.lazy(AppComponentImpl.appConfigProvider(appComponent)),
          DoubleCheck.lazy(AppComponentImpl.accountManagerProvider(appComponent)),
          DoubleCheck.lazy(AppComponentImpl.apiServiceFactoryProvider(appComponent)),
          DoubleCheck.lazy(AppComponentImpl.sessionProvider(appComponent)),
          DoubleCheck.lazy(AppComponentImpl.contentfulClientProvider(appComponent)),
          (recommendations.RecommendationsProvider) providerK.get());
    }

    private vouchers.VoucherRepository voucherRepository() {
      return new vouchers.VoucherRepository(voucherApi());
    }

    /**
     * Chain of three new objects per call: use case, then repository, then voucher API.
     */
    private voucherusecases.GetVouchersUseCase getVouchersUseCase() {
      return new voucherusecases.GetVouchersUseCase(voucherRepository());
    }

    private vouchers.VoucherApi voucherApi() {
      return VoucherApiModule.provideVoucherApi(
          (network.ApiServiceFactory) AppComponentImpl.apiServiceFactoryProvider(appComponent).get(),
          (config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get());
    }

    /**
     * Every helper built here receives the same loyalty repository from memoized providerF, so
     * loyalty data is shared across helpers within this retained component.
     */
    private points.PointsViewHelper pointsViewHelper() {
      return new points.PointsViewHelper((loyaltydata.LoyaltyRepository) providerF.get(), appComponent.appScope());
    }

    private orders.OrderHistoryApi orderHistoryApi() {
      return apimodules.OrderHistoryApiModule.provideOrderHistoryApi(
          (network.ApiServiceFactory) AppComponentImpl.apiServiceFactoryProvider(appComponent).get(),
          (config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get());
    }

    /**
     * Called from several places, and every call creates a separate API object.
     */
    private recommendations.RecommendationsApi recommendationsApi() {
      return recommendationmodules.RecommendationsApiModule.provideRecommendationsApi(
          (network.ApiServiceFactory) AppComponentImpl.apiServiceFactoryProvider(appComponent).get(),
          (config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get());
    }

    /**
     * Returns the memoized provider itself rather than its value, so callers can defer creating
     * the location helper until they call get().
     */
    static Provider accessProviderH(ActivityRetainedComponentImpl component) {
      return component.providerH;
    }

    /**
     * Calls recommendationsApi() again, so this repository and the provider built in case 6 hold
     * separate API instances, and it also builds a new Ixnobex service.
     */
    private recommendationdata.RecommendationsRepository recommendationsRepository() {
      return new recommendationdata.RecommendationsRepository(recommendationsApi(),
          (account.AccountManager) AppComponentImpl.accountManagerProvider(appComponent).get(),
          (de.belvevel.lib.presentation.search.searchresult.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponent).get(),
          ixnobexService());
    }

    static Provider accessProviderF(ActivityRetainedComponentImpl component) {
      return component.providerF;
    }

    static Provider accessProviderE(ActivityRetainedComponentImpl component) {
      return component.providerE;
    }

    static Provider accessProviderK(ActivityRetainedComponentImpl component) {
      return component.providerK;
    }

    static Provider accessProviderG(ActivityRetainedComponentImpl component) {
      return component.providerG;
    }

    static Provider accessProviderI(ActivityRetainedComponentImpl component) {
      return component.providerI;
    }

    static profile.ProfileRepository accessProfileRepository(ActivityRetainedComponentImpl component) {
      return component.profileRepository();
    }

    static ixnobex.IxnobexService accessIxnobexService(ActivityRetainedComponentImpl component) {
      return component.ixnobexService();
    }

    static loyalty.LoyaltyApi accessLoyaltyApi(ActivityRetainedComponentImpl component) {
      return component.loyaltyApi();
    }

    static trackers.ScreenTracker accessScreenTracker(ActivityRetainedComponentImpl component) {
      return component.screenTracker();
    }

    static checkout.CheckoutApi accessCheckoutApi(ActivityRetainedComponentImpl component) {
      return component.checkoutApi();
    }

    static userprofile.ProfileApi accessProfileApi(ActivityRetainedComponentImpl component) {
      return component.profileApi();
    }

    static push.PushTokenRepository accessPushTokenRepository(ActivityRetainedComponentImpl component) {
      return component.pushTokenRepository();
    }

    static subscriptions.SubscriptionsRepository accessSubscriptionsRepository(ActivityRetainedComponentImpl component) {
      return component.subscriptionsRepository();
    }

    static trackers.EventTracker accessEventTracker(ActivityRetainedComponentImpl component) {
      return component.eventTracker();
    }

    static basket.BasketPreferences accessBasketPreferences(ActivityRetainedComponentImpl component) {
      return component.basketPreferences();
    }

    static orders.OrdersRepository accessOrdersRepository(ActivityRetainedComponentImpl component) {
      return component.ordersRepository();
    }

    static tracking2.PurchaseTracker accessPurchaseTracker(ActivityRetainedComponentImpl component) {
      return component.purchaseTracker();
    }

    static campaigns.CampaignRepository accessCampaignRepository(ActivityRetainedComponentImpl component) {
      return component.campaignRepository();
    }

    static campaignapi.CampaignApi accessCampaignApi(ActivityRetainedComponentImpl component) {
      return component.campaignApi();
    }

    static promotions.CampaignManager accessCampaignManager(ActivityRetainedComponentImpl component) {
      return component.campaignManager();
    }

    static voucherusecases.GetVouchersUseCase accessGetVouchersUseCase(ActivityRetainedComponentImpl component) {
      return component.getVouchersUseCase();
    }

    static points.PointsViewHelper accessPointsViewHelper(ActivityRetainedComponentImpl component) {
      return component.pointsViewHelper();
    }

    static orders.OrderHistoryApi accessOrderHistoryApi(ActivityRetainedComponentImpl component) {
      return component.orderHistoryApi();
    }

    /**
     * providerC is memoized, so every call on this component returns the same lifecycle object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) providerC.get();
    }

    /**
     * A fresh builder per call, so each activity gets its own activity component with this
     * retained component as its parent.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new DaggerAppComponent.ActivityBuilder(appComponent, activityRetainedComponent);
    }

    /**
     * appComponent must be assigned before initialize(), because the SwitchingProviders created
     * there read the field; swapping these lines would leave them holding null.
     */
    private ActivityRetainedComponentImpl(AppComponentImpl appComponent, SavedStateHandleHolder savedStateHandleHolder) {
      this.appComponent = appComponent;
      initialize(savedStateHandleHolder);
    }

    // Creates the binding selected by id on demand.
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponent;
      private final ActivityRetainedComponentImpl activityRetainedComponent;
      /**
       * Selects which binding get() builds; valid values are 0 to 6, and anything else reaches the
       * default branch.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      /**
       * Builds a new object on every call with no caching of its own; single instances come only
       * from the DoubleCheck wrappers set up in initialize().
       */
      @Override
      public Object get() {
        switch (id) {
          case 0:
            return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
                .provideActivityRetainedLifecycle();
          // Checkout repository from three retained-level APIs, the campaign API (each built new
          // here), app-level account preferences and account manager, and a new ContentfulMapper.
          case 1:
            return new checkout.CheckoutRepositoryImpl(
                ActivityRetainedComponentImpl.accessCheckoutApi(activityRetainedComponent),
                ActivityRetainedComponentImpl.accessOrderHistoryApi(activityRetainedComponent),
                ActivityRetainedComponentImpl.accessProfileApi(activityRetainedComponent),
                (account.AccountPreferences) AppComponentImpl.accountPreferencesProvider(appComponent).get(),
                (account.AccountManager) AppComponentImpl.accountManagerProvider(appComponent).get(),
                ActivityRetainedComponentImpl.accessCampaignApi(activityRetainedComponent), new contentful.ContentfulMapper());
          // The loyalty config is derived from the app module through the factory's static method
          // each time this case runs.
          case 2:
            return new loyaltydata.LoyaltyRepositoryImpl(
                ActivityRetainedComponentImpl.accessLoyaltyApi(activityRetainedComponent),
                (cache.LocalCache) AppComponentImpl.localCacheProvider(appComponent).get(),
                (account.AccountPreferences) AppComponentImpl.accountPreferencesProvider(appComponent).get(),
                modules.LoyaltyConfigFactory.provideLoyaltyConfig(AppComponentImpl.appModule(appComponent)));
          // The basket controller takes the checkout repository through memoized providerE, so it
          // shares the single checkout repository, and building the controller first creates that
          // repository if it does not exist yet. It also gets its own new event tracker, push
          // token repository, basket preferences and mapper.
          case 3:
            return new basket.BasketController((config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get(),
                (account.AccountManager) AppComponentImpl.accountManagerProvider(appComponent).get(),
                AppComponentImpl.priceFormatter(appComponent),
                (marketing.MarketingPreferences) AppComponentImpl.marketingPreferencesProvider(appComponent).get(),
                (cart.CartStore) AppComponentImpl.cartStoreProvider(appComponent).get(),
                (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get(),
                ActivityRetainedComponentImpl.accessEventTracker(activityRetainedComponent),
                (app.network.HttpClientProvider) AppComponentImpl.httpClientProvider(appComponent).get(),
                ActivityRetainedComponentImpl.accessPushTokenRepository(activityRetainedComponent),
                (navigation.Navigator) AppComponentImpl.navigatorProvider(appComponent).get(),
                appComponent.messageHandler(), appComponent.appScope(),
                (push.PushSettings) AppComponentImpl.pushSettingsProvider(appComponent).get(),
                ActivityRetainedComponentImpl.accessBasketPreferences(activityRetainedComponent),
                (de.belvevel.lib.presentation.search.searchresult.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponent).get(),
                (account.AccountPreferences) AppComponentImpl.accountPreferencesProvider(appComponent).get(),
                (network.ApiServiceFactory) AppComponentImpl.apiServiceFactoryProvider(appComponent).get(),
                new contentful.ContentfulMapper(),
                (checkout.CheckoutRepository) ActivityRetainedComponentImpl.accessProviderE(activityRetainedComponent).get());
          // Uses the application context from the context module plus app config.
          case 4:
            return new location.LocationHelper(
                ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponent)),
                (config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get());
          // Each tracker gets a new ImpressionCollector; because id 5 is memoized in providerI,
          // one collector exists per retained component.
          case 5:
            return new SearchResultsImpressionTracker(
                new de.belvevel.lib.presentation.search.searchresult.ImpressionCollector(),
                modules.ImpressionConfigFactory.provideImpressionConfig(AppComponentImpl.appModule(appComponent)),
                (de.belvevel.lib.presentation.search.searchresult.SearchResultsTracking)
                    AppComponentImpl.searchResultsTrackingProvider(appComponent).get());
          // Session, connectivity monitor and shared preferences are wrapped in DoubleCheck.lazy,
          // so those app bindings are not resolved while the recommendations provider is being
          // constructed; the API and repository are built eagerly.
          case 6:
            return new recommendations.RecommendationsProviderImpl(
                ActivityRetainedComponentImpl.accessRecommendationsApi(activityRetainedComponent),
                ActivityRetainedComponentImpl.accessRecommendationsRepository(activityRetainedComponent),
                (account.AccountManager) AppComponentImpl.accountManagerProvider(appComponent).get(),
                DoubleCheck.lazy(AppComponentImpl.sessionProvider(appComponent)),
                AppComponentImpl.recommendationsConfig(appComponent),
                DoubleCheck.lazy(AppComponentImpl.connectivityMonitorProvider(appComponent)),
                DoubleCheck.lazy(AppComponentImpl.sharedPreferencesProvider(appComponent)));
          // Reached only for an id outside 0 to 6; the AssertionError carries that id.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * View-model scope beneath an activity-retained component; its shown private methods build a new
   * object on each call from app-level providers, and the static access methods expose them to
   * other nested classes.
   */
  private static final class ViewModelComponentImpl extends AppViewModelComponent {
    private Provider providerA;
    private Provider providerA0;
    private Provider providerB;
    private Provider providerB0;
    private Provider providerC;
    private Provider providerC0;
    private Provider providerD;
    private Provider providerD0;
    private Provider providerE;
    private Provider providerE0;
    private Provider providerF;
    private Provider providerF0;
    private Provider providerG;
    private Provider providerG0;
    private Provider providerH;
    private Provider providerI;
    private Provider providerJ;
    private Provider providerK;
    private Provider providerL;
    private Provider providerM;
    private Provider providerN;
    private Provider providerO;
    private Provider providerP;
    private Provider providerQ;
    private Provider providerR;
    private Provider providerS;
    private Provider providerT;
    private Provider providerU;
    private Provider providerV;
    private Provider providerW;
    private Provider providerX;
    private Provider providerY;
    private Provider providerZ;
    private Provider providerLowerA0;
    private Provider providerLowerB0;
    private Provider providerLowerC0;
    private Provider providerLowerD0;
    private Provider providerLowerE;
    private Provider providerLowerE0;
    private Provider providerLowerF;
    private Provider providerLowerF0;
    private Provider providerLowerG;
    private Provider providerLowerG0;
    private Provider providerLowerH;
    private Provider providerLowerH0;
    private Provider providerLowerI;
    private Provider providerLowerI0;
    private Provider providerLowerJ;
    private Provider providerLowerJ0;
    private Provider providerLowerK;
    private Provider providerLowerK0;
    private Provider providerLowerL;
    private Provider providerLowerL0;
    private Provider providerLowerM;
    private Provider providerLowerM0;
    private Provider providerLowerN;
    private Provider providerLowerN0;
    private Provider providerLowerO;
    private Provider providerLowerO0;
    private Provider providerLowerP;
    private Provider providerLowerP0;
    private Provider providerLowerQ;
    private Provider providerLowerQ0;
    private Provider providerLowerR;
    private Provider providerLowerR0;
    private Provider providerLowerS;
    private Provider providerLowerS0;
    private Provider providerLowerT;
    private Provider providerLowerT0;
    private Provider providerLowerU;
    private Provider providerLowerU0;
    private Provider providerLowerV;
    private Provider providerLowerV0;
    private Provider providerLowerW;
    private Provider providerLowerW0;
    private Provider providerLowerX;
    private Provider providerLowerX0;
    private Provider providerLowerY;
    private Provider providerLowerY0;
    private Provider providerLowerZ;
    private Provider providerLowerZ0;
    private final ViewModelComponentImpl viewModelComponent = this;
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Stored so accessSavedStateHandle can hand the handle to view models built in this scope.
     */
    private final SavedStateHandle savedStateHandle;

    static Provider accessProviderT(ViewModelComponentImpl component) {
      return component.providerT;
    }

    /**
     * Like ordersApi in the retained component, this uses the shop API factory and app config.
     */
    private orders.OrderDetailsApi orderDetailsApi() {
      return ordermodules.OrderDetailsApiModule.provideOrderDetailsApi(
          (shop.ShopApiFactory) AppComponentImpl.shopApiFactoryProvider(appComponent).get(),
          (config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get());
    }

    static Provider accessProviderR(ViewModelComponentImpl component) {
      return component.providerR;
    }

    /**
     * Each call builds a new order-details API; the error handler, config and order-details cache
     * come from app providers.
     */
    private orderdetails.OrderDetailsRepository orderDetailsRepository() {
      return new orderdetails.OrderDetailsRepository(orderDetailsApi(),
          (errors.ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get(),
          (config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get(),
          (orderdetails.OrderDetailsCache) AppComponentImpl.orderDetailsCacheProvider(appComponent).get());
    }

    static SavedStateHandle accessSavedStateHandle(ViewModelComponentImpl component) {
      return component.savedStateHandle;
    }

    /**
     * Chain of new objects per call: use case, then repository, then API.
     */
    private orders.GetOrderDetailsUseCase getOrderDetailsUseCase() {
      return new orders.GetOrderDetailsUseCase(orderDetailsRepository());
    }

    static AppMarketingBannerHelper accessAppMarketingBannerHelper(ViewModelComponentImpl component) {
      return component.appMarketingBannerHelper();
    }

    private localization.LocaleHelper localeHelper() {
      return new localization.LocaleHelper((config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get());
    }

    static ixnobex.IxnobexContentLoader accessIxnobexContentLoader(ViewModelComponentImpl component) {
      return component.ixnobexContentLoader();
    }

    /**
     * Each call builds a new PushNotificationManager, and calls ixnobexContentLoader() and
     * errorReporter() again for it. The remaining arguments come from the app component's
     * providers.
     */
    private app.core3.PushNotificationManager pushNotificationManager() {
      // Arguments are positional and mostly come from app provider get() calls cast to their
      // types; deviceInfo() and notificationConfiguration() are direct calls on the app component,
      // not providers.
      return new app.core3.PushNotificationManager((errors.ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get(),
          (config.ConfigRepository) AppComponentImpl.configRepositoryProvider(appComponent).get(),
          (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get(),
          (de.belvevel.lib.presentation.search.searchresult.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponent).get(),
          (account.AccountPreferences) AppComponentImpl.accountPreferencesProvider(appComponent).get(),
          ixnobexContentLoader(), (navigation.Navigator) AppComponentImpl.navigatorProvider(appComponent).get(),
          (notifications.NotificationFactory) AppComponentImpl.notificationFactoryProvider(appComponent).get(),
          appComponent.deviceInfo(), errorReporter(),
          (push.PushSettings) AppComponentImpl.pushSettingsProvider(appComponent).get(),
          (remote.RemoteClient) AppComponentImpl.remoteClientProvider(appComponent).get(),
          AppComponentImpl.notificationConfiguration(appComponent),
          (account.AccountState) AppComponentImpl.accountStateProvider(appComponent).get());
    }

    static errors.ErrorMessageMapper accessErrorMessageMapper(ViewModelComponentImpl component) {
      return component.errorMessageMapper();
    }

    private reviews.ReviewsRepository reviewsRepository() {
      return new reviews.ReviewsRepository(reviewsApi());
    }

    static featureintro.FeatureIntroductionRepository accessFeatureIntroductionRepository(ViewModelComponentImpl component) {
      return component.featureIntroductionRepository();
    }

    /**
     * Each call builds a new use case, repository and reviews API.
     */
    private reviewusecases.GetReviewsUseCase getReviewsUseCase() {
      return new reviewusecases.GetReviewsUseCase(reviewsRepository());
    }

    static sharing.ShareHelper accessShareHelper(ViewModelComponentImpl component) {
      return component.shareHelper();
    }

    /**
     * Unlike the other API modules, which take the factory first, this provider method takes app
     * config first and the service factory second.
     */
    private product.ReviewsApi reviewsApi() {
      return ReviewsApiModule.Companion.provideReviewsApi(
          (config.AppConfig) AppComponentImpl.appConfigProvider(appComponent).get(),
          (network.ApiServiceFactory) AppComponentImpl.apiServiceFactoryProvider(appComponent).get());
    }

    static onboarding.OnboardingPreferences accessOnboardingPreferences(ViewModelComponentImpl component) {
      return component.onboardingPreferences();
    }

    static inbox.InboxRepository accessInboxRepository(ViewModelComponentImpl component) {
      return component.inboxRepository();
    }

    static errors.ErrorReporter accessErrorReporter(ViewModelComponentImpl component) {
      return component.errorReporter();
    }

    static app.auth.LoginStatusChecker accessLoginStatusChecker(ViewModelComponentImpl component) {
      return component.getLoginStatusChecker();
    }

    static login.LoginStatusTracker accessLoginStatusTracker(ViewModelComponentImpl component) {
      return component.loginStatusTracker();
    }

    static MarketingCouponBannerRepositoryImpl accessMarketingCouponBannerRepository(ViewModelComponentImpl component) {
      return component.marketingCouponBannerRepository();
    }

    static String accessStoreCode(ViewModelComponentImpl component) {
      return component.storeCode();
    }

    static wishlist.WishlistHelper accessWishlistHelper(ViewModelComponentImpl component) {
      return component.wishlistHelper();
    }

    static searchhistory.SearchHistoryRepository accessSearchHistoryRepository(ViewModelComponentImpl component) {
      return component.searchHistoryRepository();
    }

    static appinfo.AppVersionInfo accessAppVersionInfo(ViewModelComponentImpl component) {
      return component.appVersionInfo();
    }

    static products.ProductMapper accessProductMapper(ViewModelComponentImpl component) {
      return component.productMapper();
    }

    static deliveries.DeliveryHelper accessDeliveryHelper(ViewModelComponentImpl component) {
      return component.deliveryHelper();
    }

    static orders.GetOrderDetailsUseCase accessGetOrderDetailsUseCase(ViewModelComponentImpl component) {
      return component.getOrderDetailsUseCase();
    }

    static localization.LocaleHelper accessLocaleHelper(ViewModelComponentImpl component) {
      return component.localeHelper();
    }

    static app.core3.PushNotificationManager accessPushNotificationManager(ViewModelComponentImpl component) {
      return component.pushNotificationManager();
    }

    static reviewusecases.GetReviewsUseCase accessGetReviewsUseCase(ViewModelComponentImpl component) {
      return component.getReviewsUseCase();
    }

    /**
     * Takes shared preferences, connectivity monitor and marketing preferences, each fetched from
     * its app provider at the time of the call.
     */
    private AppMarketingBannerHelper appMarketingBannerHelper() {
      return new AppMarketingBannerHelper((SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get(),
          (network.ConnectivityMonitor) AppComponentImpl.connectivityMonitorProvider(appComponent).get(),
          (marketing.MarketingPreferences) AppComponentImpl.marketingPreferencesProvider(appComponent).get());
    }

    /**
     * Pairs the application context with the app-level Ixnobex content manager;
     * pushNotificationManager() calls this too, so each manager gets its own loader.
     */
    private ixnobex.IxnobexContentLoader ixnobexContentLoader() {
      return new ixnobex.IxnobexContentLoader(
          ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponent)),
          (IxnobexContentManager) AppComponentImpl.ixnobexContentManagerProvider(appComponent).get());
    }

    private errors.ErrorMessageMapper errorMessageMapper() {
      return new errors.ErrorMessageMapper((errors.ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
    }

    /**
     * Contentful settings come from the module's static method on each call, together with the
     * app's Contentful client.
     */
    private FeatureIntroductionContentfulData featureIntroductionContentfulData() {
      return new FeatureIntroductionContentfulData(
          (contentful.ContentfulClient) AppComponentImpl.contentfulClientProvider(appComponent).get(),
          modules.ContentfulModule.provideContentfulSettings());
    }

    static Provider accessProviderP(ViewModelComponentImpl component) {
      return component.providerLowerP;
    }

    /**
     * Each call creates a new repository over a new Contentful data object.
     */
    private featureintro.FeatureIntroductionRepository featureIntroductionRepository() {
      return new featureintro.FeatureIntroductionRepository(featureIntroductionContentfulData());
    }

    static Provider accessProviderK(ViewModelComponentImpl component) {
      return component.providerLowerK;
    }

    private sharing.ShareHelper shareHelper() {
      return new sharing.ShareHelper(
          ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponent)));
    }

    static Provider accessProviderE0(ViewModelComponentImpl component) {
      return component.providerLowerE0;
    }

    /**
     * Builds settings and a new query resolver on each call and passes both to the module's static
     * factory.
     */
    private gamification.GamificationRepository gamificationRepository() {
      return modules.GamificationModule.provideGamificationRepository(modules.ContentfulModule.provideContentfulSettings(),
          gamificationQueryResolver());
    }

    static Provider accessProviderG0(ViewModelComponentImpl component) {
      return component.providerLowerG0;
    }

    private GamificationQueryResolver gamificationQueryResolver() {
      return new GamificationQueryResolver(
          (contentful.ContentfulClient) AppComponentImpl.contentfulClientProvider(appComponent).get());
    }

    static Provider accessProviderY(ViewModelComponentImpl component) {
      return component.providerLowerY;
    }

    private onboarding.OnboardingPreferences onboardingPreferences() {
      return new onboarding.OnboardingPreferences((SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get());
    }

    static Provider accessProviderO(ViewModelComponentImpl component) {
      return component.providerO;
    }

    /**
     * Stores the parent components and saved-state handle; later calls reach app-level bindings
     * through appComponent.
     */
    private ViewModelComponentImpl(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
        SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.savedStateHandle = savedStateHandle;
    }
  }
}
