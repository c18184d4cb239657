/*
 * Wires an Android app's dependency-injection graph as a tree of components. A root Builder
 * creates the singleton component from its modules, and nested builders create child components
 * for activity-retained, activity, fragment, view, view-with-fragment, service and view-model
 * scopes. Each child keeps references to its ancestor components rather than copies of their
 * bindings. Fragment and service components fill fields of framework-created objects through
 * static injector helpers, taking each value from a singleton provider's get(), an activity or
 * retained factory method, or a direct constructor call. Every builder must receive its seed
 * object before build(), which otherwise fails its requirement check.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import app.di.ActivityComponentBuilder;
import app.di.ActivityRetainedComponentBuilder;
import app.di.FragmentComponentBuilder;
import app.di.ServiceComponentBuilder;
import app.di.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import de.belvevel.lib.presentation.contentful.renrora.ui.OverlayMediaDialogFragment;
import de.belvevel.lib.presentation.login.nativelogin.NativeLoginFragment;
import de.belvevel.lib.presentation.login.web.SSOLoginFragment;
import de.belvevel.lib.presentation.onboarding.dorrilio.OnboardingDorriLioFragment;
import de.belvevel.lib.presentation.register.RegisterConsentFragment;
import de.belvevel.lib.util.FirebaseMessageReceiver;
import homefeed.HomeFeedFragment;
import reorder.ReorderFragmentInjector;

/**
 * Acts as the shared enclosing type for every component and builder below. Java lets nested
 * classes reach each other's private constructors and static accessors, so
 * ActivityCImpl.shareHandler(...) and the private builder constructors can be called across
 * sibling classes.
 */
public abstract class DaggerAppComponent {

  /**
   * Collects the modules for the root component. Only the application-context module has a setter,
   * so build() fills appModule and networkModule with new default instances whenever they are
   * still null.
   */
  public static final class Builder {
    /**
     * Required input. build() throws if it is still null, so a caller must set it before building.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Filled lazily by build(). After the first build it stays assigned, so a later build() on the
     * same builder reuses this instance instead of creating another.
     */
    private api.providers.AppModule appModule;

    private modules.NetworkModule networkModule;

    /**
     * checkNotNull throws immediately on a null argument. A bad value therefore fails at the call
     * site instead of surfacing later in build(). Returns this so calls can be chained.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * The order matters. First the required module is checked, then the optional modules get
     * defaults, then the root is constructed. Each call returns a new SingletonCImpl, but two
     * builds on one builder share the same defaulted AppModule and NetworkModule objects, because
     * the null checks skip creation on the second call.
     */
    public SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when the setter was never
      // called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // A module left unset falls back to its no-argument constructor, so callers do not have to
      // supply one.
      if (appModule == null) {
        this.appModule = new api.providers.AppModule();
      }
      if (networkModule == null) {
        this.networkModule = new modules.NetworkModule();
      }
      // The constructor argument order must match SingletonCImpl's parameters: context module,
      // then app module, then network module.
      return new SingletonCImpl(applicationContextModule, appModule, networkModule);
    }

    /**
     * Private, so instances can only be created from inside the enclosing class.
     */
    private Builder() {
    }
  }

  /**
   * Component for a running service. It keeps only the root component and resolves the message
   * receiver's collaborators from it when injectFirebaseMessageReceiver is called.
   */
  private static final class ServiceCImpl extends ServiceC {
    private final ServiceCImpl serviceCImpl = this;

    /**
     * The sole source of the receiver's dependencies. No activity or fragment scope exists for
     * services.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Sets four fields on the receiver through the injector helpers and returns the same object.
     * The push handler comes through a provider's get(), the message parser through a static
     * factory on the root, and the notification builder and deep-link resolver through instance
     * methods on the root. The calls run in sequence, and an exception in one leaves the later
     * fields unset.
     */
    private FirebaseMessageReceiver injectFirebaseMessageReceiver2(FirebaseMessageReceiver instance) {
      messaging.FirebaseMessageReceiverInjector.injectPushHandler(instance, SingletonCImpl.pushHandlerProvider(singletonCImpl).get());
      messaging.FirebaseMessageReceiverInjector.injectMessageParser(instance, SingletonCImpl.messageParser(singletonCImpl));
      messaging.FirebaseMessageReceiverInjector.injectNotificationBuilder(instance, singletonCImpl.notificationBuilder());
      messaging.FirebaseMessageReceiverInjector.injectDeepLinkResolver(instance, singletonCImpl.deepLinkResolver());
      return instance;
    }

    /**
     * Public entry point required by the ServiceC contract. It delegates to the helper and
     * discards the returned instance, because the caller already holds the receiver.
     */
    @Override
    public void injectFirebaseMessageReceiver(FirebaseMessageReceiver receiver) {
      injectFirebaseMessageReceiver2(receiver);
    }

    /**
     * The Service argument is accepted to match the builder's call but is not stored. Only the
     * root reference is kept.
     */
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service service) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Component for one fragment. It holds the root, activity-retained and activity components, and
   * each public inject method forwards to a private helper that assigns the fragment's fields.
   * Values resolve from three levels. Singleton providers are read through get(), and activity or
   * retained values come from static accessors on those components. As a result, two fragments in
   * the same activity draw activity-level values from the same ActivityCImpl.
   */
  private static final class FragmentCImpl extends FragmentC {
    /**
     * Self-reference handed to view-with-fragment builders, so that views inside this fragment can
     * reach back to the fragment-level component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    /**
     * Source of retained-scope values such as the page view tracker, navigator, review formatter
     * and home content loader.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Source of activity-level values such as navigators, the product card factory, permission and
     * share handlers, the in-app messenger and the wishlist manager. It also supplies the
     * view-model factory returned by getHiltInternalFactoryFactory.
     */
    private final ActivityCImpl activityCImpl;

    /**
     * Fills eight fields. The overview navigator and product card factory come from the activity
     * component, the page view tracker from the retained component, and the rest from the root.
     * Country config is read through an instance method on the root rather than a provider.
     */
    private overview.OverviewFragment injectOverviewFragment2(overview.OverviewFragment instance) {
      overview.OverviewFragmentInjector.injectUserManager(instance, SingletonCImpl.userManagerProvider(singletonCImpl).get());
      overview.OverviewFragmentInjector.injectOverviewNavigator(instance, ActivityCImpl.overviewNavigatorProvider(activityCImpl).get());
      overview.OverviewFragmentInjector.injectTracker(instance, SingletonCImpl.trackerProvider(singletonCImpl).get());
      overview.OverviewFragmentInjector.injectProductCardFactory(instance, ActivityCImpl.productCardFactory(activityCImpl));
      overview.OverviewFragmentInjector.injectPageViewTracker(instance, ActivityRetainedCImpl.pageViewTracker(activityRetainedCImpl));
      overview.OverviewFragmentInjector.injectAppConfig(instance, SingletonCImpl.appConfigProvider(singletonCImpl).get());
      overview.OverviewFragmentInjector.injectExperimentManager(instance, SingletonCImpl.experimentManagerProvider(singletonCImpl).get());
      overview.OverviewFragmentInjector.injectCountryConfig(instance, singletonCImpl.countryConfig());
      return instance;
    }

    /**
     * Fills four fields. The content loader and page view tracker come from the activity-retained
     * component, while the tracker and app config come from root providers.
     */
    private HomeFeedFragment injectHomeFeedFragment2(HomeFeedFragment instance) {
      homefeed.HomeFeedFragmentInjector.injectHomeContentLoader(instance, ActivityRetainedCImpl.homeContentLoader(activityRetainedCImpl));
      homefeed.HomeFeedFragmentInjector.injectPageViewTracker(instance, ActivityRetainedCImpl.pageViewTracker(activityRetainedCImpl));
      homefeed.HomeFeedFragmentInjector.injectTracker(instance, SingletonCImpl.trackerProvider(singletonCImpl).get());
      homefeed.HomeFeedFragmentInjector.injectAppConfig(instance, SingletonCImpl.appConfigProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Fills seven fields. The share handler is the only one taken from the activity component; the
     * repositories, tracker, user manager and remote config all come from root providers.
     */
    private de.belvevel.lib.presentation.home.referfriend.ReferFriendFragment injectReferFriendFragment2(de.belvevel.lib.presentation.home.referfriend.ReferFriendFragment instance) {
      referral.ReferFriendFragmentInjector.injectCatalogRepository(instance, SingletonCImpl.catalogRepositoryProvider(singletonCImpl).get());
      referral.ReferFriendFragmentInjector.injectTracker(instance, SingletonCImpl.trackerProvider(singletonCImpl).get());
      referral.ReferFriendFragmentInjector.injectUserManager(instance, SingletonCImpl.userManagerProvider(singletonCImpl).get());
      referral.ReferFriendFragmentInjector.injectReferralRepository(instance, SingletonCImpl.referralRepositoryProvider(singletonCImpl).get());
      referral.ReferFriendFragmentInjector.injectCustomerRepository(instance, SingletonCImpl.customerRepositoryProvider(singletonCImpl).get());
      referral.ReferFriendFragmentInjector.injectShareHandler(instance, ActivityCImpl.shareHandler(activityCImpl));
      referral.ReferFriendFragmentInjector.injectRemoteConfig(instance, SingletonCImpl.remoteConfigProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Fills three fields, all from root providers: tracker, register repository and remote config.
     */
    private RegisterConsentFragment injectRegisterConsentFragment2(RegisterConsentFragment instance) {
      registration.RegisterConsentFragmentInjector.injectTracker(instance, SingletonCImpl.trackerProvider(singletonCImpl).get());
      registration.RegisterConsentFragmentInjector.injectRegisterRepository(instance, SingletonCImpl.registerRepositoryProvider(singletonCImpl).get());
      registration.RegisterConsentFragmentInjector.injectRemoteConfig(instance, SingletonCImpl.remoteConfigProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Needs just one dependency, the register repository from the root.
     */
    private de.belvevel.lib.presentation.register.RegisterFragment injectRegisterFragment2(de.belvevel.lib.presentation.register.RegisterFragment instance) {
      registration.RegisterFragmentInjector.injectRegisterRepository(instance, SingletonCImpl.registerRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Uses the directly imported ReorderFragmentInjector. It sets four fields: tracker, remote
     * config and subscription repository from the root, and the product card factory from the
     * activity component.
     */
    private de.belvevel.lib.feature.reorder.ui.presentation.ReorderFragment injectReorderFragment2(de.belvevel.lib.feature.reorder.ui.presentation.ReorderFragment instance) {
      ReorderFragmentInjector.injectTracker(instance, SingletonCImpl.trackerProvider(singletonCImpl).get());
      ReorderFragmentInjector.injectProductCardFactory(instance, ActivityCImpl.productCardFactory(activityCImpl));
      ReorderFragmentInjector.injectRemoteConfig(instance, SingletonCImpl.remoteConfigProvider(singletonCImpl).get());
      ReorderFragmentInjector.injectSubscriptionRepository(instance, SingletonCImpl.subscriptionRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Two root-level values: tracker and remote config.
     */
    private deals.DealsFragment injectDealsFragment2(deals.DealsFragment instance) {
      deals.DealsFragmentInjector.injectTracker(instance, SingletonCImpl.trackerProvider(singletonCImpl).get());
      deals.DealsFragmentInjector.injectRemoteConfig(instance, SingletonCImpl.remoteConfigProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Fills five fields from the root. Four come through providers, while country config comes
     * from an instance method instead.
     */
    private SSOLoginFragment injectSSOLoginFragment2(SSOLoginFragment instance) {
      ssologin.SSOLoginFragmentInjector.injectUserManager(instance, SingletonCImpl.userManagerProvider(singletonCImpl).get());
      ssologin.SSOLoginFragmentInjector.injectAppConfig(instance, SingletonCImpl.appConfigProvider(singletonCImpl).get());
      ssologin.SSOLoginFragmentInjector.injectCountryConfig(instance, singletonCImpl.countryConfig());
      ssologin.SSOLoginFragmentInjector.injectSsoAuthenticator(instance, SingletonCImpl.ssoAuthenticatorProvider(singletonCImpl).get());
      ssologin.SSOLoginFragmentInjector.injectSessionStore(instance, SingletonCImpl.sessionStoreProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Fills eight fields. Loader, app config, filter state and remote config come from the root.
     * The result navigator, permission handler, in-app messenger and wishlist manager come from
     * the activity component.
     */
    private search.SearchFragment injectSearchFragment2(search.SearchFragment instance) {
      search.SearchFragmentInjector.injectSearchResultLoader(instance, SingletonCImpl.searchResultLoaderProvider(singletonCImpl).get());
      search.SearchFragmentInjector.injectAppConfig(instance, SingletonCImpl.appConfigProvider(singletonCImpl).get());
      // Filter state comes from the same root provider used by the category, dynamic and search
      // filter fragments, so all of these screens read it through one shared source.
      search.SearchFragmentInjector.injectSearchFilterState(instance, SingletonCImpl.searchFilterStateProvider(singletonCImpl).get());
      search.SearchFragmentInjector.injectSearchResultNavigator(instance, ActivityCImpl.searchResultNavigatorProvider(activityCImpl).get());
      search.SearchFragmentInjector.injectPermissionHandler(instance, ActivityCImpl.permissionHandler(activityCImpl));
      search.SearchFragmentInjector.injectInAppMessenger(instance, ActivityCImpl.inAppMessengerProvider(activityCImpl).get());
      search.SearchFragmentInjector.injectRemoteConfig(instance, SingletonCImpl.remoteConfigProvider(singletonCImpl).get());
      search.SearchFragmentInjector.injectWishlistManager(instance, ActivityCImpl.wishlistManagerProvider(activityCImpl).get());
      return instance;
    }

    /**
     * Three fields: filter state and filter repository from the root, and the result navigator
     * from the activity component.
     */
    private de.belvevel.lib.presentation.search.categoryfilter.CategoryFilterFragment injectCategoryFilterFragment2(de.belvevel.lib.presentation.search.categoryfilter.CategoryFilterFragment instance) {
      categoryfilter.CategoryFilterFragmentInjector.injectSearchFilterState(instance, SingletonCImpl.searchFilterStateProvider(singletonCImpl).get());
      categoryfilter.CategoryFilterFragmentInjector.injectFilterRepository(instance, SingletonCImpl.filterRepositoryProvider(singletonCImpl).get());
      categoryfilter.CategoryFilterFragmentInjector.injectSearchResultNavigator(instance, ActivityCImpl.searchResultNavigatorProvider(activityCImpl).get());
      return instance;
    }

    /**
     * Two fields: the shared filter state from the root and the result navigator from the activity
     * component.
     */
    private de.belvevel.lib.presentation.search.dynamicfilter.DynamicFilterFragment injectDynamicFilterFragment2(de.belvevel.lib.presentation.search.dynamicfilter.DynamicFilterFragment instance) {
      dynamicfilter.DynamicFilterFragmentInjector.injectSearchFilterState(instance, SingletonCImpl.searchFilterStateProvider(singletonCImpl).get());
      dynamicfilter.DynamicFilterFragmentInjector.injectSearchResultNavigator(instance, ActivityCImpl.searchResultNavigatorProvider(activityCImpl).get());
      return instance;
    }

    /**
     * Three fields: filter state and query store from the root, and the result navigator from the
     * activity component.
     */
    private de.belvevel.lib.presentation.search.searchfilter.SearchFilterFragment injectSearchFilterFragment2(de.belvevel.lib.presentation.search.searchfilter.SearchFilterFragment instance) {
      searchfilter.SearchFilterFragmentInjector.injectSearchFilterState(instance, SingletonCImpl.searchFilterStateProvider(singletonCImpl).get());
      searchfilter.SearchFilterFragmentInjector.injectSearchQueryStore(instance, SingletonCImpl.searchQueryStoreProvider(singletonCImpl).get());
      searchfilter.SearchFilterFragmentInjector.injectSearchResultNavigator(instance, ActivityCImpl.searchResultNavigatorProvider(activityCImpl).get());
      return instance;
    }

    /**
     * The largest helper here, with twenty-one injector calls. Most values come from root
     * providers or accessors. The product card factory and result navigator come from the activity
     * component, and the navigator comes from the retained component. Two values are created
     * locally: the search history formatter and the suggestion presenter.
     */
    private de.belvevel.lib.presentation.search.searchhome.SearchHomeFragment injectSearchHomeFragment2(de.belvevel.lib.presentation.search.searchhome.SearchHomeFragment instance) {
      searchhome.SearchHomeFragmentInjector.injectCurrencyFormatter(instance, SingletonCImpl.currencyFormatter(singletonCImpl));
      searchhome.SearchHomeFragmentInjector.injectCatalogRepository(instance, SingletonCImpl.catalogRepositoryProvider(singletonCImpl).get());
      searchhome.SearchHomeFragmentInjector.injectTracker(instance, SingletonCImpl.trackerProvider(singletonCImpl).get());
      searchhome.SearchHomeFragmentInjector.injectBasketManager(instance, SingletonCImpl.basketManagerProvider(singletonCImpl).get());
      searchhome.SearchHomeFragmentInjector.injectUserManager(instance, SingletonCImpl.userManagerProvider(singletonCImpl).get());
      searchhome.SearchHomeFragmentInjector.injectSharedPreferences(instance, SingletonCImpl.sharedPreferencesProvider(singletonCImpl).get());
      searchhome.SearchHomeFragmentInjector.injectSessionValidator(instance, SingletonCImpl.sessionValidatorProvider(singletonCImpl).get());
      searchhome.SearchHomeFragmentInjector.injectProductCardFactory(instance, ActivityCImpl.productCardFactory(activityCImpl));
      searchhome.SearchHomeFragmentInjector.injectSearchFilterState(instance, SingletonCImpl.searchFilterStateProvider(singletonCImpl).get());
      // Constructed with new inside this method, so each injected fragment receives its own
      // formatter, not one shared through a provider.
      searchhome.SearchHomeFragmentInjector.injectSearchHistoryFormatter(instance, new searchhistory.SearchHistoryFormatter());
      searchhome.SearchHomeFragmentInjector.injectNavigator(instance, ActivityRetainedCImpl.navigatorProvider(activityRetainedCImpl).get());
      searchhome.SearchHomeFragmentInjector.injectAppConfig(instance, SingletonCImpl.appConfigProvider(singletonCImpl).get());
      searchhome.SearchHomeFragmentInjector.injectCustomerRepository(instance, SingletonCImpl.customerRepositoryProvider(singletonCImpl).get());
      // suggestionPresenter() builds a fresh presenter for each injection; see that method for how
      // its arguments are resolved.
      searchhome.SearchHomeFragmentInjector.injectSuggestionPresenter(instance, suggestionPresenter());
      searchhome.SearchHomeFragmentInjector.injectSearchResultNavigator(instance, ActivityCImpl.searchResultNavigatorProvider(activityCImpl).get());
      searchhome.SearchHomeFragmentInjector.injectImageLoader(instance, SingletonCImpl.imageLoader(singletonCImpl));
      searchhome.SearchHomeFragmentInjector.injectCountryConfig(instance, singletonCImpl.countryConfig());
      searchhome.SearchHomeFragmentInjector.injectRatingConfig(instance, SingletonCImpl.ratingConfigProvider(singletonCImpl).get());
      searchhome.SearchHomeFragmentInjector.injectSearchQueryStore(instance, SingletonCImpl.searchQueryStoreProvider(singletonCImpl).get());
      searchhome.SearchHomeFragmentInjector.injectRemoteConfig(instance, SingletonCImpl.remoteConfigProvider(singletonCImpl).get());
      searchhome.SearchHomeFragmentInjector.injectRecommendationRepository(instance, SingletonCImpl.recommendationRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Fills twenty fields. The impression tracker and page view tracker come from the retained
     * component. The product card factory, in-app messenger, permission handler, wishlist manager,
     * result tracker and share handler come from the activity component. Everything else comes
     * from the root.
     */
    private de.belvevel.lib.presentation.search.searchresult.SearchResultFragment injectSearchResultFragment2(de.belvevel.lib.presentation.search.searchresult.SearchResultFragment instance) {
      searchresults.SearchResultFragmentInjector.injectBasketManager(instance, SingletonCImpl.basketManagerProvider(singletonCImpl).get());
      searchresults.SearchResultFragmentInjector.injectUserManager(instance, SingletonCImpl.userManagerProvider(singletonCImpl).get());
      searchresults.SearchResultFragmentInjector.injectSharedPreferences(instance, SingletonCImpl.sharedPreferencesProvider(singletonCImpl).get());
      searchresults.SearchResultFragmentInjector.injectTracker(instance, SingletonCImpl.trackerProvider(singletonCImpl).get());
      searchresults.SearchResultFragmentInjector.injectCurrencyFormatter(instance, SingletonCImpl.currencyFormatter(singletonCImpl));
      searchresults.SearchResultFragmentInjector.injectSessionValidator(instance, SingletonCImpl.sessionValidatorProvider(singletonCImpl).get());
      searchresults.SearchResultFragmentInjector.injectProductCardFactory(instance, ActivityCImpl.productCardFactory(activityCImpl));
      // Taken through a retained-component provider, so this fragment reads the impression tracker
      // from the component that outlives individual activity instances.
      searchresults.SearchResultFragmentInjector.injectSearchResultsImpressionTracker(instance, ActivityRetainedCImpl.searchResultsImpressionTrackerProvider(activityRetainedCImpl).get());
      searchresults.SearchResultFragmentInjector.injectSearchAdapterFactory(instance, SingletonCImpl.searchAdapterFactoryProvider(singletonCImpl).get());
      searchresults.SearchResultFragmentInjector.injectSearchQueryStore(instance, SingletonCImpl.searchQueryStoreProvider(singletonCImpl).get());
      searchresults.SearchResultFragmentInjector.injectInAppMessenger(instance, ActivityCImpl.inAppMessengerProvider(activityCImpl).get());
      searchresults.SearchResultFragmentInjector.injectPermissionHandler(instance, ActivityCImpl.permissionHandler(activityCImpl));
      searchresults.SearchResultFragmentInjector.injectRemoteConfig(instance, SingletonCImpl.remoteConfigProvider(singletonCImpl).get());
      searchresults.SearchResultFragmentInjector.injectWishlistManager(instance, ActivityCImpl.wishlistManagerProvider(activityCImpl).get());
      searchresults.SearchResultFragmentInjector.injectPageViewTracker(instance, ActivityRetainedCImpl.pageViewTracker(activityRetainedCImpl));
      searchresults.SearchResultFragmentInjector.injectSearchResultTracker(instance, ActivityCImpl.searchResultTrackerProvider(activityCImpl).get());
      searchresults.SearchResultFragmentInjector.injectSearchResultMapper(instance, SingletonCImpl.searchResultMapperProvider(singletonCImpl).get());
      searchresults.SearchResultFragmentInjector.injectAnalyticsLogger(instance, SingletonCImpl.analyticsLoggerProvider(singletonCImpl).get());
      searchresults.SearchResultFragmentInjector.injectSessionStore(instance, SingletonCImpl.sessionStoreProvider(singletonCImpl).get());
      searchresults.SearchResultFragmentInjector.injectShareHandler(instance, ActivityCImpl.shareHandler(activityCImpl));
      return instance;
    }

    /**
     * Fills nine fields. The review formatter comes from the retained component and the result
     * navigator from the activity component; the other seven come from the root.
     */
    private de.belvevel.lib.presentation.search.reviews.ReviewsFragment injectReviewsFragment2(de.belvevel.lib.presentation.search.reviews.ReviewsFragment instance) {
      reviews.ReviewsFragmentInjector.injectSearchQueryStore(instance, SingletonCImpl.searchQueryStoreProvider(singletonCImpl).get());
      reviews.ReviewsFragmentInjector.injectCatalogRepository(instance, SingletonCImpl.catalogRepositoryProvider(singletonCImpl).get());
      reviews.ReviewsFragmentInjector.injectReviewFormatter(instance, ActivityRetainedCImpl.reviewFormatter(activityRetainedCImpl));
      reviews.ReviewsFragmentInjector.injectSearchResultMapper(instance, SingletonCImpl.searchResultMapperProvider(singletonCImpl).get());
      reviews.ReviewsFragmentInjector.injectSearchFilterState(instance, SingletonCImpl.searchFilterStateProvider(singletonCImpl).get());
      reviews.ReviewsFragmentInjector.injectFilterRepository(instance, SingletonCImpl.filterRepositoryProvider(singletonCImpl).get());
      reviews.ReviewsFragmentInjector.injectReviewRepository(instance, SingletonCImpl.reviewRepositoryProvider(singletonCImpl).get());
      reviews.ReviewsFragmentInjector.injectSearchResultNavigator(instance, ActivityCImpl.searchResultNavigatorProvider(activityCImpl).get());
      reviews.ReviewsFragmentInjector.injectRatingConfig(instance, SingletonCImpl.ratingConfigProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Fills ten fields. The product card factory, sort menu, permission handler, in-app messenger,
     * wishlist manager and share handler come from the activity component; the other four come
     * from the root.
     */
    private productlist.ProductListFragment injectProductListFragment2(productlist.ProductListFragment instance) {
      productlist.ProductListFragmentInjector.injectSharedPreferences(instance, SingletonCImpl.sharedPreferencesProvider(singletonCImpl).get());
      productlist.ProductListFragmentInjector.injectSubscriptionRepository(instance, SingletonCImpl.subscriptionRepositoryProvider(singletonCImpl).get());
      productlist.ProductListFragmentInjector.injectProductCardFactory(instance, ActivityCImpl.productCardFactory(activityCImpl));
      productlist.ProductListFragmentInjector.injectSortMenu(instance, ActivityCImpl.sortMenu(activityCImpl));
      productlist.ProductListFragmentInjector.injectRemoteConfig(instance, SingletonCImpl.remoteConfigProvider(singletonCImpl).get());
      productlist.ProductListFragmentInjector.injectPermissionHandler(instance, ActivityCImpl.permissionHandler(activityCImpl));
      productlist.ProductListFragmentInjector.injectUserManager(instance, SingletonCImpl.userManagerProvider(singletonCImpl).get());
      productlist.ProductListFragmentInjector.injectInAppMessenger(instance, ActivityCImpl.inAppMessengerProvider(activityCImpl).get());
      productlist.ProductListFragmentInjector.injectWishlistManager(instance, ActivityCImpl.wishlistManagerProvider(activityCImpl).get());
      productlist.ProductListFragmentInjector.injectShareHandler(instance, ActivityCImpl.shareHandler(activityCImpl));
      return instance;
    }

    /**
     * Builds a presenter from four positional arguments whose order must match the constructor:
     * the activity-level suggestion source, then tracker, catalog repository and customer
     * repository from the root. Each call returns a new instance.
     */
    private suggestions.SuggestionPresenter suggestionPresenter() {
      return new suggestions.SuggestionPresenter(ActivityCImpl.suggestionSource(activityCImpl), SingletonCImpl.trackerProvider(singletonCImpl).get(),
          SingletonCImpl.catalogRepositoryProvider(singletonCImpl).get(), SingletonCImpl.customerRepositoryProvider(singletonCImpl).get());
    }

    /**
     * Builds a controller from eight positional arguments mixing all three levels. Root supplies
     * app config, image loader, tracker, country config, review repository and catalog repository.
     * The retained component supplies the navigator and review formatter. Reordering the arguments
     * would mismatch the constructor's parameters.
     */
    private homefeed.HomeFeedController homeFeedController() {
      return new homefeed.HomeFeedController(SingletonCImpl.appConfigProvider(singletonCImpl).get(), ActivityRetainedCImpl.navigatorProvider(activityRetainedCImpl).get(),
          SingletonCImpl.imageLoader(singletonCImpl), SingletonCImpl.trackerProvider(singletonCImpl).get(), singletonCImpl.countryConfig(),
          SingletonCImpl.reviewRepositoryProvider(singletonCImpl).get(), ActivityRetainedCImpl.reviewFormatter(activityRetainedCImpl),
          SingletonCImpl.catalogRepositoryProvider(singletonCImpl).get());
    }

    /**
     * Each public inject method follows the same pattern: forward the fragment to its matching
     * private helper and ignore the returned reference.
     */
    @Override
    public void injectRegisterFragment(de.belvevel.lib.presentation.register.RegisterFragment fragment) {
      injectRegisterFragment2(fragment);
    }

    @Override
    public void injectReorderFragment(de.belvevel.lib.feature.reorder.ui.presentation.ReorderFragment fragment) {
      injectReorderFragment2(fragment);
    }

    @Override
    public void injectReviewsFragment(de.belvevel.lib.presentation.search.reviews.ReviewsFragment fragment) {
      injectReviewsFragment2(fragment);
    }

    @Override
    public void injectNativeHomeFragment(de.belvevel.lib.presentation.home.tabs.nativehome.NativeHomeFragment fragment) {
      injectNativeHomeFragment2(fragment);
    }

    @Override
    public void injectFeedbackConfirmationFragment(de.belvevel.lib.presentation.inappfeedback.confirmation.FeedbackConfirmationFragment fragment) {
      injectFeedbackConfirmationFragment2(fragment);
    }

    @Override
    public void injectOneTrustPreferencesFragment(de.belvevel.lib.presentation.home.onetrust.OneTrustPreferencesFragment fragment) {
      injectOneTrustPreferencesFragment2(fragment);
    }

    @Override
    public void injectSearchFragment(search.SearchFragment fragment) {
      injectSearchFragment2(fragment);
    }

    @Override
    public void injectLevelThreeFragment(de.belvevel.lib.presentation.shoppingcategories.levelthree.LevelThreeFragment fragment) {
      injectLevelThreeFragment2(fragment);
    }

    @Override
    public void injectInfoFragment(info.InfoFragment fragment) {
      // Nothing to inject.
    }

    @Override
    public void injectSubscriptionFragment(subscription.SubscriptionFragment fragment) {
      injectSubscriptionFragment2(fragment);
    }

    @Override
    public void injectCreateProfileFragment(de.belvevel.lib.presentation.petprofile.createprofile.CreateProfileFragment fragment) {
      injectCreateProfileFragment2(fragment);
    }

    @Override
    public void injectProductListFragment(productlist.ProductListFragment fragment) {
      injectProductListFragment2(fragment);
    }

    /**
     * Delegates to the owning activity component, so a fragment's view models are created through
     * the same factory configuration as its activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectHomeFeedFragment(HomeFeedFragment fragment) {
      injectHomeFeedFragment2(fragment);
    }

    @Override
    public void injectSearchHomeFragment(de.belvevel.lib.presentation.search.searchhome.SearchHomeFragment fragment) {
      injectSearchHomeFragment2(fragment);
    }

    @Override
    public void injectDynamicFilterFragment(de.belvevel.lib.presentation.search.dynamicfilter.DynamicFilterFragment fragment) {
      injectDynamicFilterFragment2(fragment);
    }

    @Override
    public void injectNativeLoginFragment(NativeLoginFragment fragment) {
      injectNativeLoginFragment2(fragment);
    }

    @Override
    public void injectMagazineCategoriesFragment(de.belvevel.lib.feature.magazine.presentation.categories.MagazineCategoriesFragment fragment) {
      injectMagazineCategoriesFragment2(fragment);
    }

    @Override
    public void injectOneTrustBannerFragment(de.belvevel.lib.presentation.home.onetrust.OneTrustBannerFragment fragment) {
      injectOneTrustBannerFragment2(fragment);
    }

    @Override
    public void injectPromotionFragment(promotion.PromotionFragment fragment) {
      injectPromotionFragment2(fragment);
    }

    @Override
    public void injectSearchResultFragment(de.belvevel.lib.presentation.search.searchresult.SearchResultFragment fragment) {
      injectSearchResultFragment2(fragment);
    }

    @Override
    public void injectOverlayMediaDialogFragment(OverlayMediaDialogFragment fragment) {
      injectOverlayMediaDialogFragment2(fragment);
    }

    @Override
    public void injectProductDescriptionFragment(de.belvevel.lib.feature.pdp.ui.presentation.description.ProductDescriptionFragment fragment) {
      injectProductDescriptionFragment2(fragment);
    }

    @Override
    public void injectDealsFragment(deals.DealsFragment fragment) {
      injectDealsFragment2(fragment);
    }

    @Override
    public void injectSearchFilterFragment(de.belvevel.lib.presentation.search.searchfilter.SearchFilterFragment fragment) {
      injectSearchFilterFragment2(fragment);
    }

    @Override
    public void injectCategoryFilterFragment(de.belvevel.lib.presentation.search.categoryfilter.CategoryFilterFragment fragment) {
      injectCategoryFilterFragment2(fragment);
    }

    @Override
    public void injectBrandFragment(brand.BrandFragment fragment) {
      injectBrandFragment2(fragment);
    }

    @Override
    public void injectRegisterConsentFragment(RegisterConsentFragment fragment) {
      injectRegisterConsentFragment2(fragment);
    }

    @Override
    public void injectReferFriendFragment(de.belvevel.lib.presentation.home.referfriend.ReferFriendFragment fragment) {
      injectReferFriendFragment2(fragment);
    }

    @Override
    public void injectOnboardingDorriLioFragment(OnboardingDorriLioFragment fragment) {
      injectOnboardingDorriLioFragment2(fragment);
    }

    @Override
    public void injectSSOLoginFragment(SSOLoginFragment fragment) {
      injectSSOLoginFragment2(fragment);
    }

    @Override
    public void injectCampaignFragment(de.belvevel.lib.presentation.campaign.CampaignFragment fragment) {
      injectCampaignFragment2(fragment);
    }

    @Override
    public void injectMagazineSubcategoriesFragment(de.belvevel.lib.feature.magazine.presentation.subcategories.MagazineSubcategoriesFragment fragment) {
      injectMagazineSubcategoriesFragment2(fragment);
    }

    @Override
    public void injectProductDetailsFragment(de.belvevel.lib.feature.pdp.ui.presentation.details.ProductDetailsFragment fragment) {
      injectProductDetailsFragment2(fragment);
    }

    @Override
    public void injectPetDetailFragment(de.belvevel.lib.presentation.petprofile.petdetail.PetDetailFragment fragment) {
      injectPetDetailFragment2(fragment);
    }

    @Override
    public void injectCartFragment(de.belvevel.lib.feature.cart.ui.presentation.CartFragment fragment) {
      injectCartFragment2(fragment);
    }

    /**
     * Passes this component along with its ancestors. A view built through the returned builder
     * can then resolve bindings from fragment, activity, retained and root scopes.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectOverviewFragment(overview.OverviewFragment fragment) {
      injectOverviewFragment2(fragment);
    }

    @Override
    public void injectInAppFeedbackFragment(de.belvevel.lib.presentation.inappfeedback.InAppFeedbackFragment fragment) {
      injectInAppFeedbackFragment2(fragment);
    }

    /**
     * The Fragment argument satisfies the builder's requirement check but is not stored. Only the
     * three ancestor components are kept.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragment) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Component for a view attached inside a fragment. It stores all four ancestor components, so
   * lookups can climb from the fragment up to the root; the View argument itself is not kept.
   */
  private static final class ViewWithFragmentCImpl extends ViewWithFragmentC {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, View view) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Builds a ServiceCImpl once a non-null Service has been supplied. The root reference is fixed
   * at construction.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private Service service;

    private final SingletonCImpl singletonCImpl;

    @Override
    public ServiceC build() {
      // Throws IllegalStateException if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }

    /**
     * Rejects null at once. It returns this so the call can be chained before build().
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Builds a view-model component. Both a SavedStateHandle and a ViewModelLifecycle are required,
   * and both setters reject null.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public ViewModelC build() {
      // The requirements are checked in order. If both inputs are missing, the error names
      // SavedStateHandle, and the lifecycle check is never reached.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The new component gets the root and retained components, not an activity component, so
      // view models resolve bindings only from those two levels plus their own seeds.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Builds a view component under an activity without a fragment, passing only root, retained and
   * activity references.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private View view;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    @Override
    public ViewC build() {
      // A view must be set first; otherwise build() throws and no component is created.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Like ViewCBuilder but also carries the fragment component. The resulting view component can
   * therefore reach fragment-level state as well.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private View view;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    @Override
    public ViewWithFragmentC build() {
      // Throws if view(...) was not called. Because the field persists, repeated build() calls
      // after one view(...) each create a new component for that same view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Builds a per-fragment component under a given activity. Each build() returns a new
   * FragmentCImpl sharing the same three ancestors.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private Fragment fragment;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    @Override
    public FragmentC build() {
      // The fragment is required even though FragmentCImpl does not retain it. A missing fragment
      // still stops the build.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Builds an activity component under a retained component. activity(...) must run before
   * build(), although the methods are declared in the opposite order.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityC build() {
      // Fails with IllegalStateException when no Activity was provided.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Builds the activity-retained component. It requires a SavedStateHandleHolder, which the
   * retained component receives together with the root.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final SingletonCImpl singletonCImpl;

    @Override
    public ActivityRetainedC build() {
      // Ensures the holder was set before constructing the component; a missing holder throws
      // here.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected at set time. The builder is returned so the setter can be chained
      // straight into build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
  }
}
