/*
 * Builds the app's dependency graph as a tree of scoped containers: app, service,
 * activity-retained, activity, fragment, view and view-model levels. Each child builder is created
 * holding references to its parent containers and must receive its one seed object (activity,
 * fragment, view, state holder, or saved-state handle plus lifecycle) before build is called.
 * Activity-level injection copies objects into an activity's fields through static injector
 * helpers. Those objects come from three places: app-level providers, the retained container's
 * providers, and activity-level providers whose instances a switch-based provider creates by
 * integer id. View models are found through a map of class-name keys that is handed to a factory
 * source together with a fresh view-model builder.
 */
package app.di;

import productlist.ProductListKey;
import productlist.ProductListKeyModule;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import de.belvevel.lib.compose.ui.screen.pushnotification.PushConsentActivity;
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity;
import de.belvevel.lib.feature.reorder.ui.presentation.ReorderVariantActivity;
import de.belvevel.lib.feature.wishlist.ui.presentation.WishListActivity;
import de.belvevel.lib.presentation.base.BaseWebActivity;
import de.belvevel.lib.presentation.contentful.featureintroduction.FeatureIntroductionViewModel_HiltModules;
import de.belvevel.lib.presentation.contentful.featureintroduction.FeatureIntroductionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.FeatureIntroductionOverlayActivity;
import de.belvevel.lib.presentation.contentful.renrora.RenroRaViewModel_HiltModules;
import de.belvevel.lib.presentation.contentful.renrora.RenroRaViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.belvevel.lib.presentation.contentful.marketingbanner.MarketingCouponBannerViewModel_HiltModules;
import de.belvevel.lib.presentation.contentful.marketingbanner.MarketingCouponBannerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.belvevel.lib.presentation.gamification.GamificationWebActivity;
import de.belvevel.lib.presentation.home.HomeActivity;
import de.belvevel.lib.presentation.home.onetrust.ConsentManagementActivity;
import de.belvevel.lib.presentation.home.referfriend.ReferFriendActivity;
import de.belvevel.lib.presentation.login.web.SSOLoginActivity;
import de.belvevel.lib.presentation.maintenance.MaintenanceActivity;
import de.belvevel.lib.presentation.notificationcenter.NotificationCenterActivity;
import de.belvevel.lib.presentation.onboarding.OnboardingWelcomeActivity;
import de.belvevel.lib.presentation.onboarding.dorrilio.OnboardingDorriLioActivity;
import de.belvevel.lib.presentation.pdp.ProductDetailActivity;
import de.belvevel.lib.presentation.ralvatro.PushNotificationSettingsActivity;
import de.belvevel.lib.presentation.profile.ProfileActivity;
import de.belvevel.lib.presentation.register.RegisterActivity;
import de.belvevel.lib.presentation.search.categoryfilter.SearchCategoryFilterActivity;
import de.belvevel.lib.presentation.search.dynamicfilter.SearchDynamicFilterActivity;
import de.belvevel.lib.presentation.search.reviews.SearchReviewFilterActivity;
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity;
import de.belvevel.lib.presentation.search.searchresult.SearchResultActivity;
import de.belvevel.lib.presentation.settings.ConsentSettingsActivity;
import de.belvevel.lib.presentation.settings.SettingsActivity;
import de.belvevel.lib.presentation.shoppingcategories.levelthree.LevelThreeActivity;
import de.belvevel.lib.presentation.shopselection.ui.ShopSelectionActivity;
import de.belvevel.lib.ui.DeepLinkingActivity;
import de.belvevel.lib.ui.SplashActivity;
import de.belvevel.lib.ui.UserNotificationActivity;
import de.belvevel.lib.util.FirebaseMessageReceiver;

import java.util.Map;

/**
 * Holds only nested types and no state of its own; every container implementation below is private
 * and nested here.
 */
public abstract class DaggerAppComponent {

  /**
   * Collects the three modules needed by the app-level container. Only the context module has a
   * setter here; build supplies defaults for the other two.
   */
  public static final class Builder {
    /**
     * The field names do not match the types. appModule holds a ContextApiModule, while dataModule
     * holds an api.providers.AppModule.
     */
    private contextapi.ContextApiModule appModule;
    private api.providers.AppModule dataModule;
    private providers.NetworkModule networkModule;

    /**
     * Returns the builder itself so calls can be chained.
     */
    public Builder setAppModule(contextapi.ContextApiModule appModule) {
      // A null module is rejected here at set time instead of surfacing later inside build.
      this.appModule = support.Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // The context module has no default, so this check is what stops build when setAppModule was
      // never called.
      support.Preconditions.checkBuilderRequirement(appModule, contextapi.ContextApiModule.class);
      // A default is created only while the field is still null. A second build on the same
      // builder therefore reuses the module instance made by the first build.
      if (dataModule == null) {
        dataModule = new api.providers.AppModule();
      }
      if (networkModule == null) {
        networkModule = new providers.NetworkModule();
      }
      // The argument order is context module, then data module, then network module. Given the
      // misleading field names, keep this order when editing.
      return new AppComponentImpl(appModule, dataModule, networkModule);
    }

    private Builder() {}
  }

  /**
   * Container for a service's lifetime. Its single inject method fills a message receiver entirely
   * from app-level objects and stores no service-level state.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final ServiceComponentImpl instance = this;
    private final AppComponentImpl appComponent;

    /**
     * Sets four receiver fields in sequence and returns the same receiver instance it was given.
     * Two values come from app-level provider lookups and two from accessor methods on the app
     * container.
     */
    private FirebaseMessageReceiver injectFirebaseMessageReceiver(FirebaseMessageReceiver receiver) {
      // The provider's get returns Object, as SwitchingProvider.get below does, so each provider
      // lookup is cast to the concrete type the injector expects.
      core.ReceiverMembers.injectAppsFlyerUtil(receiver,
          (app.appsflyer.AppsFlyerManager) AppComponentImpl.appsFlyerManagerProvider(appComponent).get());
      core.ReceiverMembers.injectFirebaseTokenStorage(receiver, AppComponentImpl.firebaseTokenStorageOf(appComponent));
      core.ReceiverMembers.injectBrazeHelper(receiver, appComponent.brazeHelper());
      core.ReceiverMembers.injectNotificationUtil(receiver, appComponent.notificationUtil());
      return receiver;
    }

    @Override
    public void inject(FirebaseMessageReceiver receiver) {
      injectFirebaseMessageReceiver(receiver);
    }

    /**
     * Only the app container is kept; the service argument is not stored.
     */
    private ServiceComponentImpl(AppComponentImpl appComponent, Service service) {
      this.appComponent = appComponent;
    }
  }

  /**
   * View-level container created under a fragment. It keeps references to all four ancestors, so
   * the chain runs app, then retained, then activity, then fragment.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
    private final ViewWithFragmentComponentImpl instance = this;
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private final ActivityComponentImpl activityComponent;
    private final FragmentComponentImpl fragmentComponent;

    private ViewWithFragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent,
        FragmentComponentImpl fragmentComponent, View view) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }
  }

  /**
   * Builds the view-model container. ActivityComponentImpl.internalFactorySource creates a fresh
   * instance of this builder on every call, carrying only the app and retained containers.
   */
  private static final class ViewModelComponentBuilder implements builders.ViewModelBuilder {
    private SavedStateHandle savedStateHandle;
    private viewmodellifecycle.ViewModelScopeLifecycle viewModelLifecycle;
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    @Override
    public ViewModelComponent build() {
      // Both seeds are checked before construction, so a view-model container is never built with
      // a missing handle or lifecycle. The order only decides which missing seed is reported
      // first.
      support.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      support.Preconditions.checkBuilderRequirement(viewModelLifecycle,
          viewmodellifecycle.ViewModelScopeLifecycle.class);
      // The view-model container receives the app and retained containers but no activity
      // container. Activity-level objects such as ScreenHelper are therefore out of its reach.
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle,
          viewModelLifecycle);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      // The setter rejects null immediately and returns this for chaining. The same pattern is
      // used by every seed setter in this file.
      this.savedStateHandle = support.Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(viewmodellifecycle.ViewModelScopeLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = support.Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    private ViewModelComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  /**
   * Creates a view container directly under an activity, with no fragment in between.
   * ActivityComponentImpl.viewComponentBuilder creates it and passes itself as the activity
   * parent.
   */
  private static final class ViewComponentBuilder implements builders.ViewBuilder {
    private View view;
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private final ActivityComponentImpl activityComponent;

    @Override
    public ViewComponent build() {
      // The view seed must be set through setView first; otherwise this check stops the build.
      support.Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(appComponent, activityRetainedComponent, activityComponent, view);
    }

    @Override
    public ViewComponentBuilder setView(View view) {
      this.view = support.Preconditions.checkNotNull(view);
      return this;
    }

    private ViewComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }
  }

  /**
   * Creates a fragment container. ActivityComponentImpl.fragmentComponentBuilder creates it, so
   * every fragment container is tied to the activity container that made it.
   */
  private static final class FragmentComponentBuilder implements builders.FragmentBuilder {
    private Fragment fragment;
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private final ActivityComponentImpl activityComponent;

    @Override
    public FragmentComponent build() {
      // Without a prior call to fragment(...), this check stops construction.
      support.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = support.Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }
  }

  /**
   * Creates an activity container from the app and retained containers it was constructed with,
   * plus the activity passed to activity(...).
   */
  private static final class ActivityComponentBuilder implements builders.ActivityBuilder {
    private Activity activity;
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = support.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      support.Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The new activity container runs its provider setup in its constructor, so the activity
      // must already be set at this point.
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }

    private ActivityComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  /**
   * The first step below the app level. This builder needs only the app container and a retained
   * state holder.
   */
  private static final class ActivityRetainedComponentBuilder implements builders.ActivityRetainedBuilder {
    private retained.RetainedStateHolder stateHolder;
    private final AppComponentImpl appComponent;

    @Override
    public ActivityRetainedComponent build() {
      support.Preconditions.checkBuilderRequirement(stateHolder, retained.RetainedStateHolder.class);
      // The retained container created here is the parent that the activity and view-model
      // builders later receive.
      return new ActivityRetainedComponentImpl(appComponent, stateHolder);
    }

    @Override
    public ActivityRetainedComponentBuilder stateHolder(retained.RetainedStateHolder stateHolder) {
      this.stateHolder = support.Preconditions.checkNotNull(stateHolder);
      return this;
    }

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Activity-level container. The ten provider fields are non-final and are not assigned in the
   * constructor body itself, so they depend on initialize(activity) running at the end of the
   * constructor. Every use of them casts the Object result to a concrete type.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private support.InstanceProvider screenHelperProvider;
    private support.InstanceProvider linkHandlerProvider;
    private support.InstanceProvider pageRouterProvider;
    private support.InstanceProvider ratingDialogHelperProvider;
    private support.InstanceProvider shareDialogHelperProvider;
    private support.InstanceProvider notificationPermissionDialogProvider;
    private support.InstanceProvider searchResultNavigatorProvider;
    private support.InstanceProvider routeLauncherProvider;
    private support.InstanceProvider referralShareHelperProvider;
    private support.InstanceProvider searchFilterNavigatorProvider;
    /**
     * A self-reference handed to child builders, so fragment and view containers resolve against
     * this exact activity container.
     */
    private final ActivityComponentImpl instance = this;
    private final AppComponentImpl appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * The activity this container serves. SwitchingProvider reads it through activityOf when it
     * creates activity-level objects.
     */
    private final Activity activity;

    /**
     * Fills a profile activity in three groups: base activity fields, then base screen fields,
     * then profile-specific fields. Values come from app-level providers, the retained container's
     * bottom-navigation provider, activity-level providers such as screenHelperProvider, and local
     * factory methods. The same activity object is returned.
     */
    private ProfileActivity injectMembers(ProfileActivity activity) {
      com.belvevel.base.activities.BaseActivityInjector.injectConfigStore(activity,
          (config.ConfigStore) AppComponentImpl.configStoreProvider(appComponent).get());
      com.belvevel.base.activities.BaseActivityInjector.injectTrackingManager(activity,
          (tracking.TrackingManager) AppComponentImpl.trackingManagerProvider(appComponent).get());
      com.belvevel.base.activities.BaseActivityInjector.injectLoginHelper(activity,
          (auth.LoginHelper) AppComponentImpl.loginHelperProvider(appComponent).get());
      com.belvevel.base.activities.BaseActivityInjector.injectConnectivityMonitor(activity, connectivityMonitor());
      com.belvevel.base.activities.BaseActivityInjector.injectNavigationHelper(activity, navigationHelper());
      screens.BaseScreenActivityInjector.injectUserRepository(activity,
          (data.UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
      // This is an activity-level provider, unlike the app-level lookups around it, so the helper
      // it yields is built with this container's activity.
      screens.BaseScreenActivityInjector.injectScreenHelper(activity, (screens.ScreenHelper) screenHelperProvider.get());
      screens.BaseScreenActivityInjector.injectImageLoader(activity, imageLoader());
      screens.BaseScreenActivityInjector.injectDeepLinkHandler(activity,
          (deeplink.DeepLinkHandler) AppComponentImpl.deepLinkHandlerProvider(appComponent).get());
      // The lifecycle comes from the retained container, not from app scope, so it belongs to that
      // retained container.
      screens.BaseScreenActivityInjector.injectRetainedLifecycle(activity,
          ActivityRetainedComponentImpl.retainedLifecycle(activityRetainedComponent));
      screens.BaseScreenActivityInjector.injectRemoteConfig(activity,
          (remoteconfig.RemoteConfig) AppComponentImpl.remoteConfigProvider(appComponent).get());
      screens.BaseScreenActivityInjector.injectCartRepository(activity,
          (app.cart.CartRepository) AppComponentImpl.cartRepositoryProvider(appComponent).get());
      screens.BaseScreenActivityInjector.injectPushNotificationManager(activity,
          (push.PushNotificationManager) AppComponentImpl.pushNotificationManagerProvider(appComponent).get());
      screens.BaseScreenActivityInjector.injectDialogFactory(activity, dialogFactory());
      screens.BaseScreenActivityInjector.injectPermissionHelper(activity, permissionHelper());
      // The session handler comes from a plain accessor on the app container rather than a
      // provider lookup, so no cast is needed.
      screens.BaseScreenActivityInjector.injectSessionHandler(activity, appComponent.sessionHandler());
      screens.BaseScreenActivityInjector.injectCountryManager(activity,
          (app.locale.CountryManager) AppComponentImpl.countryManagerProvider(appComponent).get());
      screens.BaseScreenActivityInjector.injectAnalyticsTracker(activity,
          (analytics.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponent).get());
      screens.BaseScreenActivityInjector.injectCrashLogger(activity,
          (app.util2.CrashLogger) AppComponentImpl.crashLoggerProvider(appComponent).get());
      screens.BaseScreenActivityInjector.injectLinkHandler(activity, (app.web.LinkHandler) linkHandlerProvider.get());
      screens.BaseScreenActivityInjector.injectConsentRepository(activity,
          (consent.ConsentRepository) AppComponentImpl.consentRepositoryProvider(appComponent).get());
      screens.BaseScreenActivityInjector.injectDownloadHandler(activity, downloadHandler());
      screens.BaseScreenActivityInjector.injectNotificationPermissionHelper(activity,
          (core.NotificationPermissionHelper) AppComponentImpl.notificationPermissionHelperProvider(appComponent).get());
      screens.BaseScreenActivityInjector.injectPageRouter(activity, (app.web.PageRouter) pageRouterProvider.get());
      screens.BaseScreenActivityInjector.injectRatingDialogHelper(activity,
          (dialogs.RatingDialogHelper) ratingDialogHelperProvider.get());
      screens.BaseScreenActivityInjector.injectAdvertisingIdProvider(activity,
          (app.util2.AdvertisingIdProvider) AppComponentImpl.advertisingIdProviderProvider(appComponent).get());
      screens.BaseScreenActivityInjector.injectAppMarketingBannerHelper(activity, appMarketingBannerHelper());
      screens.BaseScreenActivityInjector.injectShareDialogHelper(activity,
          (dialogs.ShareDialogHelper) shareDialogHelperProvider.get());
      // The bottom-navigation controller comes from the retained container's provider. Activity
      // containers sharing one retained container receive whatever that provider yields.
      screens.BaseScreenActivityInjector.injectBottomNavigationController(activity,
          (app.bottomnav.BottomNavigationController) ActivityRetainedComponentImpl
              .bottomNavigationControllerProvider(activityRetainedComponent).get());
      // The profile-specific fields are set last, after all base-class fields are in place.
      profile.ProfileActivityInjector.injectProfileMenuBuilder(activity, profileMenuBuilder());
      profile.ProfileActivityInjector.injectSharedPreferences(activity,
          (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get());
      profile.ProfileActivityInjector.injectUrlManager(activity,
          (app.url.UrlManager) AppComponentImpl.urlManagerProvider(appComponent).get());
      // Returns the argument itself, so callers can use either reference.
      return activity;
    }

    /**
     * Sets only the five base activity fields; none of the screen-level or profile fields are set
     * for this activity.
     */
    private PushConsentActivity injectMembers(PushConsentActivity activity) {
      com.belvevel.base.activities.BaseActivityInjector.injectConfigStore(activity,
          (config.ConfigStore) AppComponentImpl.configStoreProvider(appComponent).get());
      com.belvevel.base.activities.BaseActivityInjector.injectTrackingManager(activity,
          (tracking.TrackingManager) AppComponentImpl.trackingManagerProvider(appComponent).get());
      com.belvevel.base.activities.BaseActivityInjector.injectLoginHelper(activity,
          (auth.LoginHelper) AppComponentImpl.loginHelperProvider(appComponent).get());
      com.belvevel.base.activities.BaseActivityInjector.injectConnectivityMonitor(activity, connectivityMonitor());
      com.belvevel.base.activities.BaseActivityInjector.injectNavigationHelper(activity, navigationHelper());
      return activity;
    }

    /**
     * Sets the same five base fields plus one settings-specific permission helper.
     */
    private PushNotificationSettingsActivity injectMembers(PushNotificationSettingsActivity activity) {
      com.belvevel.base.activities.BaseActivityInjector.injectConfigStore(activity,
          (config.ConfigStore) AppComponentImpl.configStoreProvider(appComponent).get());
      com.belvevel.base.activities.BaseActivityInjector.injectTrackingManager(activity,
          (tracking.TrackingManager) AppComponentImpl.trackingManagerProvider(appComponent).get());
      com.belvevel.base.activities.BaseActivityInjector.injectLoginHelper(activity,
          (auth.LoginHelper) AppComponentImpl.loginHelperProvider(appComponent).get());
      com.belvevel.base.activities.BaseActivityInjector.injectConnectivityMonitor(activity, connectivityMonitor());
      com.belvevel.base.activities.BaseActivityInjector.injectNavigationHelper(activity, navigationHelper());
      // The helper comes from the local permissionHelper() factory, the same source the profile
      // activity uses.
      ralvatro.PushNotificationSettingsActivityInjector.injectPermissionHelper(activity, permissionHelper());
      return activity;
    }

    /**
     * Each inject method delegates to the injectMembers overload that matches its parameter's
     * declared type. Java picks that overload at compile time, so the declared parameter type
     * decides which fields get set.
     */
    @Override
    public void inject(PushNotificationSettingsActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(WishListActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(ProductDetailActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(SSOLoginActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(SearchCategoryFilterActivity activity) {
      injectMembers(activity);
    }

    /**
     * Passes this container as the parent, so fragments built from the returned builder use this
     * activity's objects.
     */
    @Override
    public builders.FragmentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponent, activityRetainedComponent, instance);
    }

    @Override
    public void inject(ConsentSettingsActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(SearchHomeActivity activity) {
      injectMembers(activity);
    }

    /**
     * Each call rebuilds the view-model key map and creates a new view-model builder, then hands
     * both to the factory source creator. Neither is cached on this container.
     */
    @Override
    public viewmodelfactories.ViewModelFactories.InternalFactorySource internalFactorySource() {
      return viewmodelfactories.InternalFactorySourceCreator.newInstance(getViewModelKeys(),
          new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
    }

    @Override
    public void inject(LevelThreeActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(SearchResultActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(ReferFriendActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(GamificationWebActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(SearchDynamicFilterActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(PushConsentActivity activity) {
      injectMembers(activity);
    }

    /**
     * Maps each view-model key name, a lazyClassKeyName string, to the value returned by its key
     * module's provide(). The map is rebuilt on every call and returned as a raw Map.
     */
    public Map getViewModelKeys() {
      // The expected size of 37 matches the 37 put calls below. It is only a sizing hint, but
      // adding or removing an entry should keep it in step.
      return support.LazyKeyMap.of(com.google.common.collect.ImmutableMap.builderWithExpectedSize(37)
          .put(account.AccountKey.lazyClassKeyName, account.AccountKeyModule.provide())
          .put(address.AddressKey.lazyClassKeyName, address.AddressKeyModule.provide())
          .put(ixnobex.IxnobexKey.lazyClassKeyName, ixnobex.IxnobexKeyModule.provide())
          .put(cart.CartKey.lazyClassKeyName, cart.CartKeyModule.provide())
          .put(routing.RoutingKey.lazyClassKeyName, routing.RoutingKeyModule.provide())
          .put(campaigns.BannerKey.lazyClassKeyName, campaigns.BannerKeyModule.provide())
          .put(campaigns.CarouselKey.lazyClassKeyName, campaigns.CarouselKeyModule.provide())
          .put(FeatureIntroductionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
              FeatureIntroductionViewModel_HiltModules.KeyModule.provide())
          .put(campaigns.TeaserKey.lazyClassKeyName, campaigns.TeaserKeyModule.provide())
          .put(gamification.GameKey.lazyClassKeyName, gamification.GameKeyModule.provide())
          .put(gamification.RewardKey.lazyClassKeyName, gamification.RewardKeyModule.provide())
          .put(campaigns.HeroKey.lazyClassKeyName, campaigns.HeroKeyModule.provide())
          .put(RenroRaViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
              RenroRaViewModel_HiltModules.KeyModule.provide())
          .put(home.HomeKey.lazyClassKeyName, home.HomeKeyModule.provide())
          .put(login.LoginKey.lazyClassKeyName, login.LoginKeyModule.provide())
          .put(maintenance.MaintenanceKey.lazyClassKeyName, maintenance.MaintenanceKeyModule.provide())
          .put(MarketingCouponBannerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
              MarketingCouponBannerViewModel_HiltModules.KeyModule.provide())
          .put(notifications.NotificationKey.lazyClassKeyName, notifications.NotificationKeyModule.provide())
          .put(notifications.InboxKey.lazyClassKeyName, notifications.InboxKeyModule.provide())
          .put(onboarding.OnboardingKey.lazyClassKeyName, onboarding.OnboardingKeyModule.provide())
          .put(ralvatro.PushNotificationSettingsKey.lazyClassKeyName,
              ralvatro.PushNotificationSettingsKeyModule.provide())
          .put(pdp.ProductDetailKey.lazyClassKeyName, pdp.ProductDetailKeyModule.provide())
          .put(campaigns.PromotionKey.lazyClassKeyName, campaigns.PromotionKeyModule.provide())
          .put(ProductListKey.lazyClassKeyName, ProductListKeyModule.provide())
          .put(productreviews.ProductReviewKey.lazyClassKeyName, productreviews.ProductReviewKeyModule.provide())
          .put(profilemenu.ProfileKey.lazyClassKeyName, profilemenu.ProfileKeyModule.provide())
          .put(registration.RegistrationKey.lazyClassKeyName, registration.RegistrationKeyModule.provide())
          .put(campaigns.RecommendationKey.lazyClassKeyName, campaigns.RecommendationKeyModule.provide())
          .put(reorder.ReorderKey.lazyClassKeyName, reorder.ReorderKeyModule.provide())
          .put(searchcategories.SearchCategoryKey.lazyClassKeyName,
              searchcategories.SearchCategoryKeyModule.provide())
          .put(searchdynamic.DynamicFilterKey.lazyClassKeyName, searchdynamic.DynamicFilterKeyModule.provide())
          .put(searchhome.SearchHomeKey.lazyClassKeyName, searchhome.SearchHomeKeyModule.provide())
          .put(searchfilter.SearchFilterKey.lazyClassKeyName, searchfilter.SearchFilterKeyModule.provide())
          .put(searchreviews.ReviewFilterKey.lazyClassKeyName, searchreviews.ReviewFilterKeyModule.provide())
          .put(settings.SettingsKey.lazyClassKeyName, settings.SettingsKeyModule.provide())
          .put(shopselection.ShopSelectionKey.lazyClassKeyName, shopselection.ShopSelectionKeyModule.provide())
          .put(wishlist.WishListKey.lazyClassKeyName, wishlist.WishListKeyModule.provide()).a());
    }

    /**
     * Same delegation as the other inject methods. The overload chosen depends on the
     * ShopSelectionActivity parameter type.
     */
    @Override
    public void inject(ShopSelectionActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(MaintenanceActivity activity) {
      injectMembers(activity);
    }

    /**
     * This method has its own name rather than inject, but it delegates the same way, by the
     * parameter's declared type.
     */
    @Override
    public void injectFeatureIntroductionOverlayActivity(FeatureIntroductionOverlayActivity activity) {
      injectMembers(activity);
    }

    /**
     * Same delegation; the HomeActivity parameter type picks the injectMembers overload.
     */
    @Override
    public void inject(HomeActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(SearchReviewFilterActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(OnboardingWelcomeActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(RegisterActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(DeepLinkingActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(CartOverviewActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(UserNotificationActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(BaseWebActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(NotificationCenterActivity activity) {
      injectMembers(activity);
    }

    /**
     * With a parameter declared as the base bottom-navigation class, only the overload for that
     * class applies, even when a subclass instance is passed.
     */
    @Override
    public void inject(com.belvevel.base.activities.BaseBottomNavActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(ReorderVariantActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectMembers(activity);
    }

    /**
     * Unlike the fragment path, the view container built from this builder has no fragment parent.
     */
    @Override
    public builders.ViewBuilder viewComponentBuilder() {
      return new ViewComponentBuilder(appComponent, activityRetainedComponent, instance);
    }

    @Override
    public void inject(OnboardingDorriLioActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(ProfileActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(ConsentManagementActivity activity) {
      injectMembers(activity);
    }

    /**
     * The three fields must be assigned before initialize runs, because the provider setup reads
     * appComponent, activityRetainedComponent and activity. Moving the initialize call above these
     * assignments would leave them null during setup.
     */
    private ActivityComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activity = activity;
      initialize(activity);
    }

    /** Creates the activity-scoped bindings, selected by id. */
    private static final class SwitchingProvider implements support.InstanceProvider {
      /**
       * Each provider instance keeps all three container levels plus an id. The id alone decides
       * which object get creates.
       */
      private final AppComponentImpl appComponent;
      private final ActivityRetainedComponentImpl activityRetainedComponent;
      private final ActivityComponentImpl activityComponent;
      /**
       * Valid ids are 0 through 9. Any other value reaches the default branch on the first get,
       * not at construction.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          // Id 0 builds the screen helper from the activity plus five app-level objects:
          // preferences, config store, router, login helper and customer repository.
          case 0:
            return new screens.ScreenHelper(ActivityComponentImpl.activityOf(activityComponent),
                (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get(),
                (config.ConfigStore) AppComponentImpl.configStoreProvider(appComponent).get(),
                (navigation.Router) AppComponentImpl.routerProvider(appComponent).get(),
                (auth.LoginHelper) AppComponentImpl.loginHelperProvider(appComponent).get(),
                (data.CustomerRepository) AppComponentImpl.customerRepositoryProvider(appComponent).get());
          // Ids 1 and 2 both take the activity and the app-level URL manager, but they build
          // different classes.
          case 1:
            return new app.web.LinkHandler(ActivityComponentImpl.activityOf(activityComponent),
                (app.url.UrlManager) AppComponentImpl.urlManagerProvider(appComponent).get());
          case 2:
            return new app.web.PageRouter(ActivityComponentImpl.activityOf(activityComponent),
                (app.url.UrlManager) AppComponentImpl.urlManagerProvider(appComponent).get());
          // Id 3 reads the permission helper and dialog factory through the activity container's
          // accessors, so the rating helper uses the same activity-level sources as the injected
          // fields.
          case 3:
            return new dialogs.RatingDialogHelper(ActivityComponentImpl.activityOf(activityComponent),
                ActivityComponentImpl.permissionHelperOf(activityComponent),
                ActivityComponentImpl.dialogFactoryOf(activityComponent));
          // Id 4 creates new share-intent and URL helper instances on every call instead of taking
          // them from a provider.
          case 4:
            return new dialogs.ShareDialogHelper(ActivityComponentImpl.activityOf(activityComponent),
                new share.ShareIntentBuilder(), new url.UrlHelper());
          // Id 5 combines the activity-level dialog factory with the app-level consent repository.
          case 5:
            return new core.NotificationPermissionDialog(ActivityComponentImpl.activityOf(activityComponent),
                ActivityComponentImpl.dialogFactoryOf(activityComponent),
                (consent.ConsentRepository) AppComponentImpl.consentRepositoryProvider(appComponent).get());
          // Id 6 takes three search objects from app-level providers, so search navigators in
          // different activities receive whatever those shared providers return.
          case 6:
            return new de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator(
                ActivityComponentImpl.activityOf(activityComponent),
                (de.belvevel.lib.presentation.search.searchresult.SearchParamManager) AppComponentImpl
                    .searchParamManagerProvider(appComponent).get(),
                (de.belvevel.lib.presentation.search.searchresult.SearchResultStore) AppComponentImpl
                    .searchResultStoreProvider(appComponent).get(),
                (de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) AppComponentImpl
                    .searchAdobeTrackingManagerProvider(appComponent).get());
          case 7:
            return new routing.RouteLauncher(ActivityComponentImpl.activityOf(activityComponent));
          // Id 8 mixes app-level objects (config store and attribution manager) with the
          // activity-level permission helper and a new URL helper.
          case 8:
            return new referral.ReferralShareHelper(ActivityComponentImpl.activityOf(activityComponent),
                (config.ConfigStore) AppComponentImpl.configStoreProvider(appComponent).get(),
                ActivityComponentImpl.permissionHelperOf(activityComponent),
                (app.appsflyer.AppsFlyerManager) AppComponentImpl.appsFlyerManagerProvider(appComponent).get(),
                new url.UrlHelper());
          // Id 9 takes the same app-level search parameter provider that id 6 uses.
          case 9:
            return new searchfilter.SearchFilterNavigator(ActivityComponentImpl.activityOf(activityComponent),
                (de.belvevel.lib.presentation.search.searchresult.SearchParamManager) AppComponentImpl
                    .searchParamManagerProvider(appComponent).get());
          // Throwing AssertionError with the id makes an unmapped id fail loudly on its first get,
          // rather than returning null into an injector.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }
}
