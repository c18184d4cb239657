/*
 * Builds the app's dependency graph: one application-level component plus service,
 * retained-activity, activity, view-model, fragment and view components, each made by its own
 * builder from its parent. AppComponentImpl owns the shared objects in Provider fields, nearly all
 * wrapped in DoubleCheck around a ComponentProvider whose integer id picks a case in one switch,
 * so such an object is built on its first get() and then reused. Its build* helpers and several
 * get* overrides instead make a new object on every call. Child components hold references to
 * their parents and fill screen fields from those providers and helpers, plus the activity,
 * fragment or view they were built for. View models come from string-keyed maps of lambdas that
 * are resolved to classes only on lookup.
 */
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
import app.api2.WishlistApiFactory;
import app.cart.CommonCartData;
import app.petprofile.PetProfileProvider;
import app.registration.RegistrationEligibility;
import cart.CartStateHolder;
import de.belvevel.lib.feature.wishlist.ui.presentation.WishListActivity;
import savedproducts.SavedProductsViewModel;
import wishlist2.WishlistRepository;
import wishlist3.WishListFragment;
import api.providers.CustomerSettingsApiProvider;
import api.providers.MagazineApiProvider;
import api3.MagazineRemoteDataSource;
import app.auth.AuthDataSource;
import app.auth.AuthenticationManager;
import app.clipboard.CouponClipboard;
import app.gamification.GamePageTracker;
import app.gamification.GameViewModel;
import app.gamification.GamificationWebInjector;
import app.gamification.UuidGameTokenGenerator;
import app.gamification.storage.SharedPreferencesGamificationStore;
import app.magazine2.MagazineRepositoryImpl;
import app.notification.NotificationCenterRepository;
import app.notificationcenter.NotificationCenterUtil;
import app.notificationcenter.NotificationCenterViewModel;
import app.notifications.NotificationCenterDataSource;
import app.paypal.PayPalWebCheckout;
import app.survey.SurveyHelper;
import app.web.BuildConfigProvider;
import app.web.DownloadHandler;
import app.web.LinkHandler;
import de.belvevel.lib.feature.magazine.presentation.categories.MagazineCategoriesFragment;
import de.belvevel.lib.feature.magazine.presentation.subcategories.MagazineSubcategoriesFragment;
import de.belvevel.lib.presentation.base.BaseWebActivity;
import de.belvevel.lib.presentation.contentful.marketingbanner.AppMarketingBannerHelper;
import de.belvevel.lib.presentation.gamification.GamificationWebActivity;
import de.belvevel.lib.presentation.login.web.SSOLoginActivity;
import de.belvevel.lib.presentation.notificationcenter.NotificationCenterActivity;
import login.LoginManager;
import magazine.MagazineViewModel;
import magazine2.MagazineRepositoryAdapter;
import rating.BaseWebActivityFieldInjector;
import rating.PictureUrlBuilder;
import rating.RateTheAppManager;
import tracking.DataTracker;
import tracking2.OrderPurchaseTracker;
import android.content.Context;
import app.config2.ShopSelectViewModel;
import app.core.FeedbackPrefs;
import app.core3.CountrySelectionHandler;
import app.core3.PushNotificationManager;
import app.locale.CountryListUtil;
import app.search.ui.ToggleState;
import app.webview.WebViewLoader;
import de.belvevel.lib.presentation.contentful.ixnobex.IxnobexContentManager;
import de.belvevel.lib.presentation.home.referfriend.ReferFriendActivity;
import de.belvevel.lib.presentation.home.referfriend.ReferFriendFragment;
import de.belvevel.lib.presentation.inappfeedback.InAppFeedbackFragment;
import de.belvevel.lib.presentation.inappfeedback.confirmation.InAppFeedbackConfirmationFragment;
import de.belvevel.lib.presentation.profile.ProfileActivity;
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager;
import de.belvevel.lib.presentation.search.searchresult.SearchSuggestionsProvider;
import de.belvevel.lib.presentation.settings.ConsentSettingsActivity;
import de.belvevel.lib.presentation.settings.SettingsActivity;
import de.belvevel.lib.presentation.shopselection.ui.ShopSelectionActivity;
import featureflags.FeatureAvailability;
import logout.CommonLogoutUseCase;
import logout.LogoutUseCase;
import logout.LogoutViewModel;
import api.providers.BackendTrackingApiProvider;
import api.providers.ContentfulModule;
import api.providers.SessionApiProvider;
import app.auth.SidCookieUtil;
import app.auth.SidManager;
import app.core.FirstInstallStore;
import app.core3.CustomerSettingsInitializer;
import app.coupon2.CouponRepository;
import app.gamification.GameAnalyticsTracker;
import app.gamification.GamificationBannerViewModel;
import app.home.HomeActivityInjector;
import app.perf.remote.RemoteRequestSenderImpl;
import app.petprofile.PetHomeFragment;
import app.search.ui.SuggestionHolder;
import app.tracking2.VariantCache;
import app.util2.FirstInstallChecker;
import com.garsatia.core.util.coroutines.DispatcherProvider;
import de.belvevel.lib.presentation.base.WebViewHelper;
import de.belvevel.lib.presentation.contentful.featureintroduction.FeatureIntroductionViewModel_Factory;
import de.belvevel.lib.presentation.contentful.featureintroduction.data.FeatureIntroductionContentfulData;
import de.belvevel.lib.presentation.home.HomeActivity;
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.FeatureIntroductionOverlayActivity;
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.FeatureIntroductionOverlayActivity_MembersInjector;
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.NFITrackingImpl;
import de.belvevel.lib.presentation.petprofile.createprofile.CreatePetProfileFragment;
import de.belvevel.lib.presentation.petprofile.petdetail.PetDetailFragment;
import de.belvevel.lib.presentation.home.onetrust.ConsentDialogFragment;
import de.belvevel.lib.presentation.home.onetrust.ConsentDialogFragment2;
import de.belvevel.lib.presentation.home.onetrust.ConsentManagementActivity;
import de.belvevel.lib.presentation.contentful.renrora.ui.OverlayMediaDialogFragment;
import de.belvevel.lib.presentation.contentful.renrora.ui.OverlayMediaDialogFragment_MembersInjector;
import de.belvevel.lib.presentation.contentful.renrora.ui.OverlayMediaTrackingImpl;
import de.belvevel.lib.presentation.home.tabs.nativehome.NativeHomeFragment;
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager;
import de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator;
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore;
import deliverystatus.DeliveryStatusViewModel;
import device.DeviceTypeProvider;
import home.OrderDeliveryStatusStore;
import introduction.data.IntroductionRepositoryImpl;
import login.LoginStateStore;
import ixnobex.IxnobexFeatureToggle;
import levelthree.LevelThreeActivityHelper;
import leveltwo.LevelTwoCategoriesUtil;
import pet.HomeDorriLioRepositoryImpl;
import petdata.HomePetSelectionApiFactory;
import petdata.HomePetSelectionDataSource;
import testing.TestingHelper;
import tracking3.BackendTrackingSender;
import api.providers.EnvironmentApiProvider;
import app.analytics.Analytics;
import app.deeplink.PlayStoreLauncher;
import de.belvevel.lib.compose.ui.screen.pushnotification.PushConsentActivity;
import de.belvevel.lib.presentation.maintenance.MaintenanceActivity;
import de.belvevel.lib.presentation.onboarding.OnboardingWelcomeActivity;
import de.belvevel.lib.presentation.onboarding.dorrilio.OnboardingDorriLioActivity;
import de.belvevel.lib.presentation.onboarding.dorrilio.OnboardingDorriLioFragment;
import de.belvevel.lib.ui.UserNotificationActivity;
import notification.consent.PushConsentViewModel;
import onboarding.OnboardingDorriLioRepository;
import onboarding2.PetItemRepository;
import app.search.ui.BackendSearchTracker;
import app.search.ui.SearchTracking;
import app.tracking.AppCartTracker;
import de.belvevel.lib.presentation.recommendations.RecommendationsListView;
import api.providers.ReorderApiProvider;
import app.cart.CartRepository;
import app.reorder.ReorderCartLoader;
import app.reorder.tracking.ReorderTracking;
import app.tracking.ProductTrackingFormatter;
import de.belvevel.lib.feature.reorder.ui.presentation.ReorderVariantActivity;
import de.belvevel.lib.feature.reorder.ui.presentation.ReorderVariantFragment;
import reorder3.ReorderViewModel;
import app.api.retrofit.ShopRetrofitApis;
import app.search.ui.SearchResultActivityInjector;
import app.search.ui.SearchResultInjector;
import app.search.ui.SearchResultViewInjector;
import app.search.ui.SortDialog;
import app.search2.ProductSearchRepositoryImpl;
import de.belvevel.lib.presentation.search.searchresult.SearchResultActivity;
import de.belvevel.lib.presentation.search.searchresult.SearchResultFragment;
import de.belvevel.lib.presentation.search.searchresult.SearchResultTrackingForwarder;
import de.belvevel.lib.presentation.search.searchresult.SearchResultView;
import de.belvevel.lib.presentation.search.searchresult.SearchResultViewModel;
import de.belvevel.lib.presentation.search.searchresult.SearchResultsImpressionTracker;
import product.ProductRepositoryImpl;
import app.core.CameraPermissionHelper;
import app.search.autosuggest.AutoSuggestViewModel;
import app.search.autosuggest.SearchSuggestFragment;
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity;
import de.belvevel.lib.presentation.search.searchhome.SearchHomeFragment;
import de.belvevel.lib.presentation.search.searchhome.SearchHomeView;
import search.injection.SearchHomeActivityInjector;
import search.injection.SearchHomeFieldInjector;
import search.injection.SearchHomeViewInjector;
import app.content.ProductDetailViewModel;
import app.wiring.RemoteApiRepository;
import de.belvevel.lib.feature.pdp.ui.presentation.details.DetailTabFragment;
import de.belvevel.lib.feature.pdp.ui.presentation.details.DetailTabView;
import cart.actions.CartActionsConfigurator;
import app.cart.ixnobex.IxnobexCartViewModel;
import de.belvevel.lib.presentation.home.tabs.nativehome.NativeHomeView;
/**
 * Serves only as a namespace: it is abstract and has no instance members, so the graph is reached
 * through the static builder(). Components are created top-down: AppComponentImpl hands out
 * service and retained-activity builders, the retained component hands out activity builders, and
 * each ActivityComponentImpl hands out fragment, view and view-model builders, each passing its
 * parents' references down unchanged.
 */
public abstract class DaggerAppComponent {
  /**
   * The Hilt view models: the class names that ViewModelComponentImpl's map can create.
   */
  private static final String[] VIEW_MODELS = {
      "app.cart.ixnobex.IxnobexCartViewModel",
      "app.content.ProductDetailViewModel",
      "app.search.autosuggest.AutoSuggestViewModel",
      "de.belvevel.lib.presentation.search.searchresult.SearchResultViewModel",
      "reorder3.ReorderViewModel",
      "de.belvevel.lib.presentation.search.reviews.ReviewFilterViewModel",
      "de.belvevel.lib.presentation.search.dynamicfilter.DynamicFilterViewModel",
      "search.categoryfilter.CategoryFilterViewModel",
      "app.filter.SearchViewModel",
      "onboarding.dorrilio.DorriLioViewModel",
      "notification.consent.PushConsentViewModel",
      "deliverystatus.DeliveryStatusViewModel",
      "de.belvevel.lib.presentation.contentful.featureintroduction.FeatureIntroductionViewModel",
      "app.dorrilio.DorriLioViewModel",
      "savedproducts.SavedProductsViewModel",
      "app.config2.ShopSelectViewModel",
      "logout.LogoutViewModel",
      "app.notificationcenter.NotificationCenterViewModel",
      "magazine.MagazineViewModel",
      "app.gamification.GameViewModel",
      "app.content.FeedbackViewModel",
      "app.content.HtmlStateViewModel",
      "app.content.ArticleAnalyticsViewModel",
      "app.content.VideoEmbedViewModel",
      "app.content.ProductDetailViewModel2",
      "app.cart3.CartViewModel",
      "app.deeplink.DeepLinkViewModel",
      "app.almelix.AlmeLixViewModel",
      "de.belvevel.lib.presentation.contentful.renrora.RenroRaViewModel",
      "de.belvevel.lib.presentation.contentful.marketingbanner.MarketingCouponBannerViewModel",
      "login2.LoginViewModel",
      "app.settings.push.PushSettingsViewModel",
      "app.icon.AppIconViewModel",
      "de.belvevel.lib.presentation.register.RegisterViewModel",
      "app.gamification.GamificationBannerViewModel",
  };

  /**
   * Each call returns a fresh, empty Builder; the Builder constructor is private, so this is the
   * only way to start a component from outside this class.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules for one AppComponentImpl. Only the ApplicationContextModule can be
   * supplied from outside; the other two module fields are filled with default instances inside
   * build().
   */
  public static final class Builder {
    /**
     * The one required module; it supplies the application Context and Application that the
     * bindings below ask for through the ApplicationContextModule factories.
     */
    private ApplicationContextModule appModule;

    /**
     * Stays null until build(), because this Builder has no method that sets it; build() then
     * creates a new AppModule, which later supplies SharedPreferences, the IO dispatcher and a
     * coroutine scope.
     */
    private AppModule networkModule;

    /**
     * Like networkModule, never set from outside and defaulted to a new AnalyticsModule in
     * build().
     */
    private AnalyticsModule analyticsModule;

    private Builder() {
    }

    /**
     * Stores the module and returns this Builder for chaining; Preconditions.checkNotNull throws a
     * NullPointerException on null, and a second call replaces the module from the first.
     */
    public Builder applicationContextModule(ApplicationContextModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Example: builder().applicationContextModule(m).build() yields AppComponentImpl(m, new
     * AppModule(), new AnalyticsModule()). Each call creates a separate component with its own
     * DoubleCheck wrappers, so the objects memoized in one component are not shared with another
     * built later.
     */
    public BaseSheet build() {
      // Throws an exception naming ApplicationContextModule when applicationContextModule(...) was
      // never called, before any default module is created.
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
   * The application-scope component. Objects meant to be shared live in the Provider fields below,
   * built lazily by ComponentProvider and memoized by DoubleCheck; objects made by the build*
   * helpers and by several get* overrides are new on every call and share only what they pull from
   * those fields. Child components and builders read the fields directly through their
   * appComponentImpl reference.
   */
  private static final class AppComponentImpl extends BaseSheet {
    /**
     * A self-reference handed to each ComponentProvider and child builder, so the code inside them
     * reads this component's fields and modules.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Shared app.cart.dialog.EnvironmentConfig from case 0; readers cast it to RouterHandler, for
     * example getUserComponent(), the settings and web screens, and the base-URL lookup of the
     * pet-selection API.
     */
    private Provider errorReporter;

    /**
     * Shared ConfigStore from case 2, whatever the field's name suggests; it is the ConfigStore
     * that the bindings, view models and screens in this file read.
     */
    private Provider productRepository;

    /**
     * Shared UrlManager from case 1, itself built over the ConfigStore in productRepository, so
     * reading this field may build that one first.
     */
    private Provider sessionFactory;

    /**
     * Shared SharedPreferences from case 3, obtained once from networkModule for the application
     * context and then handed to every reader.
     */
    private Provider sharedPreferences;

    /**
     * Shared EncryptedLoginPrefsSerializer from case 6; case 5 is its only reader.
     */
    private Provider deviceId;

    /**
     * Shared app.wiring.EnvironmentConfigProvider from case 7; its readers cast it to KeyedEntry.
     */
    private Provider mediaCache;

    /**
     * Shared app.auth.LoginPrefsStore from case 5; its readers cast it to AuthDataSource.
     */
    private Provider dispatcher;

    /**
     * Shared LoginStatusChecker from case 4; screens receive it mostly through
     * setSessionController and the view models take it as a constructor argument.
     */
    private Provider clockSource;

    /**
     * Shared AdvertisingIdProvider from case 9; getAdvertisingIdProvider() returns it, and many
     * helpers and setters receive it under other parameter names.
     */
    private Provider schedulers;

    /**
     * Shared CountryManager from case 8.
     */
    private Provider dataSource;

    /**
     * Shared ConfigRefreshObserver from case 10, returned by getConfigComponent().
     */
    private Provider userRepository;

    /**
     * Shared HttpClientProvider from case 11.
     */
    private Provider httpClient;

    /**
     * Shared WafTokenManager from case 12, returned by getWafTokenManager() and read by case 10.
     */
    private Provider wafTokenManager;

    /**
     * Shared app.wiring.CountryLocaleProvider from case 13; its readers cast it to VersionInfo.
     */
    private Provider cacheStore;

    /**
     * Shared app.auth.SidManager from case 14; its readers cast it to Startable or SidManager.
     */
    private Provider themeManager;

    /**
     * Shared RawRemoteConfig from case 17, the input of the FeatureConfig in idGenerator.
     */
    private Provider routerProvider;

    /**
     * Shared TealiumDataProvider from case 15.
     */
    private Provider tealiumData;

    /**
     * Shared FeatureConfig from case 16, which wraps the RawRemoteConfig in routerProvider.
     */
    private Provider idGenerator;

    private Provider stateStore;

    private Provider localeProvider;

    /**
     * Shared GarsatiaManager from case 22, returned by getGarsatiaManager().
     */
    private Provider workerFactory;

    /**
     * Shared app.auth.SidCookieUtil from case 21; its readers cast it to DataSourceFactory or
     * SidCookieUtil, both being this one object.
     */
    private Provider executorService;

    private Provider threadPool;

    /**
     * Shared SessionClientProvider from case 23; the HTTP clients of the API factories below are
     * taken from it.
     */
    private Provider sessionClientProvider;

    /**
     * Shared AuthenticationManager from case 24, read by case 23 and by the login code.
     */
    private Provider authStore;

    /**
     * Shared app.util2.FirstInstallChecker from case 25.
     */
    private Provider appConfig;

    /**
     * Shared ContextConfigLoader from case 26, returned by getContextConfigLoader().
     */
    private Provider navigationProvider;

    /**
     * Shared AppsFlyerManager from case 27.
     */
    private Provider featureFlags;

    /**
     * Shared LogoutHelper from case 28, returned by getLogoutHelper().
     */
    private Provider networkClient;

    /**
     * Shared BottomNavigationController from case 29, set on each bottom-nav activity by
     * injectBaseBottomNavActivity.
     */
    private Provider analyticsProvider;

    /**
     * Shared CustomerSettingsData from case 30.
     */
    private Provider preferencesProvider;

    /**
     * Shared app.cart.CommonCartData from case 31; the shared cart holder in case 49 and the
     * bottom-nav controller wrap this same object.
     */
    private Provider imageLoader;

    /**
     * Shared app.search.ui.SuggestionHolder from case 32.
     */
    private Provider orderRepository;

    /**
     * Shared SearchParamManager from case 33; search screens, trackers and view models all receive
     * this one instance.
     */
    private Provider cartProvider;

    /**
     * Shared SearchResultStore from case 34.
     */
    private Provider searchProvider;

    /**
     * Shared SearchAdobeTrackingManager from case 35.
     */
    private Provider authProvider;

    private Provider orderProvider;

    /**
     * Shared cart.CartStateHolder from case 49; screens and view models cast it to ShoppingCart.
     */
    private Provider shoppingCart;

    /**
     * Shared app.reviews.NavigationRepository from case 50.
     */
    private Provider navigationRepository;

    /**
     * Shared app.search.ui.ToggleState from case 51, read by the SearchParamManager in case 33.
     */
    private Provider toggleState;

    /**
     * Shared app.tracking2.VariantCache from case 52.
     */
    private Provider variantCache;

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

    /**
     * Kept so ComponentProvider and the helpers can ask for the application Context or Application
     * at call time.
     */
    private final ApplicationContextModule appModule;

    /**
     * Source of SharedPreferences, the IO dispatcher and the coroutine scope;
     * provideIoDispatcher() and provideCoroutineScope() are called anew at each use in this file.
     */
    private final AppModule networkModule;

    private final AnalyticsModule analyticsModule;

    /**
     * Stores the modules, then assigns the Provider fields in three batches. Nothing is built
     * here: a ComponentProvider reads fields only when its get() runs, so a provider may depend on
     * a field assigned in a later batch, as long as no get() happens before the constructor
     * returns.
     */
    private AppComponentImpl(ApplicationContextModule appModuleParam, AppModule networkModuleParam,
        AnalyticsModule analyticsModuleParam) {

      this.appModule = appModuleParam;
      this.networkModule = networkModuleParam;
      this.analyticsModule = analyticsModuleParam;
      initFirstProviders(appModuleParam, networkModuleParam, analyticsModuleParam);
      initSecondProviders(appModuleParam, networkModuleParam, analyticsModuleParam);
      initThirdProviders(appModuleParam, networkModuleParam, analyticsModuleParam);
    }

    // The index passed to each provider selects the binding it creates.
    private void initFirstProviders(final ApplicationContextModule appModuleParam,
        final AppModule networkModuleParam, final AnalyticsModule analyticsModuleParam) {

      // Case 0 builds EnvironmentConfig from a new EnvironmentPicker; DoubleCheck keeps the first
      // result, so that picker is created once for this field.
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
      // Case 17 has no dependencies and feeds case 16; the order of these assignments does not
      // matter because nothing is built yet.
      this.routerProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 17));
      this.stateStore = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 20));
      this.threadPool = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 19));
      this.executorService = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 21));
      this.workerFactory = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 22));
      this.localeProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 18));
      this.idGenerator = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 16));
      // Case 15 wraps a fresh ConsentPrefs inside its AnalyticsDataProvider; because it is
      // memoized, that ConsentPrefs lives as long as the component.
      this.tealiumData = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 15));
      this.authStore = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 24));
      this.sessionClientProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 23));
      this.appConfig = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 25));
      // Case 14 reaches many other fields, but only when first asked, so its place at the end of
      // this batch has no effect on the result.
      this.themeManager = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 14));
    }

    /**
     * Second batch of field assignments; like the first, it only wraps providers and builds
     * nothing.
     */
    private void initSecondProviders(final ApplicationContextModule appModuleParam,
        final AppModule networkModuleParam, final AnalyticsModule analyticsModuleParam) {

      // Case 10 reads themeManager and wafTokenManager from the first batch when it runs, which by
      // then are always assigned.
      this.userRepository = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 10));
      this.navigationProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 26));
      this.featureFlags = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 27));
      this.networkClient = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 28));
      this.preferencesProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 30));
      this.imageLoader = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 31));
      this.orderRepository = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 32));
      // Case 29 reads preferencesProvider (30) and imageLoader (31), both assigned just above,
      // though the order would not matter either way.
      this.analyticsProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 29));
      this.cartProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 33));
      this.searchProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 34));
      this.authProvider = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 35));
      // The unwrapped provider is kept alongside its memoized wrapper.
      this.orderProvider = new ComponentProvider(appComponentImpl, 36);
      // syncProvider memoizes the same ComponentProvider that orderProvider exposes unwrapped; a
      // get() on orderProvider runs the switch again each time, while syncProvider keeps its first
      // result.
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
      this.toggleState = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 51));
      this.variantCache = DoubleCheck.provider(new ComponentProvider(appComponentImpl, 52));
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
      /**
       * The component whose fields and modules each case reads when get() runs.
       */
      private final AppComponentImpl appComponent;

      /**
       * Chooses the case in get(); fixed at construction, so one ComponentProvider always builds
       * the same binding.
       */
      private final int providerId;

      ComponentProvider(AppComponentImpl appComponent, int providerId) {
        this.appComponent = appComponent;
        this.providerId = providerId;
      }

      /**
       * Builds a new object for providerId on every call; memoizing is left to the DoubleCheck
       * around it. Dependencies are read through the component's own Provider fields, so a shared
       * dependency comes back as the instance already built. Example: the first dataSource.get()
       * runs case 8, which calls schedulers.get() (case 9) and sharedPreferences.get() (case 3)
       * and builds a new DeviceLocaleProvider; later dataSource.get() calls return that same
       * CountryManager without entering this switch.
       */
      @Override
      public Object get() {
        AppComponentImpl c = appComponent;
        // Fetched before the switch on every call, whether or not the chosen case uses it.
        android.content.Context context = ApplicationContextModule_ProvideContextFactory.provideContext(c.appModule);
        switch (providerId) {
          case 0:
            // EnvironmentConfig around a new EnvironmentPicker from getAnalyticsComponent(), which
            // reads the shared UrlManager.
            return new app.cart.dialog.EnvironmentConfig(c.getAnalyticsComponent());
          case 1:
            // The UrlManager depends on the shared ConfigStore, so reading sessionFactory also
            // builds productRepository first if it is not built yet.
            return new UrlManager((ConfigStore) c.productRepository.get());
          case 2:
            return new ConfigStore();
          case 3:
            // SharedPreferences come from networkModule for the application context; with
            // DoubleCheck around this case, the module is asked only once.
            return c.networkModule.provideSharedPreferences(context);
          case 4:
            // Uses the shared login preferences store (case 5) as its AuthDataSource, plus the
            // shared ConfigStore and the Analytics singleton object.
            return new LoginStatusChecker((app.auth.AuthDataSource) c.dispatcher.get(), (ConfigStore) c.productRepository.get(), app.analytics.Analytics.INSTANCE);
          case 5:
            // Combines the encrypted serializer (case 6), the environment config provider (case 7)
            // and the shared SharedPreferences with the application context.
            return new app.auth.LoginPrefsStore(context, (de.belvevel.auth.domain.EncryptedLoginPrefsSerializer) c.deviceId.get(), (KeyedEntry) c.mediaCache.get(), (SharedPreferences) c.sharedPreferences.get());
          case 6:
            // The KeyStoreCipher is built fresh here, but since this case sits behind DoubleCheck
            // in deviceId, the serializer and its cipher are created once per component.
            return new de.belvevel.auth.domain.EncryptedLoginPrefsSerializer(c.buildKeyStoreCipher());
          case 7:
            // Reads the shared EnvironmentConfig (case 0) as its RouterHandler.
            return new app.wiring.EnvironmentConfigProvider((RouterHandler) c.errorReporter.get());
          case 8:
            // Combines a new DeviceLocaleProvider with the shared AdvertisingIdProvider (case 9)
            // and SharedPreferences (case 3).
            return new CountryManager(c.buildDeviceLocaleProvider(), (AdvertisingIdProvider) c.schedulers.get(), (SharedPreferences) c.sharedPreferences.get());
          case 9:
            return new AdvertisingIdProvider(context);
          case 10:
            // Builds a new ContextConfigUpdater, which in turn builds its own ContextFileStore,
            // and reads the WAF token manager (12), the environment config provider (7), the
            // locale provider (13) and the SidManager (14).
            return new ConfigRefreshObserver(c.buildContextConfigUpdater(), (WafTokenManager) c.wafTokenManager.get(), (KeyedEntry) c.mediaCache.get(), (VersionInfo) c.cacheStore.get(), (Startable) c.themeManager.get());
          case 11:
            // Needs the shared AdvertisingIdProvider (case 9) besides the context.
            return new HttpClientProvider(context, (AdvertisingIdProvider) c.schedulers.get());
          case 12:
            // Depends on the shared HttpClientProvider (case 11) and ConfigStore (case 2).
            return new WafTokenManager(context, (ConfigStore) c.productRepository.get(), (HttpClientProvider) c.httpClient.get());
          case 13:
            // Wraps the shared CountryManager (case 8).
            return new app.wiring.CountryLocaleProvider((CountryManager) c.dataSource.get());
          case 14:
            // The binding with the widest reach. A first themeManager.get() reads cacheStore and
            // tealiumData, builds a new TealiumEventTracker, then reads sessionFactory,
            // schedulers, clockSource, executorService, httpClient and appConfig;
            // buildCheckoutApi() reaches sessionClientProvider (case 23), whose case reads
            // authStore (case 24), which reads clockSource, productRepository, cacheStore,
            // sessionFactory, dispatcher and httpClient. Each of those is built at most once, and
            // later reads reuse them.
            return new app.auth.SidManager((VersionInfo) c.cacheStore.get(), (TealiumDataProvider) c.tealiumData.get(), c.buildTealiumEventTracker(), (UrlManager) c.sessionFactory.get(), (AdvertisingIdProvider) c.schedulers.get(), (LoginStatusChecker) c.clockSource.get(), new CrashLogger(), c.networkModule.provideIoDispatcher(), (DataSourceFactory) c.executorService.get(), (HttpClientProvider) c.httpClient.get(), c.buildCheckoutApi(), (app.util2.FirstInstallChecker) c.appConfig.get(), context);
          case 15:
            // The AnalyticsDataProvider gets a new ConsentPrefs over the shared SharedPreferences.
            return new TealiumDataProvider(new tracking.AnalyticsDataProvider(c.getCountryComponent()));
          case 16:
            // Reads the RawRemoteConfig from routerProvider (case 17); the second constructor
            // argument is passed as null.
            return new FeatureConfig((app.remoteconfig2.RawRemoteConfig) c.routerProvider.get(), null);
          case 17:
            return new app.remoteconfig2.RawRemoteConfig();
          case 21:
            // Needs only the application context.
            return new app.auth.SidCookieUtil(context);
          case 22:
            // Gets a new coroutine scope from networkModule and its own CrashLogger, alongside the
            // shared HttpClientProvider.
            return new GarsatiaManager(context, (HttpClientProvider) c.httpClient.get(), c.networkModule.provideCoroutineScope(), new CrashLogger());
          case 23:
            // Needs the AuthenticationManager from authStore (case 24) and the shared
            // HttpClientProvider.
            return new SessionClientProvider(context, (HttpClientProvider) c.httpClient.get(), (app.auth.AuthenticationManager) c.authStore.get());
          case 24:
            // Built from the shared login status (4), ConfigStore (2), locale provider (13),
            // UrlManager (1), login store (5) and HttpClientProvider (11).
            return new app.auth.AuthenticationManager((LoginStatusChecker) c.clockSource.get(), (ConfigStore) c.productRepository.get(), (VersionInfo) c.cacheStore.get(), (UrlManager) c.sessionFactory.get(), (app.auth.AuthDataSource) c.dispatcher.get(), (HttpClientProvider) c.httpClient.get());
          case 25:
            return new app.util2.FirstInstallChecker(context);
          case 26:
            // Builds its own AssetContextApiReader, ContextConfigUpdater and ContextFileStore, so
            // the loader and the ConfigRefreshObserver of case 10 each hold a separate updater and
            // file store.
            return new ContextConfigLoader(context, new app.contextapi.AssetContextApiReader(), (VersionInfo) c.cacheStore.get(), (KeyedEntry) c.mediaCache.get(), (UrlManager) c.sessionFactory.get(), (AdvertisingIdProvider) c.schedulers.get(), c.buildContextConfigUpdater(), (ConfigStore) c.productRepository.get(), c.buildContextFileStore());
          case 27:
            return new AppsFlyerManager(context);
          case 28:
            // Uses the shared login preferences store (case 5) as its AuthDataSource.
            return new LogoutHelper((app.auth.AuthDataSource) c.dispatcher.get());
          case 29:
            // Combines CustomerSettingsData (case 30), CommonCartData (case 31) and a new
            // BottomNavigationExecutor.
            return new BottomNavigationController((CustomerSettingsData) c.preferencesProvider.get(), (app.cart.CommonCartData) c.imageLoader.get(), new bottomnav.BottomNavigationExecutor());
          case 30:
            // Backed by the shared SharedPreferences, so it reads the same stored values as the
            // other preference wrappers in this file.
            return new CustomerSettingsData((SharedPreferences) c.sharedPreferences.get());
          case 31:
            return new app.cart.CommonCartData();
          case 32:
            return new app.search.ui.SuggestionHolder();
          case 33:
            // Reads the shared ToggleState (case 51), so building the search parameters also
            // builds that toggle state.
            return new de.belvevel.lib.presentation.search.searchresult.SearchParamManager((app.search.ui.ToggleState) c.toggleState.get());
          case 34:
            // Depends on the shared SearchParamManager (case 33) and a fresh IO dispatcher from
            // networkModule.
            return new de.belvevel.lib.presentation.search.searchresult.SearchResultStore((de.belvevel.lib.presentation.search.searchresult.SearchParamManager) c.cartProvider.get(), c.networkModule.provideIoDispatcher());
          case 35:
            // Links the three shared search objects: SearchParamManager (33), SuggestionHolder
            // (32) and SearchResultStore (34).
            return new de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager((de.belvevel.lib.presentation.search.searchresult.SearchParamManager) c.cartProvider.get(), (app.search.ui.SuggestionHolder) c.orderRepository.get(), (de.belvevel.lib.presentation.search.searchresult.SearchResultStore) c.searchProvider.get());
          case 49:
            // The shared ShoppingCart is this CartStateHolder over the shared CommonCartData (case
            // 31).
            return new cart.CartStateHolder((app.cart.CommonCartData) c.imageLoader.get());
          case 50:
            // Cases 50 to 52 have no dependencies; each is still built only once through its
            // DoubleCheck field.
            return new app.reviews.NavigationRepository();
          case 51:
            return new app.search.ui.ToggleState();
          case 52:
            return new app.tracking2.VariantCache();
          // Any id without a case lands here and throws AssertionError carrying the id; this
          // happens at get() time, not when the field is assigned.
          default:
            throw new AssertionError(providerId);
        }
      }
    }

    /**
     * Returns a new PageTracker on every call, with a new BaseUrlProvider and LoginStateProvider;
     * only the UrlManager, LoginStatusChecker and AdvertisingIdProvider inside are shared. A
     * caller that calls it twice, such as the CartViewModel lambda, gets two distinct trackers.
     */
    private PageTracker buildPageTracker() {
      return new PageTracker(new app.wiring.BaseUrlProvider((UrlManager) sessionFactory.get()), buildLoginStateProvider(), (AdvertisingIdProvider) schedulers.get());
    }

    /**
     * New per call, over the application context, the shared ConfigStore and CountryManager, and a
     * new DeviceLocaleProvider.
     */
    private app.locale.LocaleSwitcher buildLocaleSwitcher() {
      return new app.locale.LocaleSwitcher(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), (ConfigStore) productRepository.get(), (CountryManager) dataSource.get(), buildDeviceLocaleProvider());
    }

    /** A screen's own: the screens it opens start from its context, in its task. */
    private NavigationIntents buildNavigationIntents(Context context) {
      // A new PageRouter per call; the context passed in is used as given, so an activity caller
      // gets an object that holds its activity.
      return new NavigationIntents(context, new app.web.PageRouter((ConfigStore) productRepository.get()), (UrlManager) sessionFactory.get());
    }

    /**
     * New per call and not cheap: getLocalizationComponent() builds a new BrazeManager, which
     * fetches the push token through buildFirebaseToken(), and getCountryComponent() adds a new
     * ConsentPrefs.
     */
    private ConsentManager buildConsentManager() {
      return new ConsentManager(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), (AdvertisingIdProvider) schedulers.get(), (AppsFlyerManager) featureFlags.get(), (SharedPreferences) sharedPreferences.get(), getLocalizationComponent(), getCountryComponent());
    }

    /** The native login and registration calls: the customer-account API and the session-cookie (keycloak) API. */
    app.auth2.NativeLoginRepository buildNativeLoginRepository() {
      // Both APIs use the one SessionClientProvider and ConfigStore; the two factory methods take
      // those arguments in opposite order.
      return new app.auth2.AuthRepositoryImpl(api.providers.AccountApiProvider.INSTANCE.createCustomerAccountApi((SessionClientProvider) sessionClientProvider.get(), (ConfigStore) productRepository.get()), api.providers.AccountApiProvider.INSTANCE.createKeycloakApi((ConfigStore) productRepository.get(), (SessionClientProvider) sessionClientProvider.get()));
    }

    /**
     * New per call; besides shared bindings it creates a fresh ConsentPrefs, NotificationHelper
     * and PushPermissionPreferences. A screen that calls it twice, as HomeActivity's injection
     * does, holds two distinct trackers.
     */
    private app.melvarel.MelvarelEventTracker buildMelvarelEventTracker() {
      return new app.melvarel.MelvarelEventTracker((CountryManager) dataSource.get(), (SessionClientProvider) sessionClientProvider.get(), getCountryComponent(), (KeyedEntry) mediaCache.get(), (app.util2.FirstInstallChecker) appConfig.get(), getSessionComponent(), (AdvertisingIdProvider) schedulers.get(), getPushPermissionPreferences(), (DataSourceFactory) executorService.get());
    }

    /**
     * No fragment class is listed, so this set is always empty.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Returns the memoized ConfigRefreshObserver from case 10, building it on the first call.
     */
    @Override
    public ConfigRefreshObserver getConfigComponent() {
      return (ConfigRefreshObserver) userRepository.get();
    }

    /**
     * A new wrapper per call around the shared LoginStatusChecker.
     */
    private LoginStateProvider buildLoginStateProvider() {
      return new LoginStateProvider((LoginStatusChecker) clockSource.get());
    }

    /**
     * Each call builds a new ContextFileStore for the updater, next to the shared HTTP client,
     * ConfigStore, environment config provider and AdvertisingIdProvider.
     */
    private ContextConfigUpdater buildContextConfigUpdater() {
      return ContextConfigModule.provideContextConfigUpdater((HttpClientProvider) httpClient.get(), buildContextFileStore(), (ConfigStore) productRepository.get(), (KeyedEntry) mediaCache.get(), (AdvertisingIdProvider) schedulers.get());
    }

    /**
     * The memoized case-9 instance, the same object the helpers in this file receive.
     */
    @Override
    public AdvertisingIdProvider getAdvertisingIdProvider() {
      return (AdvertisingIdProvider) schedulers.get();
    }

    /**
     * The override has an empty body, so no field of the application object is set here.
     */
    @Override
    public void inject(HiltBelvevelApp hiltBelvevelApp) {
    }

    /**
     * Each call makes a new ConsentPrefs over the shared SharedPreferences, so two callers hold
     * different objects that read the same stored preferences.
     */
    @Override
    public ConsentPrefs getCountryComponent() {
      return new ConsentPrefs((SharedPreferences) sharedPreferences.get());
    }

    /**
     * New per call over the application context, the shared locale provider, and the case-21
     * SidCookieUtil typed as DataSourceFactory.
     */
    private BaseEventData buildBaseEventData() {
      return new BaseEventData(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), (VersionInfo) cacheStore.get(), (DataSourceFactory) executorService.get());
    }


    /**
     * New per call over the shared ConfigStore, SessionClientProvider and EnvironmentConfig;
     * getCustomerProfileManager() is the only caller and caches what it builds from this.
     */
    private CustomerProfileDataSource buildCustomerProfileDataSource() {
      return new CustomerProfileDataSource((ConfigStore) productRepository.get(), (SessionClientProvider) sessionClientProvider.get(), (RouterHandler) errorReporter.get());
    }

    /**
     * New per call; buildCustomerSettingsManager() uses it, so every new settings manager carries
     * its own data source.
     */
    private CustomerSettingsDataSource buildCustomerSettingsDataSource() {
      return new CustomerSettingsDataSource((ConfigStore) productRepository.get(), (CountryManager) dataSource.get(), (SessionClientProvider) sessionClientProvider.get());
    }

    /**
     * A new ContextFileStore over the application context on each call.
     */
    private ContextFileStore buildContextFileStore() {
      return new ContextFileStore(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * New per call; it becomes the token storage of FirebaseMessageReceiver and feeds the
     * PushNotificationManager built for logout.
     */
    private UserPrefs buildUserPrefs() {
      return new UserPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * A fresh builder per service; it must be given the Service before build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(appComponentImpl);
    }

    /**
     * The memoized case-12 instance.
     */
    @Override
    public WafTokenManager getWafTokenManager() {
      return (WafTokenManager) wafTokenManager.get();
    }

    /**
     * Returns the shared EnvironmentConfig (case 0) typed as RouterHandler.
     */
    @Override
    public RouterHandler getUserComponent() {
      return (RouterHandler) errorReporter.get();
    }

    /**
     * The memoized case-1 UrlManager.
     */
    @Override
    public UrlManager getUrlManager() {
      return (UrlManager) sessionFactory.get();
    }

    /**
     * A new EnvironmentPicker per call over the shared UrlManager; case 0 keeps the one built on
     * its first get(), while other callers get their own.
     */
    @Override
    public EnvironmentPicker getAnalyticsComponent() {
      return new EnvironmentPicker(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), (UrlManager) sessionFactory.get());
    }

    /**
     * The token is fetched again on every call, once for each getLocalizationComponent() call.
     */
    private String buildFirebaseToken() {
      return FirebaseTokenProvider.INSTANCE.getPushToken(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * The memoized case-26 loader.
     */
    @Override
    public ContextConfigLoader getContextConfigLoader() {
      return (ContextConfigLoader) navigationProvider.get();
    }

    /**
     * The memoized case-27 manager.
     */
    @Override
    public AppsFlyerManager getAppsFlyerManager() {
      return (AppsFlyerManager) featureFlags.get();
    }

    /**
     * New per call over the application context; CountrySelectionHandler is its caller, one per
     * handler.
     */
    private TealiumManager buildTealiumManager() {
      return new TealiumManager(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * New per call over the application context; the LocaleSwitcher and case 8 each get their own.
     */
    private DeviceLocaleProvider buildDeviceLocaleProvider() {
      return new DeviceLocaleProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * A Retrofit service on the shop's base URL with the session client and JSON conversion.
     */
    private <T> T buildApi(Class<T> service) {
      // Builds a new Retrofit and service on every call. The base URL is read from the UrlManager
      // at that moment, so a later base-URL change reaches only services built afterwards; the
      // client is the session provider's plain client without cache, with Jackson for JSON.
      // ProductDetailViewModel2 uses a different client and converter and so does not go through
      // here.
      return new retrofit2.Retrofit.Builder().baseUrl(((UrlManager) sessionFactory.get()).getBaseUrl()).client(((SessionClientProvider) sessionClientProvider.get()).getPlainClientWithoutCache()).addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create()).build().create(service);
    }

    /**
     * New per call. The cart, order, coupon and recommendation services are each built from the
     * same SessionClientProvider and ConfigStore, so separate repositories share those two objects
     * but not the service objects.
     */
    private CartRepositoryImpl buildCartRepository() {
      return new CartRepositoryImpl(
          ServiceFactory.Companion.createCartService((SessionClientProvider) sessionClientProvider.get(), (ConfigStore) productRepository.get()),
          ServiceFactory.Companion.createOrderService((SessionClientProvider) sessionClientProvider.get(), (ConfigStore) productRepository.get()),
          CouponServiceModule.Companion.createCouponService((SessionClientProvider) sessionClientProvider.get(), (ConfigStore) productRepository.get()),
          (DataSourceFactory) executorService.get(),
          (VersionInfo) cacheStore.get(),
          RecommendationApiProvider.INSTANCE.createRecommendationApi((SessionClientProvider) sessionClientProvider.get(), (ConfigStore) productRepository.get()),
          new CrashLogger());
    }

    /**
     * New per call: its own Retrofit TrackingApi, a DeviceTypeProvider on the application context,
     * the case-21 SidCookieUtil as DataSourceFactory and an IO dispatcher.
     */
    private tracking3.BackendTracker buildBackendTracker() {
      return new tracking3.BackendTrackingSender(buildApi(tracking.TrackingApi.class), new device.DeviceTypeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appModule)), (DataSourceFactory) executorService.get(), networkModule.provideIoDispatcher());
    }

    /**
     * Two Retrofit services, each from its own buildApi call, so each has its own Retrofit
     * instance.
     */
    private app.perf.remote.RemoteRequestSender buildRemoteRequestSender() {
      return new app.perf.remote.RemoteRequestSenderImpl(buildApi(app.perf.remote.PersonalisationApi.class), buildApi(app.perf.remote.PersonalisationCategoryApi.class));
    }

    /**
     * New per view model. The shared CountryManager is read several times but is one instance; the
     * locale switcher, consent manager, event tracker, survey helper and logo loader are new
     * objects made just for this view model.
     */
    private app.deeplink.DeepLinkViewModel buildDeepLinkViewModel() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
      return new app.deeplink.DeepLinkViewModel(new deeplink.DeepLinkRepositoryImpl(buildApi(deeplink.DeepLinkApi.class), (CountryManager) dataSource.get()), (DataSourceFactory) executorService.get(), new IxnobexLogoLoader(context, new IxnobexContentManager((AdvertisingIdProvider) schedulers.get(), (CountryManager) dataSource.get())), (CountryManager) dataSource.get(), new app.survey.SurveyHelper(), buildLocaleSwitcher(), buildConsentManager(), (RouterHandler) errorReporter.get(), (ContextConfigLoader) navigationProvider.get(), getAnalyticsComponent(), (ConfigStore) productRepository.get(), buildMelvarelEventTracker(), (SessionClientProvider) sessionClientProvider.get(), (UrlManager) sessionFactory.get(), (AdvertisingIdProvider) schedulers.get(), networkModule.provideIoDispatcher(), new CrashLogger());
    }

    /**
     * Reads SessionClientProvider (case 23), so the first SidManager build also builds the session
     * and authentication chain.
     */
    private CheckoutApi buildCheckoutApi() {
      return ApiServiceFactory.Creator.createApiService((SessionClientProvider) sessionClientProvider.get(), (UrlManager) sessionFactory.get());
    }

    /**
     * New per call with its own CrashLogger; case 6 is its only caller, once per component.
     */
    private KeyStoreCipher buildKeyStoreCipher() {
      return new KeyStoreCipher(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), new CrashLogger());
    }

    /**
     * New per call, with a new ConsentPrefs and the shared TealiumDataProvider.
     */
    private TealiumEventTracker buildTealiumEventTracker() {
      return new TealiumEventTracker(getCountryComponent(), (TealiumDataProvider) tealiumData.get());
    }

    /**
     * The memoized case-28 helper.
     */
    @Override
    public LogoutHelper getLogoutHelper() {
      return (LogoutHelper) networkClient.get();
    }

    /**
     * New per call over the Application object rather than the plain Context.
     */
    @Override
    public MelvarelStarter getNetworkComponent() {
      return new MelvarelStarter(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule), (AdvertisingIdProvider) schedulers.get());
    }

    /**
     * The memoized case-22 manager.
     */
    @Override
    public GarsatiaManager getGarsatiaManager() {
      return (GarsatiaManager) workerFactory.get();
    }

    /**
     * New per call: a new TealiumEventTracker and AdobeEventTracker plus a coroutine scope from
     * networkModule.
     */
    private TealiumAdobeTracker buildTealiumAdobeTracker() {
      return new TealiumAdobeTracker(buildTealiumEventTracker(), new app.tracking2.AdobeEventTracker(), networkModule.provideCoroutineScope());
    }

    /**
     * New per call, each with new BaseEventData.
     */
    private WishlistEventTracker buildWishlistEventTracker() {
      return new WishlistEventTracker(buildBaseEventData());
    }

    /**
     * New per call over the application context.
     */
    @Override
    public NotificationHelper getSessionComponent() {
      return new NotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * New per call, and each call fetches the push token before building; HomeActivity, the
     * consent manager, the logout use cases and the message receiver each trigger their own fetch.
     */
    @Override
    public BrazeManager getLocalizationComponent() {
      return new BrazeManager(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), buildFirebaseToken(), networkModule.provideIoDispatcher(), (LoginStatusChecker) clockSource.get(), (CountryManager) dataSource.get());
    }

    /**
     * A fresh builder each time; it needs a SavedStateHandleHolder before build().
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    /**
     * The shared SidManager from case 14, typed as Startable.
     */
    @Override
    public Startable getAppCookieUtils() {
      return (Startable) themeManager.get();
    }

    /**
     * New per call with a new WishlistEventTracker and data source; it shares the
     * LoginStatusChecker and CustomerSettingsData with every other manager built here.
     */
    private CustomerSettingsManager buildCustomerSettingsManager() {
      return new CustomerSettingsManager((LoginStatusChecker) clockSource.get(), buildWishlistEventTracker(), (CustomerSettingsData) preferencesProvider.get(), buildCustomerSettingsDataSource());
    }

    /**
     * New per call over the application context.
     */
    public PushPermissionPreferences getPushPermissionPreferences() {
      return new PushPermissionPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * Sets the receiver's PushPermissionPreferences through PushReceiverInjector and returns the
     * same instance.
     */
    private PushNotificationStateChangeReceiver injectReceiver(
        PushNotificationStateChangeReceiver instance) {
      PushReceiverInjector.inject(instance, getPushPermissionPreferences());
      return instance;
    }

    /**
     * Delegates and ignores the returned instance, which is the one passed in.
     */
    @Override
    public void inject(PushNotificationStateChangeReceiver pushStateReceiver) {
      injectReceiver(pushStateReceiver);
    }

    /**
     * Filled on first use by getCustomerProfileManager(); null until then.
     */
    private CustomerProfileManager customerProfileManager;
    /**
     * Filled on first use by getPetProfileProvider(); null until then.
     */
    private PetProfileProvider petProfileProvider;

    /** The one customer profile (cohort) store: logout resets the same one the screens read. */
    CustomerProfileManager getCustomerProfileManager() {
      // Built on the first call, then cached; logout, the marketing banner helper, the web and
      // deep-link screens, HomeActivity and the cart fragment all get this object.
      if (customerProfileManager == null) {
        customerProfileManager = new CustomerProfileManager(buildCustomerProfileDataSource(), (LoginStatusChecker) clockSource.get(), new CustomerCohortContext());
      }
      return customerProfileManager;
    }

    /** The one pet list: logout clears the same one the pet screens fill. */
    PetProfileProvider getPetProfileProvider() {
      // Same first-call caching; HomeActivity, the wishlist, pet and reorder screens, the search
      // result view and logout share the result.
      if (petProfileProvider == null) {
        petProfileProvider = new PetProfileProvider();
      }
      return petProfileProvider;
    }

    /**
     * New per call. getCustomerProfileManager() is called twice, once directly and once for
     * AppMarketingBannerHelper, and both return the cached manager, so the banner helper and
     * LogoutUseCase hold the same object.
     */
    LogoutUseCase buildLogoutUseCase() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
      return new LogoutUseCase(buildMelvarelEventTracker(),
          new PushNotificationManager((ConfigStore) productRepository.get(), (CountryManager) dataSource.get(), (SessionClientProvider) sessionClientProvider.get(), buildUserPrefs()),
          getCustomerProfileManager(), getPetProfileProvider(), getLocalizationComponent(),
          (AuthDataSource) dispatcher.get(), new WebViewLoader(), (UrlManager) sessionFactory.get(),
          (ConfigStore) productRepository.get(),
          new AppMarketingBannerHelper((SharedPreferences) sharedPreferences.get(), (LoginStatusChecker) clockSource.get(), getCustomerProfileManager()),
          (GarsatiaManager) workerFactory.get(), context);
    }

    CommonLogoutUseCase buildCommonLogoutUseCase() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
      // The shared SearchSuggestionsProvider, the one the suggestion screen and its view model use.
      SearchSuggestionsProvider searchSuggestionsProvider = buildSearchSuggestionsProvider();
      // The BrazeManager and ConsentPrefs are new; CustomerSettingsData and the suggestions
      // provider are the shared ones.
      return new CommonLogoutUseCase(getLocalizationComponent(), getCountryComponent(),
          (CustomerSettingsData) preferencesProvider.get(), searchSuggestionsProvider);
    }

    /**
     * New per call; it gets its own logo loader, event tracker, survey helper, EnvironmentPicker,
     * locale switcher and TealiumManager, and shares the rest through the providers.
     */
    CountrySelectionHandler buildCountrySelectionHandler() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
      return new CountrySelectionHandler((CountryManager) dataSource.get(),
          (ContextConfigLoader) navigationProvider.get(), (SharedPreferences) sharedPreferences.get(),
          (ShoppingCart) shoppingCart.get(), (DataSourceFactory) executorService.get(),
          new IxnobexLogoLoader(context, new IxnobexContentManager((AdvertisingIdProvider) schedulers.get(), (CountryManager) dataSource.get())),
          buildMelvarelEventTracker(), new SurveyHelper(), getAnalyticsComponent(), buildLocaleSwitcher(),
          (RouterHandler) errorReporter.get(), (FeatureConfig) idGenerator.get(), buildTealiumManager(),
          (Startable) themeManager.get());
    }

    /**
     * New per call. buildBackendTracker() runs twice, once for the tracker itself and once inside
     * BackendSearchTracker, giving two backend trackers with separate Retrofit services;
     * SearchTracking is the shared lazy instance.
     */
    private AppCartTracker buildAppCartTracker() {
      return new AppCartTracker(buildPageTracker(), buildBackendTracker(), buildTealiumAdobeTracker(), (ConfigStore) productRepository.get(), getCountryComponent(),
          buildSearchTracking(),
          new BackendSearchTracker(buildBackendTracker(), getCountryComponent()), (CountryManager) dataSource.get());
    }

    /**
     * Lazy caches read and written inside the synchronized builders below; volatile makes a
     * written reference visible to other threads.
     */
    private volatile app.search.ui.SearchTracking searchTrackingInstance;
    private volatile app.search2.ProductSearchRepository productSearchRepositoryInstance;

    /**
     * Synchronized on this component, so concurrent first calls build one SearchTracking. The
     * first call reads the shared SearchParamManager (33) and SearchAdobeTrackingManager (35);
     * later calls return that object.
     */
    synchronized app.search.ui.SearchTracking buildSearchTracking() {
      if (searchTrackingInstance == null) {
        searchTrackingInstance = new app.search.ui.SearchTracking(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), (de.belvevel.lib.presentation.search.searchresult.SearchParamManager) cartProvider.get(), (de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) authProvider.get(), (AdvertisingIdProvider) schedulers.get());
      }
      return searchTrackingInstance;
    }

    /**
     * Synchronized on the same lock as buildSearchTracking(), which it calls while holding that
     * lock; Java monitors are reentrant, so the nested call does not block. The repository is
     * built once and shared by the filter and search-result view models.
     */
    synchronized app.search2.ProductSearchRepository buildProductSearchRepository() {
      if (productSearchRepositoryInstance == null) {
        productSearchRepositoryInstance = new app.search2.ProductSearchRepositoryImpl(network.ApiServiceFactory.Companion.createApiService((ConfigStore) productRepository.get(), (SessionClientProvider) sessionClientProvider.get()), (CountryManager) dataSource.get(), (ConfigStore) productRepository.get(), (de.belvevel.lib.presentation.search.searchresult.SearchParamManager) cartProvider.get(), (AdvertisingIdProvider) schedulers.get(), buildSearchTracking(), (de.belvevel.lib.presentation.search.searchresult.SearchResultStore) searchProvider.get());
      }
      return productSearchRepositoryInstance;
    }

    /**
     * New per call, declared as ScheduleRunner but built as a BackendSearchTracker with its own
     * backend tracker and ConsentPrefs.
     */
    app.search.ui.ScheduleRunner buildSearchEventTracker() {
      return new app.search.ui.BackendSearchTracker(buildBackendTracker(), getCountryComponent());
    }

    /**
     * Lazy cache guarded by the synchronized builder below, through which all reads go.
     */
    private SearchSuggestionsProvider searchSuggestionsProviderInstance;

    /** The suggest endpoint client that the suggestion screen and its view model share. */
    synchronized SearchSuggestionsProvider buildSearchSuggestionsProvider() {
      // Built once on the first call; HomeActivity, SearchSuggestFragment, CommonLogoutUseCase and
      // the AutoSuggest and search-result view models all get this instance. The
      // CustomerSettingsManager built at that moment stays inside it.
      if (searchSuggestionsProviderInstance == null) {
        searchSuggestionsProviderInstance = new SearchSuggestionsProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), (ConfigStore) productRepository.get(), (CountryManager) dataSource.get(), (SearchParamManager) cartProvider.get(), (SessionClientProvider) sessionClientProvider.get(), (AdvertisingIdProvider) schedulers.get(), (CustomerSettingsData) preferencesProvider.get(), buildCustomerSettingsManager());
      }
      return searchSuggestionsProviderInstance;
    }
  }

  /**
   * Injects FirebaseMessageReceiver from application-level bindings only; nothing here comes from
   * an activity or retained component.
   */
  private static final class MessageReceiverInjector extends BaseWidget {
    /**
     * The parent component; every member injected here comes from it.
     */
    private final AppComponentImpl appComponentImpl;

    private MessageReceiverInjector(AppComponentImpl appComponentImpl, Service service) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Sets the four members and returns the same instance. The AppsFlyer manager comes from its
     * shared provider; the others are requested from the component on each call.
     */
    private FirebaseMessageReceiver injectFirebaseMessageReceiver(FirebaseMessageReceiver instance) {
      // A new NotificationHelper per injection.
      FirebaseMessageReceiver_MembersInjector.injectNotificationUtil(instance, appComponentImpl.getSessionComponent());
      FirebaseMessageReceiver_MembersInjector.injectFirebaseTokenStorage(instance, appComponentImpl.buildUserPrefs());
      FirebaseMessageReceiver_MembersInjector.injectAppsFlyerUtil(instance, (AppsFlyerManager) appComponentImpl.featureFlags.get());
      // getLocalizationComponent() builds a new BrazeManager and fetches the push token during
      // this injection.
      FirebaseMessageReceiver_MembersInjector.injectBrazeHelper(instance, appComponentImpl.getLocalizationComponent());
      return instance;
    }

    /**
     * Entry point for the receiver; delegates and discards the returned instance.
     */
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

    /**
     * Memoized so getActivityRetainedLifecycle() returns the same RetainedLifecycleImpl for the
     * life of this component.
     */
    private final Provider retainedLifecycle;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
        SavedStateHandleHolder savedStateHandleHolder) {
      this.appComponentImpl = appComponentImpl;
      this.savedStateHandleHolder = savedStateHandleHolder;
      // The anonymous Provider creates one RetainedLifecycleImpl; DoubleCheck makes it run only
      // once.
      this.retainedLifecycle = DoubleCheck.provider(new Provider() {
        @Override
        public Object get() {
          return new RetainedLifecycleImpl();
        }
      });
    }

    /**
     * A new builder per activity; every activity component built from it has this retained
     * component as its parent.
     */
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
  private static final class ActivityComponentImpl extends BaseActivity implements registration.RegisterActivityComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * The activity this component was built for; per-screen helpers such as NavigationIntents,
     * DeepLinkLauncher and IntentHelper are created with it as their Context and so hold a
     * reference to it.
     */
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
      // Rebuilt on every call; each name in VIEW_MODELS becomes a key with value true.
      // ImmutableMap.Builder rejects duplicate keys at build(), so a name listed twice in
      // VIEW_MODELS would throw IllegalArgumentException here.
      ImmutableMap.Builder<String, Boolean> keys = ImmutableMap.builder();
      for (String name : VIEW_MODELS) {
        keys.put(name, true);
      }
      // LazyClassKeyMap turns the string keys into Class objects only on lookup, so a listed class
      // is not loaded until a view model of it is requested.
      return LazyClassKeyMap.of(keys.build());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key set with a new ViewModelComponentBuilder over this activity's retained
      // component, so view models are created under the retained component rather than this
      // activity component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment gets a fresh builder carrying this activity component, which fragments read
      // for the activity and for the view model factory.
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      // View components built from here inject through ViewInjectorImpl with this activity.
      return new ViewComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    /**
     * The five fields of BaseBottomNavActivity that every screen shares.
     */
    @Override
    public void injectBaseBottomNavActivity(BaseBottomNavActivity instance) {
      // The ConfigStore goes in first; the remaining fields are the shared bottom-nav controller,
      // a new PageTracker, an InstallReferrer on this activity and a new LocaleSwitcher.
      BaseActivity_MembersInjector.injectContextConfigData(instance, (ConfigStore) appComponentImpl.productRepository.get());
      BaseActivity_MembersInjector.injectBottomNavHolder(instance, (BottomNavigationController) appComponentImpl.analyticsProvider.get());
      BaseActivity_MembersInjector.injectAdobeTracking(instance, appComponentImpl.buildPageTracker());
      BaseActivity_MembersInjector.injectReferrerTrackingUtil(instance, new InstallReferrer(activity, (SharedPreferences) appComponentImpl.sharedPreferences.get()));
      BaseActivity_MembersInjector.injectLocaleManager(instance, appComponentImpl.buildLocaleSwitcher());
    }

    @Override
    public void injectActivity(SplashActivity splashActivity) {
      // Base fields first, as in the other bottom-nav screens, then the splash screen's own
      // members.
      injectBaseBottomNavActivity(splashActivity);
      AppComponentImpl c = appComponentImpl;
      SplashActivityMembersInjector.setNavigator(splashActivity, c.buildNavigationIntents(activity));
      // The deep-link handler gets a new resolver over the shared CountryManager and UrlManager.
      SplashActivityMembersInjector.setDeepLinkHandler(splashActivity, new AppsFlyerDeepLinkHandler(new DeepLinkResolver((CountryManager) c.dataSource.get(), (UrlManager) c.sessionFactory.get())));
      SplashActivityMembersInjector.setStartupTimer(splashActivity, new IxnobexLogoLoader(activity, new IxnobexContentManager((AdvertisingIdProvider) c.schedulers.get(), (CountryManager) c.dataSource.get())));
      SplashActivityMembersInjector.setAppConfig(splashActivity, c.getCountryComponent());
      SplashActivityMembersInjector.setUserSession(splashActivity, (CountryManager) c.dataSource.get());
      SplashActivityMembersInjector.setDeepLinkRouter(splashActivity, new DeepLinkLauncher(activity, (AdvertisingIdProvider) c.schedulers.get()));
      // Both gates read the same shared ConfigStore but are separate objects.
      SplashActivityMembersInjector.setBackgroundTask(splashActivity, new RemoteConfigGate((ConfigStore) c.productRepository.get()));
      SplashActivityMembersInjector.setStartupScheduler(splashActivity, new RemoteConfigFlagGate((ConfigStore) c.productRepository.get()));
      // The onboarding store is new and carries its own PageTracker.
      SplashActivityMembersInjector.setConsentChecker(splashActivity, new OnboardingStore(c.buildPageTracker(), (SharedPreferences) c.sharedPreferences.get()));
      SplashActivityMembersInjector.setConsentManager(splashActivity, c.buildConsentManager());
      SplashActivityMembersInjector.setPushConsentState(splashActivity, c.getPushPermissionPreferences());
      SplashActivityMembersInjector.setAppLifecycle(splashActivity, c.buildMelvarelEventTracker());
      SplashActivityMembersInjector.setPreferences(splashActivity, (SharedPreferences) c.sharedPreferences.get());
      SplashActivityMembersInjector.setLogger(splashActivity, new SiteIdLogger());
      SplashActivityMembersInjector.setZoodaysFeature(splashActivity, (AdvertisingIdProvider) c.schedulers.get());
      // The launcher receives this activity and the shared ConfigStore.
      SplashActivityMembersInjector.setSessionManager(splashActivity, new UserNotificationLauncher(activity, (ConfigStore) c.productRepository.get()));
    }
    @Override
    public void injectActivity(DeepLinkingActivity instance) {
      // Fills only the deep-link screen's own setters; injectBaseBottomNavActivity is not called
      // for this activity.
      AppComponentImpl c = appComponentImpl;
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      instance.setContextConfigData((ConfigStore) c.productRepository.get());
      instance.setCustomerProfileRepository(c.getCustomerProfileManager());
      instance.setAppsFlyerDeepLinkHandler(new AppsFlyerDeepLinkHandler(new DeepLinkResolver((CountryManager) c.dataSource.get(), (UrlManager) c.sessionFactory.get())));
      instance.setLevelThreeActivityHelper(new levelthree.LevelThreeActivityHelper());
      instance.setSuggestionHolder((app.search.ui.SuggestionHolder) c.orderRepository.get());
      instance.setLocaleManager(c.buildLocaleSwitcher());
      instance.setSectionsUtil(new app.web.PageRouter((ConfigStore) c.productRepository.get()));
      instance.setAppIntentHelper(c.buildNavigationIntents(activity));
      instance.setIntentUtil(new app.core.IntentHelper(activity, (AdvertisingIdProvider) c.schedulers.get()));
      instance.setMaintenanceScreenContextConfig(new RemoteConfigFlagGate((ConfigStore) c.productRepository.get()));
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
      instance.setDetailsHelper(new DeepLinkLauncher(activity, (AdvertisingIdProvider) c.schedulers.get()));
      instance.setFeedbackHelper((AdvertisingIdProvider) c.schedulers.get());
      instance.setAppCookieUtils((Startable) c.themeManager.get());
      // The navigator combines the shared search parameter, tracking and result objects with this
      // activity.
      instance.setSearchResultActivityHelper(new SearchResultNavigator(activity, (SearchParamManager) c.cartProvider.get(), (SearchAdobeTrackingManager) c.authProvider.get(), (SearchResultStore) c.searchProvider.get()));
    }
    @Override
    public void injectActivity(LevelThreeActivity instance) {
      injectBaseBottomNavActivity(instance);
      // A new tracker for each LevelThreeActivity.
      instance.setTrackingManager(appComponentImpl.buildTealiumAdobeTracker());
    }

    @Override
    public void injectActivity(CartOverviewActivity instance) {
      injectBaseBottomNavActivity(instance);
      AppComponentImpl c = appComponentImpl;
      CartOverviewActivityFieldInjector.setNavigator(instance, (LoginStatusChecker) c.clockSource.get());
      // A new TealiumAdobeTracker for each cart overview activity.
      CartOverviewActivityFieldInjector.setTracker(instance, c.buildTealiumAdobeTracker());
    }

    @Override
    public void inject(ProductDetailActivity instance) {
      injectBaseBottomNavActivity(instance);
      // The shared case-50 repository, the same one the product detail fragment and the feedback
      // and product detail view models read.
      instance.setProductDetailNavigationRepository((NavigationRepository) appComponentImpl.navigationRepository.get());
    }

    @Override
    public void injectWishListActivity(WishListActivity instance) {
      injectBaseBottomNavActivity(instance);
      instance.setSessionController((LoginStatusChecker) appComponentImpl.clockSource.get());
    }

    @Override
    public void inject(NotificationCenterActivity instance) {
      injectBaseBottomNavActivity(instance);
      // The deep-link helper is created with this activity.
      instance.setDeepLinkingActivityHelper(new DeepLinkLauncher(activity, (AdvertisingIdProvider) appComponentImpl.schedulers.get()));
    }

    @Override
    public void inject(GamificationWebActivity instance) {
      injectBaseBottomNavActivity(instance);
      AppComponentImpl c = appComponentImpl;
      // The navigation intents use this activity as their context.
      GamificationWebInjector.injectDispatcher(instance, c.buildNavigationIntents(activity));
      GamificationWebInjector.injectHandler(instance, new CouponClipboard(activity));
      GamificationWebInjector.injectTracker(instance, new GamePageTracker());
      // The repository setter receives the shared AdvertisingIdProvider.
      GamificationWebInjector.injectRepository(instance, (AdvertisingIdProvider) c.schedulers.get());
    }

    @Override
    public void injectActivity(BaseWebActivity instance) {
      // Base fields first, then the web screen's fields; ProfileActivity reuses this whole method
      // through its cast call.
      injectBaseBottomNavActivity(instance);
      AppComponentImpl c = appComponentImpl;
      // Locals let one ConfigStore, PageRouter, IntentHelper and profile manager feed several
      // setters: the PageRouter reaches setSectionsUtil, LinkHandler and PictureUrlBuilder, and
      // the IntentHelper reaches setIntentUtil and LinkHandler.
      ConfigStore configStore = (ConfigStore) c.productRepository.get();
      SessionClientProvider sessions = (SessionClientProvider) c.sessionClientProvider.get();
      PageRouter pageRouter = new PageRouter(configStore);
      IntentHelper intentHelper = new IntentHelper(activity, (AdvertisingIdProvider) c.schedulers.get());
      CustomerProfileManager profiles = c.getCustomerProfileManager();
      BaseWebActivityFieldInjector.setSessionController(instance, (LoginStatusChecker) c.clockSource.get());
      // The rating manager gets this activity, the shared preferences, ConfigStore and
      // CountryManager, a new PageTracker and the shared session provider.
      BaseWebActivityFieldInjector.setAppRateUtil(instance, new RateTheAppManager(activity, (SharedPreferences) c.sharedPreferences.get(), configStore, (CountryManager) c.dataSource.get(), c.buildPageTracker(), sessions));
      BaseWebActivityFieldInjector.setLoginActivitySelector(instance, new LoginNavigator((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      BaseWebActivityFieldInjector.setCustomerProfileRepository(instance, profiles);
      BaseWebActivityFieldInjector.setPurchaseEventsAnalytics(instance, new OrderPurchaseTracker(c.buildBaseEventData(), c.getCountryComponent()));
      BaseWebActivityFieldInjector.setSurveyHelper(instance, new SurveyHelper());
      // The shared authentication manager from case 24.
      BaseWebActivityFieldInjector.setAuthenticationManager(instance, (AuthenticationManager) c.authStore.get());
      BaseWebActivityFieldInjector.setMelvarelEventTracker(instance, c.buildMelvarelEventTracker());
      BaseWebActivityFieldInjector.setSectionsUtil(instance, pageRouter);
      BaseWebActivityFieldInjector.setIntentUtil(instance, intentHelper);
      BaseWebActivityFieldInjector.setConsentDataProvider(instance, c.getCountryComponent());
      BaseWebActivityFieldInjector.setGarsatiaHelper(instance, (GarsatiaManager) c.workerFactory.get());
      BaseWebActivityFieldInjector.setAppConfig(instance, (Startable) c.themeManager.get());
      BaseWebActivityFieldInjector.setCommonCartData(instance, (CommonCartData) c.imageLoader.get());
      // PayPalWebCheckout is created with this activity.
      BaseWebActivityFieldInjector.setPayPalNativeCheckout(instance, new PayPalWebCheckout(activity));
      BaseWebActivityFieldInjector.setUrlManager(instance, (UrlManager) c.sessionFactory.get());
      BaseWebActivityFieldInjector.setBaseWebActivityHelper(instance, new PictureUrlBuilder(configStore, pageRouter, (UrlManager) c.sessionFactory.get()));
      BaseWebActivityFieldInjector.setFeatureFlags(instance, (RouterHandler) c.errorReporter.get());
      BaseWebActivityFieldInjector.setDeepLinkingActivityHelper(instance, new DeepLinkLauncher(activity, (AdvertisingIdProvider) c.schedulers.get()));
      BaseWebActivityFieldInjector.setWebUtil(instance, new LinkHandler(activity, intentHelper, pageRouter));
      BaseWebActivityFieldInjector.setPdfDownloader(instance, new DownloadHandler(activity, new BuildConfigProvider(), new CrashLogger()));
      // If the cart helper adds an app-wide CartRepository / ShoppingCart (CartStateHolder) provider,
      // use those instead of these two new objects.
      BaseWebActivityFieldInjector.setCartRepository(instance, c.buildCartRepository());
      BaseWebActivityFieldInjector.setShoppingCart(instance, new CartStateHolder((CommonCartData) c.imageLoader.get()));
      // The banner helper shares the cached profile manager held in profiles.
      BaseWebActivityFieldInjector.setMarketingBanner(instance, new AppMarketingBannerHelper((SharedPreferences) c.sharedPreferences.get(), (LoginStatusChecker) c.clockSource.get(), profiles));
    }

    @Override
    public void injectSSOLoginActivity(SSOLoginActivity instance) {
      injectBaseBottomNavActivity(instance);
      AppComponentImpl c = appComponentImpl;
      // One PageRouter for both setSectionsUtil and the LinkHandler.
      PageRouter pageRouter = new PageRouter((ConfigStore) c.productRepository.get());
      instance.setCountryManager((CountryManager) c.dataSource.get());
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      // A new LoginManager over the shared authentication manager and login store, with its own
      // event tracker.
      instance.setProcessLoginUtils(new LoginManager((AuthenticationManager) c.authStore.get(), (AuthDataSource) c.dispatcher.get(), (ConfigStore) c.productRepository.get(), (UrlManager) c.sessionFactory.get(), c.buildMelvarelEventTracker()));
      instance.setAuthenticationManager((AuthenticationManager) c.authStore.get());
      instance.setSectionsUtil(pageRouter);
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
      instance.setWebUtil(new LinkHandler(activity, new IntentHelper(activity, (AdvertisingIdProvider) c.schedulers.get()), pageRouter));
      instance.setOneTrustHelper(c.buildConsentManager());
      instance.setGarsatiaHelper((GarsatiaManager) c.workerFactory.get());
    }

    @Override
    public void injectActivity(SettingsActivity instance) {
      injectBaseBottomNavActivity(instance);
      AppComponentImpl c = appComponentImpl;
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      // setDeviceHelper receives a new CustomerSettingsManager.
      instance.setDeviceHelper(c.buildCustomerSettingsManager());
      instance.setEnvironmentHelper((RouterHandler) c.errorReporter.get());
      instance.setSharedPreferences((SharedPreferences) c.sharedPreferences.get());
      instance.setAppIntentHelper(c.buildNavigationIntents(activity));
      instance.setRemoteConfig((FeatureConfig) c.idGenerator.get());
      instance.setCountryManager((CountryManager) c.dataSource.get());
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
      instance.setSystemUtil((AdvertisingIdProvider) c.schedulers.get());
    }

    @Override
    public void inject(de.belvevel.lib.presentation.ralvatro.PushNotificationSettingsActivity instance) {
      injectBaseBottomNavActivity(instance);
      // Assigns the public field directly rather than through a setter.
      instance.intentUtil = new IntentHelper(activity, (AdvertisingIdProvider) appComponentImpl.schedulers.get());
    }

    @Override
    public void injectActivity(ConsentSettingsActivity instance) {
      injectBaseBottomNavActivity(instance);
      AppComponentImpl c = appComponentImpl;
      instance.setConsentDataProvider(c.getCountryComponent());
      instance.setIntentUtil(new IntentHelper(activity, (AdvertisingIdProvider) c.schedulers.get()));
    }

    /**
     * ProfileActivityBase overrides BaseWebActivityBase.inject(), so this one call fills all three
     * layers: the web screen's fields (the web helper's injectActivity(BaseWebActivity), which also
     * fills the bottom-nav fields), then the profile's own.
     */
    @Override
    public void inject(ProfileActivity instance) {
      // The cast picks the injectActivity(BaseWebActivity) overload, so the profile screen also
      // gets the bottom-nav and web fields before its own three.
      injectActivity((BaseWebActivity) instance);
      AppComponentImpl c = appComponentImpl;
      instance.setSharedPreferences((SharedPreferences) c.sharedPreferences.get());
      instance.setRegisterFeatureToggle(new RegistrationEligibility((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      instance.setSystemUtil((AdvertisingIdProvider) c.schedulers.get());
    }

    @Override
    public void injectReferFriendActivity(ReferFriendActivity instance) {
      injectBaseBottomNavActivity(instance);
      AppComponentImpl c = appComponentImpl;
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      instance.setPreferences((SharedPreferences) c.sharedPreferences.get());
      // The login navigator reads the shared FeatureConfig and CountryManager.
      instance.setLoginActivitySelector(new LoginNavigator((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
    }

    @Override
    public void injectActivity(ShopSelectionActivity instance) {
      injectBaseBottomNavActivity(instance);
      instance.setAppIntentHelper(appComponentImpl.buildNavigationIntents(activity));
    }

    @Override
    public void injectHomeActivity(HomeActivity instance) {
      injectBaseBottomNavActivity(instance);
      AppComponentImpl c = appComponentImpl;
      // Locals so the search navigator below uses the same parameter manager and result store read
      // here.
      SearchParamManager searchParams = (SearchParamManager) c.cartProvider.get();
      SearchResultStore searchResults = (SearchResultStore) c.searchProvider.get();
      // The shared, lazily built suggestions provider.
      instance.setHoppsSearchResultManager(c.buildSearchSuggestionsProvider());
      instance.setHomeDataRepository(c.getCustomerProfileManager());
      // CartRepository: the same expression as the cart helper's (CartOverviewActivity); see the report.
      instance.setCartRepository(c.buildCartRepository());
      instance.setPetProfileProvider(c.getPetProfileProvider());            // NEW provider case, see below
      // Built inline rather than through buildBackendTracker(): the API comes from
      // BackendTrackingApiProvider with the shared locale provider, and the device type is read
      // from this activity.
      instance.setBackendTracker(new BackendTrackingSender(BackendTrackingApiProvider.INSTANCE.createBackendTrackingApi((ConfigStore) c.productRepository.get(), (SessionClientProvider) c.sessionClientProvider.get(), (VersionInfo) c.cacheStore.get()), new DeviceTypeProvider(activity), (DataSourceFactory) c.executorService.get(), c.networkModule.provideIoDispatcher()));
      instance.setTrackingManager(c.buildTealiumAdobeTracker());
      instance.setConsentDataProvider(c.getCountryComponent());
      instance.setOneTrustHelper(c.buildConsentManager());
      instance.setBrazeManager(c.getLocalizationComponent());
      // An anonymous WebViewHelper with no overrides, new for each HomeActivity.
      instance.setWebViewHelper(new WebViewHelper() {});
      instance.setAppIntentHelper(c.buildNavigationIntents(activity));
      instance.setRemoteConfig((FeatureConfig) c.idGenerator.get());
      // This LoginManager builds one event tracker and setAppUpdateHelper below builds another, so
      // the activity holds two distinct MelvarelEventTracker objects.
      instance.setLoginManager(new LoginManager((app.auth.AuthenticationManager) c.authStore.get(), (app.auth.AuthDataSource) c.dispatcher.get(), (ConfigStore) c.productRepository.get(), (UrlManager) c.sessionFactory.get(), c.buildMelvarelEventTracker()));
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      instance.setCountryManager((CountryManager) c.dataSource.get());
      instance.setAppUpdateHelper(c.buildMelvarelEventTracker());
      instance.setSurveyHelper(new SurveyHelper());
      instance.setNotificationCenterUtil(new NotificationCenterUtil((RouterHandler) c.errorReporter.get()));
      instance.setDeepLinkingActivityHelper(new DeepLinkLauncher(activity, (AdvertisingIdProvider) c.schedulers.get()));
      instance.setSystemUtil((AdvertisingIdProvider) c.schedulers.get());
      // The settings initializer wraps a new CustomerSettingsManager and the shared
      // EnvironmentConfig.
      instance.setCachingUtil(new CustomerSettingsInitializer(c.buildCustomerSettingsManager(), (RouterHandler) c.errorReporter.get()));
      instance.setShoppingCart((ShoppingCart) c.shoppingCart.get());                             // NEW provider case, see below
      instance.setFirstInstallUtils((FirstInstallChecker) c.appConfig.get());
      instance.setEventLogger((VariantCache) c.variantCache.get());                               // NEW provider case, see below
      instance.setSearchResultActivityHelper(new SearchResultNavigator(activity, searchParams, (SearchAdobeTrackingManager) c.authProvider.get(), searchResults));
      // The case-21 SidCookieUtil, the same object other screens receive typed as
      // DataSourceFactory.
      instance.setSidCookieUtil((SidCookieUtil) c.executorService.get());
      // The case-14 SidManager, the same object exposed through getAppCookieUtils().
      instance.setAppCookieUtils((SidManager) c.themeManager.get());
      instance.setNonFatalExceptionLogger(new CrashLogger());
    }


    @Override
    public void injectFeatureIntroductionOverlayActivity(FeatureIntroductionOverlayActivity instance) {
      injectBaseBottomNavActivity(instance);
      // The deep-link helper is created with this activity.
      FeatureIntroductionOverlayActivity_MembersInjector.injectDeepLinkingActivityHelper(instance, new DeepLinkLauncher(activity, (AdvertisingIdProvider) appComponentImpl.schedulers.get()));
      FeatureIntroductionOverlayActivity_MembersInjector.injectNfiTrackingManager(instance, new NFITrackingImpl());
    }

    @Override
    public void injectConsentManagementActivity(ConsentManagementActivity instance) {
      injectBaseBottomNavActivity(instance);
      instance.setTrackingManager(appComponentImpl.buildTealiumAdobeTracker());
      // A new ConsentManager, which fetches the push token as it is built.
      instance.setOneTrustHelper(appComponentImpl.buildConsentManager());
    }

    /** Only the base fields: the screen's view model comes from the view model factory. */
    @Override
    public void injectActivity(PushConsentActivity instance) {
      injectBaseBottomNavActivity(instance);
    }

    @Override
    public void inject(OnboardingWelcomeActivity instance) {
      injectBaseBottomNavActivity(instance);
      AppComponentImpl c = appComponentImpl;
      // A new onboarding store with its own PageTracker.
      instance.setOnboardingUtil(new OnboardingStore(c.buildPageTracker(), (SharedPreferences) c.sharedPreferences.get()));
      instance.setRegisterFeatureToggle(new RegistrationEligibility((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      instance.setSystemUtil((AdvertisingIdProvider) c.schedulers.get());
      instance.setCountryUtil(new CountryListUtil((CountryManager) c.dataSource.get()));
      instance.setCountryManager((CountryManager) c.dataSource.get());
      instance.setAppCookieUtils((Startable) c.themeManager.get());
      instance.setLoginActivitySelector(new LoginNavigator((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      // The Analytics singleton object, not a component binding.
      instance.setTrackingHelper(Analytics.INSTANCE);
    }

    @Override
    public void inject(OnboardingDorriLioActivity instance) {
      injectBaseBottomNavActivity(instance);
      instance.setOnboardingUtil(new OnboardingStore(appComponentImpl.buildPageTracker(), (SharedPreferences) appComponentImpl.sharedPreferences.get()));
    }

    @Override
    public void injectMaintenanceActivity(MaintenanceActivity instance) {
      injectBaseBottomNavActivity(instance);
      AppComponentImpl c = appComponentImpl;
      // The shared ContextConfigLoader from case 26.
      instance.setContextConfigProvider((ContextConfigLoader) c.navigationProvider.get());
      instance.setAppIntentHelper(c.buildNavigationIntents(activity));
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
      instance.setIntentUtil(new IntentHelper(activity, (AdvertisingIdProvider) c.schedulers.get()));
    }

    @Override
    public void injectActivity(UserNotificationActivity instance) {
      injectBaseBottomNavActivity(instance);
      AppComponentImpl c = appComponentImpl;
      instance.setPlayStoreHelper(new PlayStoreLauncher(activity));
      instance.setAppIntentHelper(c.buildNavigationIntents(activity));
      instance.setSurveyHelper(new SurveyHelper());
      instance.setCountryManager((CountryManager) c.dataSource.get());
    }

    @Override
    public void injectActivity(de.belvevel.lib.presentation.search.categoryfilter.SearchCategoryFilterActivity instance) {
      // The three filter activities here take only the base fields.
      injectBaseBottomNavActivity(instance);
    }

    @Override
    public void injectActivity(de.belvevel.lib.presentation.search.dynamicfilter.SearchDynamicFilterActivity instance) {
      injectBaseBottomNavActivity(instance);
    }

    @Override
    public void injectActivity(de.belvevel.lib.presentation.search.reviews.SearchReviewFilterActivity instance) {
      injectBaseBottomNavActivity(instance);
    }

    @Override
    public void injectReorderVariantActivity(ReorderVariantActivity instance) {
      injectBaseBottomNavActivity(instance);
      AppComponentImpl c = appComponentImpl;
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      // The formatter's toggle is new and reads the shared FeatureConfig and CountryManager.
      instance.setReorderTracking(new ReorderTracking(
          new ProductTrackingFormatter(new IxnobexToggle((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get())),
          (ConfigStore) c.productRepository.get(),
          c.buildPageTracker()));
    }

    @Override
    public void inject(SearchResultActivity instance) {
      injectBaseBottomNavActivity(instance);
      AppComponentImpl c = appComponentImpl;
      // The shared SearchParamManager goes to the navigator slot and new navigation intents to the
      // presenter slot, as the injector's parameters stand.
      SearchResultActivityInjector.injectNavigator(instance, (SearchParamManager) c.cartProvider.get());
      SearchResultActivityInjector.injectPresenter(instance, c.buildNavigationIntents(activity));
    }

    @Override
    public void inject(SearchHomeActivity instance) {
      injectBaseBottomNavActivity(instance);
      AppComponentImpl c = appComponentImpl;
      // Locals so the injected navigator, adapter, router and SearchResultNavigator share the same
      // three search objects.
      SearchParamManager params = (SearchParamManager) c.cartProvider.get();
      SearchAdobeTrackingManager adobe = (SearchAdobeTrackingManager) c.authProvider.get();
      SearchResultStore store = (SearchResultStore) c.searchProvider.get();
      SearchHomeActivityInjector.injectConfig(instance, (AdvertisingIdProvider) c.schedulers.get());
      SearchHomeActivityInjector.injectNavigator(instance, params);
      SearchHomeActivityInjector.injectPresenter(instance, new CameraPermissionHelper(activity));
      SearchHomeActivityInjector.injectResultsAdapter(instance, adobe);
      SearchHomeActivityInjector.injectRouter(instance, store);
      SearchHomeActivityInjector.injectTracker(instance, new SearchResultNavigator(activity, params, adobe, store));
      // The lazily built shared SearchTracking.
      SearchHomeActivityInjector.injectViewModelFactory(instance, c.buildSearchTracking());
    }

    @Override
    public void inject(de.belvevel.lib.presentation.register.RegisterActivity instance) {
      injectBaseBottomNavActivity(instance);
      // A new registration tracker with its own PageTracker.
      instance.setRegisterTracking(new app.registration.AdobeRegistrationTracking(appComponentImpl.buildPageTracker()));
    }
  }

  /**
   * Collects the two inputs passed when a view model is created; one builder is made per
   * getHiltInternalFactoryFactory() call.
   */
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
      // checkNotNull rejects a null handle at once, so build() only has to check that the setter
      // ran.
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
      // Both inputs are required, but only the SavedStateHandle is handed to the new component.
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

    /**
     * The per-view-model saved state; NotificationCenterViewModel and ProductDetailViewModel
     * receive it.
     */
    private final SavedStateHandle savedStateHandle;

    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandle) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandle;
    }

    /**
     * Rebuilt on every call: each entry maps a class name to a lambda that builds a new view model
     * when invoked, so nothing is constructed until a screen asks for that class.
     * ImmutableMap.Builder throws at build() if a name is put twice, and LazyClassKeyMap resolves
     * names to classes only on lookup.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      ImmutableMap.Builder<String, javax.inject.Provider<ViewModel>> map = ImmutableMap.builder();
      // Delegates to the component helper, which wires its many dependencies.
      map.put("app.deeplink.DeepLinkViewModel", () -> appComponentImpl.buildDeepLinkViewModel());
      // provideCdaClient is called twice, giving the overlay-media and gamification data sources
      // separate CDA clients built from the same ConfigStore and UrlManager.
      map.put("de.belvevel.lib.presentation.contentful.renrora.RenroRaViewModel", () -> new de.belvevel.lib.presentation.contentful.renrora.RenroRaViewModel(ContentfulModule.INSTANCE.buildCountryKey((CountryManager) appComponentImpl.dataSource.get()), new renrora.RenroRaRepository(ContentfulModule.INSTANCE.provideOverlayMediaDataSource(ContentfulModule.INSTANCE.provideCdaClient((ConfigStore) appComponentImpl.productRepository.get(), (UrlManager) appComponentImpl.sessionFactory.get()), new de.belvevel.lib.presentation.contentful.renrora.resolver.OverlayMediaQueryResolver((AdvertisingIdProvider) appComponentImpl.schedulers.get())), ContentfulModule.INSTANCE.provideGamificationDataSource(ContentfulModule.INSTANCE.provideCdaClient((ConfigStore) appComponentImpl.productRepository.get(), (UrlManager) appComponentImpl.sessionFactory.get()), new de.belvevel.lib.presentation.contentful.renrora.resolver.GamificationQueryResolver((AdvertisingIdProvider) appComponentImpl.schedulers.get()))), appComponentImpl.networkModule.provideIoDispatcher(), (SharedPreferences) appComponentImpl.sharedPreferences.get(), (AdvertisingIdProvider) appComponentImpl.schedulers.get()));
      // The reorder repository wraps a remote source over a new AlmeLix API, and the login state
      // store reads the shared SharedPreferences and LoginStatusChecker.
      map.put("app.almelix.AlmeLixViewModel", () -> new app.almelix.AlmeLixViewModel((ConfigStore) appComponentImpl.productRepository.get(), new reorder.data.remote.RemoteReorderRepository(new app.teaser.AlmeLixRemoteSource(api.providers.AlmeLixApiProvider.INSTANCE.createAlmeLixApi((ConfigStore) appComponentImpl.productRepository.get(), (SessionClientProvider) appComponentImpl.sessionClientProvider.get()))), new app.almelix.TwinBannerTracker(), appComponentImpl.networkModule.provideIoDispatcher(), new LoginStateStore((SharedPreferences) appComponentImpl.sharedPreferences.get(), (LoginStatusChecker) appComponentImpl.clockSource.get())));
      // The banner repository builds its own CDA client and coupon service; the banner helper
      // shares the cached customer profile manager.
      map.put("de.belvevel.lib.presentation.contentful.marketingbanner.MarketingCouponBannerViewModel", () -> new de.belvevel.lib.presentation.contentful.marketingbanner.MarketingCouponBannerViewModel(new de.belvevel.lib.presentation.contentful.marketingbanner.repository.MarketingCouponBannerRepositoryImpl((CountryManager) appComponentImpl.dataSource.get(), ContentfulModule.INSTANCE.buildCountryKey((CountryManager) appComponentImpl.dataSource.get()), new de.belvevel.lib.presentation.contentful.marketingbanner.data.MarketingCouponBannerContentfulData(ContentfulModule.INSTANCE.provideCdaClient((ConfigStore) appComponentImpl.productRepository.get(), (UrlManager) appComponentImpl.sessionFactory.get()), (AdvertisingIdProvider) appComponentImpl.schedulers.get())), new app.coupon2.CouponRepository(CouponServiceModule.Companion.createCouponService((SessionClientProvider) appComponentImpl.sessionClientProvider.get(), (ConfigStore) appComponentImpl.productRepository.get()), (VersionInfo) appComponentImpl.cacheStore.get(), (DataSourceFactory) appComponentImpl.executorService.get()), new AppMarketingBannerHelper((SharedPreferences) appComponentImpl.sharedPreferences.get(), (LoginStatusChecker) appComponentImpl.clockSource.get(), appComponentImpl.getCustomerProfileManager()), (VariantCache) appComponentImpl.variantCache.get(), (VersionInfo) appComponentImpl.cacheStore.get(), (CountryManager) appComponentImpl.dataSource.get()));
      // buildPageTracker() runs twice here, once for the view model and once inside CartTracking,
      // and buildAppCartTracker() adds further trackers of its own.
      map.put("app.cart3.CartViewModel", () -> new CartViewModel(
        appComponentImpl.buildCartRepository(),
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
      // Unlike buildApi(), this Retrofit uses the static config's product catalog URL, the
      // HttpClientProvider's cached client and the JsonConfig converter.
      map.put("app.content.ProductDetailViewModel2", () -> new ProductDetailViewModel2(new retrofit2.Retrofit.Builder().baseUrl(((ConfigStore) appComponentImpl.productRepository.get()).getStaticConfig().getApiUrls().getShopProductCatalogApi()).client(((HttpClientProvider) appComponentImpl.httpClient.get()).createCachedClient()).addConverterFactory(JsonConfig.INSTANCE.getConverterFactory()).build().create(ProductCatalogApi2.class), (CountryManager) appComponentImpl.dataSource.get(), (ConfigStore) appComponentImpl.productRepository.get(), (ShoppingCart) appComponentImpl.shoppingCart.get(), new IxnobexToggle((FeatureConfig) appComponentImpl.idGenerator.get(), (CountryManager) appComponentImpl.dataSource.get())));
      map.put("app.content.VideoEmbedViewModel", () -> new VideoEmbedViewModel((ConfigStore) appComponentImpl.productRepository.get()));
      map.put("app.content.ArticleAnalyticsViewModel", () -> new ArticleAnalyticsViewModel());
      map.put("app.content.HtmlStateViewModel", () -> new HtmlStateViewModel((ConfigStore) appComponentImpl.productRepository.get()));
      // The inner lambda is a source factory: each time ReviewsPagingProviderImpl invokes it, a
      // new ReviewsPagingSource with a new feedback API is created.
      map.put("app.content.FeedbackViewModel", () -> new FeedbackViewModel(new ReviewsPagingProviderImpl(() -> new ReviewsPagingSource(RetrofitApis.FeedbackRetrofitFactory.createFeedbackApi((HttpClientProvider) appComponentImpl.httpClient.get(), (ConfigStore) appComponentImpl.productRepository.get()), (CountryManager) appComponentImpl.dataSource.get(), (ConfigStore) appComponentImpl.productRepository.get(), (NavigationRepository) appComponentImpl.navigationRepository.get())), (ConfigStore) appComponentImpl.productRepository.get(), (FeatureConfig) appComponentImpl.idGenerator.get(), (VersionInfo) appComponentImpl.cacheStore.get()));
      // The token generator and gamification store are new; both preference arguments are the
      // shared SharedPreferences.
      map.put("app.gamification.GameViewModel", () -> new GameViewModel(new UuidGameTokenGenerator(), (SharedPreferences) appComponentImpl.sharedPreferences.get(), new SharedPreferencesGamificationStore((SharedPreferences) appComponentImpl.sharedPreferences.get()), appComponentImpl.networkModule.provideIoDispatcher()));
      map.put("magazine.MagazineViewModel", () -> new MagazineViewModel((ConfigStore) appComponentImpl.productRepository.get(), (CountryManager) appComponentImpl.dataSource.get(), new MagazineRepositoryAdapter(new MagazineRepositoryImpl(new MagazineRemoteDataSource(MagazineApiProvider.INSTANCE.createMagazineApi((ConfigStore) appComponentImpl.productRepository.get(), (SessionClientProvider) appComponentImpl.sessionClientProvider.get())))), appComponentImpl.networkModule.provideIoDispatcher()));
      // Apart from ProductDetailViewModel, the only entry here that receives savedStateHandle.
      map.put("app.notificationcenter.NotificationCenterViewModel", () -> new NotificationCenterViewModel(savedStateHandle, (CountryManager) appComponentImpl.dataSource.get(), (ConfigStore) appComponentImpl.productRepository.get(), new NotificationCenterRepository(new NotificationCenterDataSource(CustomerSettingsApiProvider.INSTANCE.createCustomerSettingsApi((ConfigStore) appComponentImpl.productRepository.get(), (SessionClientProvider) appComponentImpl.sessionClientProvider.get()))), new DataTracker(), appComponentImpl.networkModule.provideIoDispatcher(), new NotificationCenterUtil((RouterHandler) appComponentImpl.errorReporter.get())));
      // Both use cases are built new for each LogoutViewModel.
      map.put("logout.LogoutViewModel", () -> new LogoutViewModel(appComponentImpl.buildLogoutUseCase(), appComponentImpl.buildCommonLogoutUseCase()));
      // Uses Dispatchers.getDefault() directly, not networkModule's IO dispatcher, and builds its
      // own LogoutUseCase and CommonLogoutUseCase.
      map.put("app.config2.ShopSelectViewModel", () -> new ShopSelectViewModel((CountryManager) appComponentImpl.dataSource.get(), new CountryListUtil((CountryManager) appComponentImpl.dataSource.get()), appComponentImpl.buildCountrySelectionHandler(), appComponentImpl.buildLogoutUseCase(), (LoginStatusChecker) appComponentImpl.clockSource.get(), appComponentImpl.buildCommonLogoutUseCase(), kotlinx.coroutines.Dispatchers.getDefault()));
      // The wishlist repository wraps a new CustomerSettingsManager.
      map.put("savedproducts.SavedProductsViewModel", () -> new SavedProductsViewModel(
          WishlistApiFactory.Companion.createWishlistApi((SessionClientProvider) appComponentImpl.sessionClientProvider.get(), (ConfigStore) appComponentImpl.productRepository.get()),
          (VersionInfo) appComponentImpl.cacheStore.get(),
          (ShoppingCart) appComponentImpl.shoppingCart.get(),
          new IxnobexToggle((FeatureConfig) appComponentImpl.idGenerator.get(), (CountryManager) appComponentImpl.dataSource.get()),
          new WishlistRepository(appComponentImpl.buildCustomerSettingsManager(), (LoginStatusChecker) appComponentImpl.clockSource.get()),
          (LoginStatusChecker) appComponentImpl.clockSource.get(),
          (ConfigStore) appComponentImpl.productRepository.get(),
          (UrlManager) appComponentImpl.sessionFactory.get()));
      // The pet-selection API's base URL is read from the shared EnvironmentConfig at creation
      // time, with the session-renewal client from SessionClientProvider.
      map.put("app.dorrilio.DorriLioViewModel", () -> new app.dorrilio.DorriLioViewModel((VersionInfo) appComponentImpl.cacheStore.get(), (ConfigStore) appComponentImpl.productRepository.get(), appComponentImpl.networkModule.provideIoDispatcher(), new HomeDorriLioRepositoryImpl(new HomePetSelectionDataSource(HomePetSelectionApiFactory.INSTANCE.create(((RouterHandler) appComponentImpl.errorReporter.get()).getBaseUrl(), ((SessionClientProvider) appComponentImpl.sessionClientProvider.get()).getSessionRenewalClientCallAlways()))), (SharedPreferences) appComponentImpl.sharedPreferences.get(), (LoginStatusChecker) appComponentImpl.clockSource.get(), (DataSourceFactory) appComponentImpl.executorService.get()));
      // Created through FeatureIntroductionViewModel_Factory.newInstance with a new repository,
      // DispatcherProvider and FirstInstallStore.
      map.put("de.belvevel.lib.presentation.contentful.featureintroduction.FeatureIntroductionViewModel", () -> FeatureIntroductionViewModel_Factory.newInstance(new IntroductionRepositoryImpl(new FeatureIntroductionContentfulData((AdvertisingIdProvider) appComponentImpl.schedulers.get(), ContentfulModule.INSTANCE.provideCdaClient((ConfigStore) appComponentImpl.productRepository.get(), (UrlManager) appComponentImpl.sessionFactory.get()))), (SharedPreferences) appComponentImpl.sharedPreferences.get(), new DispatcherProvider(), new FirstInstallStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule)), (CountryManager) appComponentImpl.dataSource.get(), (AdvertisingIdProvider) appComponentImpl.schedulers.get()));
      map.put("deliverystatus.DeliveryStatusViewModel", () -> new DeliveryStatusViewModel((ConfigStore) appComponentImpl.productRepository.get(), new OrderDeliveryStatusStore((SharedPreferences) appComponentImpl.sharedPreferences.get())));
      map.put("notification.consent.PushConsentViewModel", () -> new PushConsentViewModel(appComponentImpl.getPushPermissionPreferences(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), (ConfigStore) appComponentImpl.productRepository.get(), (UrlManager) appComponentImpl.sessionFactory.get()));
      // A different key from app.dorrilio.DorriLioViewModel above, since the package differs.
      map.put("onboarding.dorrilio.DorriLioViewModel", () -> new onboarding.dorrilio.DorriLioViewModel((CountryManager) appComponentImpl.dataSource.get(), appComponentImpl.networkModule.provideIoDispatcher(), new OnboardingDorriLioRepository(new PetItemRepository(EnvironmentApiProvider.INSTANCE.createEnvironmentApi((SessionClientProvider) appComponentImpl.sessionClientProvider.get(), (RouterHandler) appComponentImpl.errorReporter.get()))), new OnboardingStore(appComponentImpl.buildPageTracker(), (SharedPreferences) appComponentImpl.sharedPreferences.get()), (AdvertisingIdProvider) appComponentImpl.schedulers.get()));
      // The four filter view models here get the same shared store, parameter manager, tracking
      // manager, SearchTracking and repository; ReviewFilterViewModel takes the repository before
      // the AdvertisingIdProvider, the others after.
      map.put("app.filter.SearchViewModel", () -> new app.filter.SearchViewModel((de.belvevel.lib.presentation.search.searchresult.SearchResultStore) appComponentImpl.searchProvider.get(), (CountryManager) appComponentImpl.dataSource.get(), appComponentImpl.buildSearchEventTracker(), (de.belvevel.lib.presentation.search.searchresult.SearchParamManager) appComponentImpl.cartProvider.get(), (de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) appComponentImpl.authProvider.get(), appComponentImpl.buildSearchTracking(), (AdvertisingIdProvider) appComponentImpl.schedulers.get(), appComponentImpl.buildProductSearchRepository()));
      map.put("search.categoryfilter.CategoryFilterViewModel", () -> new search.categoryfilter.CategoryFilterViewModel((de.belvevel.lib.presentation.search.searchresult.SearchResultStore) appComponentImpl.searchProvider.get(), (CountryManager) appComponentImpl.dataSource.get(), appComponentImpl.buildSearchEventTracker(), (de.belvevel.lib.presentation.search.searchresult.SearchParamManager) appComponentImpl.cartProvider.get(), (de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) appComponentImpl.authProvider.get(), appComponentImpl.buildSearchTracking(), (AdvertisingIdProvider) appComponentImpl.schedulers.get(), appComponentImpl.buildProductSearchRepository()));
      map.put("de.belvevel.lib.presentation.search.dynamicfilter.DynamicFilterViewModel", () -> new de.belvevel.lib.presentation.search.dynamicfilter.DynamicFilterViewModel((de.belvevel.lib.presentation.search.searchresult.SearchResultStore) appComponentImpl.searchProvider.get(), (CountryManager) appComponentImpl.dataSource.get(), appComponentImpl.buildSearchEventTracker(), (de.belvevel.lib.presentation.search.searchresult.SearchParamManager) appComponentImpl.cartProvider.get(), (de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) appComponentImpl.authProvider.get(), appComponentImpl.buildSearchTracking(), (AdvertisingIdProvider) appComponentImpl.schedulers.get(), appComponentImpl.buildProductSearchRepository()));
      map.put("de.belvevel.lib.presentation.search.reviews.ReviewFilterViewModel", () -> new de.belvevel.lib.presentation.search.reviews.ReviewFilterViewModel((de.belvevel.lib.presentation.search.searchresult.SearchResultStore) appComponentImpl.searchProvider.get(), (CountryManager) appComponentImpl.dataSource.get(), appComponentImpl.buildSearchEventTracker(), (de.belvevel.lib.presentation.search.searchresult.SearchParamManager) appComponentImpl.cartProvider.get(), (de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) appComponentImpl.authProvider.get(), appComponentImpl.buildSearchTracking(), appComponentImpl.buildProductSearchRepository(), (AdvertisingIdProvider) appComponentImpl.schedulers.get()));
      map.put("reorder3.ReorderViewModel", () -> buildReorderViewModel());
      map.put("de.belvevel.lib.presentation.search.searchresult.SearchResultViewModel", () -> buildSearchResultViewModel());
      // Shares the lazily built suggestions provider and SearchTracking with the search screens.
      map.put("app.search.autosuggest.AutoSuggestViewModel", () -> new AutoSuggestViewModel(appComponentImpl.buildSearchSuggestionsProvider(), (CountryManager) appComponentImpl.dataSource.get(), new BackendSearchTracker(appComponentImpl.buildBackendTracker(), appComponentImpl.getCountryComponent()), (SearchParamManager) appComponentImpl.cartProvider.get(), appComponentImpl.buildSearchTracking(), (SuggestionHolder) appComponentImpl.orderRepository.get(), (AdvertisingIdProvider) appComponentImpl.schedulers.get(), (SearchAdobeTrackingManager) appComponentImpl.authProvider.get(), appComponentImpl.networkModule.provideIoDispatcher()));
      // The last argument is a lambda, so CartTracking and its trackers are built only when the
      // view model calls it, and anew on each call.
      map.put("app.content.ProductDetailViewModel", () -> new ProductDetailViewModel(appComponentImpl.buildAppCartTracker(), appComponentImpl.buildCartRepository(), appComponentImpl.buildPageTracker(), new IxnobexToggle((FeatureConfig) appComponentImpl.idGenerator.get(), (CountryManager) appComponentImpl.dataSource.get()), (ShoppingCart) appComponentImpl.shoppingCart.get(), new RemoteApiRepository(RecommendationApiProvider.INSTANCE.createRecommendationApi((SessionClientProvider) appComponentImpl.sessionClientProvider.get(), (ConfigStore) appComponentImpl.productRepository.get()), (CountryManager) appComponentImpl.dataSource.get(), (ConfigStore) appComponentImpl.productRepository.get(), (AdvertisingIdProvider) appComponentImpl.schedulers.get()), appComponentImpl.buildCustomerSettingsManager(), (CustomerSettingsData) appComponentImpl.preferencesProvider.get(), (FeatureConfig) appComponentImpl.idGenerator.get(), (ConfigStore) appComponentImpl.productRepository.get(), new IxnobexContentManager((AdvertisingIdProvider) appComponentImpl.schedulers.get(), (CountryManager) appComponentImpl.dataSource.get()), (NavigationRepository) appComponentImpl.navigationRepository.get(), savedStateHandle, () -> new CartTracking(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.buildPageTracker(), appComponentImpl.buildTealiumAdobeTracker(), (ConfigStore) appComponentImpl.productRepository.get())));
      // LoginManager and the native login repository are new for each LoginViewModel.
      map.put("login2.LoginViewModel", () -> new login2.LoginViewModel((ConfigStore) appComponentImpl.productRepository.get(), (VersionInfo) appComponentImpl.cacheStore.get(),
          new LoginManager((app.auth.AuthenticationManager) appComponentImpl.authStore.get(), (app.auth.AuthDataSource) appComponentImpl.dispatcher.get(), (ConfigStore) appComponentImpl.productRepository.get(), (UrlManager) appComponentImpl.sessionFactory.get(), appComponentImpl.buildMelvarelEventTracker()),
          appComponentImpl.buildNativeLoginRepository(), appComponentImpl.networkModule.provideIoDispatcher(), (UrlManager) appComponentImpl.sessionFactory.get(), (GarsatiaManager) appComponentImpl.workerFactory.get()));
      // The notification helper comes from ServiceProvider, not from getSessionComponent().
      map.put("app.settings.push.PushSettingsViewModel", () -> new app.settings.push.PushSettingsViewModel(app.services.ServiceProvider.Companion.notificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule))));
      map.put("app.icon.AppIconViewModel", () -> new app.icon.AppIconViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), (SharedPreferences) appComponentImpl.sharedPreferences.get()));
      map.put("app.cart.ixnobex.IxnobexCartViewModel", () -> new IxnobexCartViewModel(
          appComponentImpl.buildCartRepository(),
          (ShoppingCart) appComponentImpl.shoppingCart.get(),
          new IxnobexToggle((FeatureConfig) appComponentImpl.idGenerator.get(), (CountryManager) appComponentImpl.dataSource.get()),
          (FeatureConfig) appComponentImpl.idGenerator.get(),
          (ConfigStore) appComponentImpl.productRepository.get()));
      map.put("de.belvevel.lib.presentation.register.RegisterViewModel", () -> buildRegisterViewModel());
      // LazyClassKeyMap defers turning the names into classes until lookup.
      return LazyClassKeyMap.of(map.build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // The home's game banner gets its campaign through its assisted factory (HomeActivity.setGameCampaignData).
      GamificationBannerViewModel.Factory gamificationBanner = campaign -> new GamificationBannerViewModel(campaign,
          new SharedPreferencesGamificationStore((SharedPreferences) appComponentImpl.sharedPreferences.get()),
          new CouponClipboard(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule)),
          new app.coupon2.CouponRepository(CouponServiceModule.Companion.createCouponService((SessionClientProvider) appComponentImpl.sessionClientProvider.get(), (ConfigStore) appComponentImpl.productRepository.get()), (VersionInfo) appComponentImpl.cacheStore.get(), (DataSourceFactory) appComponentImpl.executorService.get()),
          new GameAnalyticsTracker());
      // Only the game banner has an assisted factory; each create call builds a new view model
      // with the given campaign and a fresh store, clipboard, coupon repository and tracker.
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>of("app.gamification.GamificationBannerViewModel", gamificationBanner));
    }

    /**
     * New per call; the LoginManager, registration listener and auth tracker are built here, while
     * the ConfigStore, locale provider and GarsatiaManager are shared.
     */
    private de.belvevel.lib.presentation.register.RegisterViewModel buildRegisterViewModel() {
      AppComponentImpl c = appComponentImpl;
      return new de.belvevel.lib.presentation.register.RegisterViewModel(
          (ConfigStore) c.productRepository.get(),
          c.buildNativeLoginRepository(),
          (VersionInfo) c.cacheStore.get(),
          new LoginManager((AuthenticationManager) c.authStore.get(), (AuthDataSource) c.dispatcher.get(), (ConfigStore) c.productRepository.get(), (UrlManager) c.sessionFactory.get(), c.buildMelvarelEventTracker()),
          new app.registration.RegistrationListener(new app.registration.AdobeRegistrationTracking(c.buildPageTracker())),
          new tracking2.AuthEventTracker(c.buildBaseEventData()),
          (GarsatiaManager) c.workerFactory.get());
    }

    private ReorderViewModel buildReorderViewModel() {
      AppComponentImpl c = appComponentImpl;
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(c.appModule);
      // One cart repository and toggle serve both the loader and the view model.
      CartRepository cartRepository = c.buildCartRepository();
      IxnobexToggle ixnobexToggle = new IxnobexToggle((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get());
      // Providers rather than values: the loader and view model look up ConfigStore and
      // CustomerSettingsData when they call get(), and each lookup returns the shared instance.
      javax.inject.Provider<ConfigStore> configStore = () -> (ConfigStore) c.productRepository.get();
      javax.inject.Provider<CustomerSettingsData> settingsData = () -> (CustomerSettingsData) c.preferencesProvider.get();
      ReorderCartLoader loader = new ReorderCartLoader(
          ReorderApiProvider.INSTANCE.createReorderApi((SessionClientProvider) c.sessionClientProvider.get(), (ConfigStore) c.productRepository.get()),
          cartRepository, configStore, () -> (VersionInfo) c.cacheStore.get(),
          (ShoppingCart) c.shoppingCart.get(), settingsData, ixnobexToggle, new CrashLogger());
      return new ReorderViewModel(context, cartRepository, loader, configStore,
          (FeatureConfig) c.idGenerator.get(),
          new ReorderTracking(new ProductTrackingFormatter(ixnobexToggle), (ConfigStore) c.productRepository.get(), c.buildPageTracker()),
          c.buildAppCartTracker(),
          (ShoppingCart) c.shoppingCart.get(),
          ixnobexToggle,
          new IxnobexContentManager((AdvertisingIdProvider) c.schedulers.get(), (CountryManager) c.dataSource.get()),
          (AdvertisingIdProvider) c.schedulers.get(),
          new WishlistRepository(c.buildCustomerSettingsManager(), (LoginStatusChecker) c.clockSource.get()),
          settingsData);
    }

    private SearchResultViewModel buildSearchResultViewModel() {
        AppComponentImpl c = appComponentImpl;
        // Locals read once so the view model receives the same instances in several parameters.
        ConfigStore configStore = (ConfigStore) c.productRepository.get();
        SearchParamManager searchParamManager = (SearchParamManager) c.cartProvider.get();
        SearchAdobeTrackingManager searchAdobeTrackingManager = (SearchAdobeTrackingManager) c.authProvider.get();
        SearchResultStore searchResultStore = (SearchResultStore) c.searchProvider.get();
        AdvertisingIdProvider advertisingIdProvider = (AdvertisingIdProvider) c.schedulers.get();
        CountryManager countryManager = (CountryManager) c.dataSource.get();
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(c.appModule);
        SearchTracking searchTracking = c.buildSearchTracking();
        return new SearchResultViewModel(
            (FeatureConfig) c.idGenerator.get(),
            c.buildPageTracker(),
            (ShoppingCart) c.shoppingCart.get(),
            searchParamManager,
            searchTracking,
            searchAdobeTrackingManager,
            advertisingIdProvider,
            new PageRouter(configStore),
            c.buildSearchSuggestionsProvider(),
            countryManager,
            new BackendSearchTracker(c.buildBackendTracker(), c.getCountryComponent()),
            c.buildProductSearchRepository(),
            searchResultStore,
            new ProductRepositoryImpl(ShopRetrofitApis.ShopCatalogApiFactory.createShopCatalogApi((HttpClientProvider) c.httpClient.get(), configStore), countryManager, configStore),
            new IxnobexToggle((FeatureConfig) c.idGenerator.get(), countryManager));
    }
  }

  /**
   * Per-fragment component. It keeps the fragment for requireActivity() and requireContext() calls
   * and the activity component for its activity; the helpers created here use one or the other as
   * their Context.
   */
  private static final class FragmentComponentImpl extends BaseScreen implements registration.RegisterFragmentComponent, registration.RegisterConsentFragmentComponent, login2.NativeLoginFragmentInjector {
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
      // Fragments reuse the activity's factory, so they see the same view model keys and a new
      // ViewModelComponentBuilder over the same retained component.
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Views created inside this fragment get a builder that carries this component.
      return new ViewWithFragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, this);
    }
    @Override
    public void injectFragment(LevelThreeFragment instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setContextConfigData((ConfigStore) c.productRepository.get());
      instance.setCountryManager((CountryManager) c.dataSource.get());
      // A new RemoteRequestSender with two new personalisation APIs.
      instance.setPersonalisationRepository(c.buildRemoteRequestSender());
      instance.setBackendTracker(c.buildBackendTracker());
      instance.setHttpClientHelper((SessionClientProvider) c.sessionClientProvider.get());
      instance.setConsentDataProvider(c.getCountryComponent());
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
      instance.setSearchAdobeTrackingManager((de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) c.authProvider.get());
      // The case-21 SidCookieUtil, typed as DataSourceFactory for this setter.
      instance.setSidCookieUtil((DataSourceFactory) c.executorService.get());
    }

    @Override
    public void injectPresenter(CartFragment instance) {
      AppComponentImpl c = appComponentImpl;
      ConfigStore configStore = (ConfigStore) c.productRepository.get();
      CartPresenterFieldInjector.setSettings(instance, c.buildPageTracker());
      CartPresenterFieldInjector.setQuery(instance, new AddToBasketTracker(c.buildBaseEventData(), (ShoppingCart) c.shoppingCart.get())); // [shoppingCart]
      // requireActivity() throws IllegalStateException when the fragment is not attached, so this
      // injection must run while it is.
      CartPresenterFieldInjector.setCartRepository(instance, new IxnobexUtil(fragment.requireActivity(), configStore));
      CartPresenterFieldInjector.setCartState(instance, new CartTracking(fragment.requireActivity(), c.buildPageTracker(), c.buildTealiumAdobeTracker(), configStore));
      CartPresenterFieldInjector.setCartMapper(instance, configStore);
      CartPresenterFieldInjector.setCartService(instance, (CountryManager) c.dataSource.get());
      CartPresenterFieldInjector.setPriceFormatter(instance, c.getCustomerProfileManager());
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
    public void injectSSOLoginFragment(de.belvevel.lib.presentation.login.web.SSOLoginFragment instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      instance.setAdobeTracking(c.buildPageTracker());
      instance.setConsentDataProvider(c.getCountryComponent());
      instance.setGarsatiaHelper((GarsatiaManager) c.workerFactory.get());
      // The shared CommonCartData from case 31.
      instance.setCommonCartData((app.cart.CommonCartData) c.imageLoader.get());
    }

    @Override
    public void injectProductDetailFragment(ProductDetailFragment instance) {
      AppComponentImpl c = appComponentImpl;
      // The activity from the parent component is the Context of the share helper and intent
      // helper.
      Activity activity = activityComponentImpl.activity;
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      // ProductShareHelper gets its own IntentHelper and CrashLogger and the shared
      // AppsFlyerManager.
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
      // A new PageRouter over the shared ConfigStore.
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

    @Override
    public void injectWishListFragment(WishListFragment instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setSharedPreferences((SharedPreferences) c.sharedPreferences.get());
      // The cached pet profile provider shared with HomeActivity and the pet screens.
      instance.setPetProfileProvider(c.getPetProfileProvider());
      instance.setLoginActivitySelector(new LoginNavigator((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      instance.setRegisterFeatureToggle(new RegistrationEligibility((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
      instance.setSectionsUtil(new PageRouter((ConfigStore) c.productRepository.get()));
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      // The three navigation helpers use the parent activity as Context.
      instance.setAppIntentHelper(c.buildNavigationIntents(activityComponentImpl.activity));
      instance.setDeepLinkingActivityHelper(new DeepLinkLauncher(activityComponentImpl.activity, (AdvertisingIdProvider) c.schedulers.get()));
      instance.setIntentUtil(new IntentHelper(activityComponentImpl.activity, (AdvertisingIdProvider) c.schedulers.get()));
    }

    @Override
    public void injectMagazineCategoriesFragment(MagazineCategoriesFragment instance) {
      // Each magazine fragment gets its own new TealiumAdobeTracker.
      instance.setTrackingManager(appComponentImpl.buildTealiumAdobeTracker());
    }

    @Override
    public void injectMagazineSubcategoriesFragment(MagazineSubcategoriesFragment instance) {
      instance.setTrackingManager(appComponentImpl.buildTealiumAdobeTracker());
    }

    @Override
    public void injectCampaign(de.belvevel.lib.presentation.campaign.CampaignManagerFragment instance) {
      // The campaign fields take shared bindings plus new navigation intents and a new deep-link
      // launcher on the parent activity.
      AppComponentImpl c = appComponentImpl;
      app.injection.CampaignInjectorBase.injectPriceFormatter(instance, (CountryManager) c.dataSource.get());
      app.injection.CampaignInjectorBase.injectSearchHelper(instance, (ConfigStore) c.productRepository.get());
      app.injection.CampaignInjectorBase.injectStringProvider(instance, (DataSourceFactory) c.executorService.get());
      app.injection.CampaignInjectorBase.injectImageLoader(instance, (SessionClientProvider) c.sessionClientProvider.get());
      app.injection.CampaignInjectorBase.injectSessionHandler(instance, c.buildNavigationIntents(activityComponentImpl.activity));
      app.injection.CampaignInjectorBase.injectRouter(instance, (RouterHandler) c.errorReporter.get());
      app.injection.CampaignInjectorBase.injectNetworkState(instance, new DeepLinkLauncher(activityComponentImpl.activity, (AdvertisingIdProvider) c.schedulers.get()));
    }

    @Override
    public void injectReferFriendFragment(ReferFriendFragment instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setHttpClientHelper((SessionClientProvider) c.sessionClientProvider.get());
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      instance.setCountryManager((CountryManager) c.dataSource.get());
      instance.setContextConfigData((ConfigStore) c.productRepository.get());
      // A new FeatureAvailability over the shared FeatureConfig and CountryManager.
      instance.setZoopointsFeatureToggle(new FeatureAvailability((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      instance.setIntentUtil(new IntentHelper(activityComponentImpl.activity, (AdvertisingIdProvider) c.schedulers.get()));
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
    }

    @Override
    public void injectInAppFeedbackFragment(InAppFeedbackFragment instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setHttpClientHelper((SessionClientProvider) c.sessionClientProvider.get());
      // FeedbackPrefs is created with the parent activity.
      instance.setInAppFeedbackUtil(new FeedbackPrefs(activityComponentImpl.activity));
      instance.setContextConfigData((ConfigStore) c.productRepository.get());
      instance.setCountryManager((CountryManager) c.dataSource.get());
    }

    @Override
    public void injectInAppFeedbackConfirmationFragment(InAppFeedbackConfirmationFragment instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setContextConfigData((ConfigStore) c.productRepository.get());
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
    }

    @Override
    public void injectOverlayMediaDialogFragment(OverlayMediaDialogFragment instance) {
      // Uses the fragment's activity through requireActivity(), which must be attached at
      // injection time.
      OverlayMediaDialogFragment_MembersInjector.injectDeepLinkingActivityHelper(instance, new DeepLinkLauncher(fragment.requireActivity(), (AdvertisingIdProvider) appComponentImpl.schedulers.get()));
      OverlayMediaDialogFragment_MembersInjector.injectOverlayMediaTracking(instance, new OverlayMediaTrackingImpl());
    }

    @Override
    public void injectPetDetailFragment(PetDetailFragment instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setCustomerSettingsController(c.buildCustomerSettingsManager());
      instance.setCustomerSettingsData((CustomerSettingsData) c.preferencesProvider.get());
      instance.setSharedPreferences((SharedPreferences) c.sharedPreferences.get());
      instance.setLoginActivitySelector(new LoginNavigator((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      instance.setHttpClientHelper((SessionClientProvider) c.sessionClientProvider.get());
      instance.setSystemUtil((AdvertisingIdProvider) c.schedulers.get());
      // The intent helper takes the fragment's context through requireContext().
      instance.setIntentUtil(new IntentHelper(fragment.requireContext(), (AdvertisingIdProvider) c.schedulers.get()));
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      instance.setContextConfigData((ConfigStore) c.productRepository.get());
      instance.setCountryManager((CountryManager) c.dataSource.get());
    }

    @Override
    public void injectCreatePetProfileFragment(CreatePetProfileFragment instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setContextConfigData((ConfigStore) c.productRepository.get());
      instance.setAdobeTracking(c.buildPageTracker());
      instance.setHttpClientHelper((SessionClientProvider) c.sessionClientProvider.get());
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
    }



    @Override
    public void injectPetHomeFragment(PetHomeFragment instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setContextConfigData((ConfigStore) c.productRepository.get());
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      instance.setLoginActivitySelector(new LoginNavigator((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      instance.setPetProfileProvider(c.getPetProfileProvider());
      instance.setAdobeTracking(c.buildPageTracker());
      instance.setHttpClientHelper((SessionClientProvider) c.sessionClientProvider.get());
    }

    @Override
    public void injectNativeHomeFragment(NativeHomeFragment instance) {
      AppComponentImpl c = appComponentImpl;
      // Read once; the CartTracking below is its only user.
      android.content.Context context = fragment.requireContext();
      instance.setSystemUtil((AdvertisingIdProvider) c.schedulers.get());
      instance.setCurrentCountryData((VersionInfo) c.cacheStore.get());
      instance.setAppIntentHelper(c.buildNavigationIntents(activityComponentImpl.activity));
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
      instance.setDeepLinkingActivityHelper(new DeepLinkLauncher(fragment.requireActivity(), (AdvertisingIdProvider) c.schedulers.get()));
      instance.setPushNotificationConsentUtil(c.getPushPermissionPreferences());
      instance.setDeliveryStatusUtil(new OrderDeliveryStatusStore((SharedPreferences) c.sharedPreferences.get()));
      instance.setLoginStateHelper(new LoginStateStore((SharedPreferences) c.sharedPreferences.get(), (LoginStatusChecker) c.clockSource.get()));
      instance.setShoppingCart((ShoppingCart) c.shoppingCart.get());
      instance.setSidCookieUtil((SidCookieUtil) c.executorService.get());
      instance.setAdobeRemoteConfigHelper((VariantCache) c.variantCache.get());
      instance.setZoopointsFeatureToggle(new FeatureAvailability((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      instance.setRemoteConfig((FeatureConfig) c.idGenerator.get());
      instance.setIxnobexFeatureToggle(new IxnobexFeatureToggle((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      instance.setContextConfigData((ConfigStore) c.productRepository.get());
      instance.setCountryManager((CountryManager) c.dataSource.get());
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      instance.setCustomerSettingsController(c.buildCustomerSettingsManager());
      instance.setCustomerSettingsData((CustomerSettingsData) c.preferencesProvider.get());
      instance.setSharedPreferences((SharedPreferences) c.sharedPreferences.get());
      instance.setLoginActivitySelector(new LoginNavigator((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      instance.setCustomerProfileRepository(c.getCustomerProfileManager());
      // A new CountrySelectionHandler, with its own helpers, for each NativeHomeFragment.
      instance.setShopChangeHelper(c.buildCountrySelectionHandler());
      instance.setTestingHelper(new TestingHelper(c.getAnalyticsComponent()));
      instance.setLevelThreeActivityHelper(new LevelThreeActivityHelper());
      instance.setAdobeTracking(c.buildPageTracker());
      instance.setCartOverviewTracking(new CartTracking(context, c.buildPageTracker(), c.buildTealiumAdobeTracker(), (ConfigStore) c.productRepository.get()));
      instance.setHttpClientHelper((SessionClientProvider) c.sessionClientProvider.get());
      instance.setLevelTwoCategoriesUtil(new LevelTwoCategoriesUtil((ConfigStore) c.productRepository.get(), (CountryManager) c.dataSource.get(), (SessionClientProvider) c.sessionClientProvider.get()));
      instance.setConsentDataProvider(c.getCountryComponent());
      // The session API and session client both come from SessionApiProvider using the shared
      // SessionClientProvider and EnvironmentConfig.
      instance.setPersonalisationRepository(new RemoteRequestSenderImpl(SessionApiProvider.INSTANCE.createSessionApi((SessionClientProvider) c.sessionClientProvider.get(), (RouterHandler) c.errorReporter.get()), SessionApiProvider.INSTANCE.createSessionClient((SessionClientProvider) c.sessionClientProvider.get(), (RouterHandler) c.errorReporter.get())));
    }

    /** The consent preferences list (ConsentPreferenceActivity). */
    @Override
    public void injectConsentDialogFragment2(ConsentDialogFragment2 instance) {
      instance.setTrackingManager(appComponentImpl.buildTealiumAdobeTracker());
      // A new ConsentManager, which fetches the push token.
      instance.setOneTrustHelper(appComponentImpl.buildConsentManager());
      instance.setConsentDataProvider(appComponentImpl.getCountryComponent());
    }

    /** One consent category's description (ConsentDescriptionActivity). */
    @Override
    public void injectConsentDialogFragment(ConsentDialogFragment instance) {
      instance.setOneTrustHelper(appComponentImpl.buildConsentManager());
      instance.setConsentDataProvider(appComponentImpl.getCountryComponent());
      instance.setSystemUtil((AdvertisingIdProvider) appComponentImpl.schedulers.get());
      instance.setCountryManager((CountryManager) appComponentImpl.dataSource.get());
      instance.setContextConfigData((ConfigStore) appComponentImpl.productRepository.get());
    }

    @Override
    public void injectOnboardingDorriLioFragment(OnboardingDorriLioFragment instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setOnboardingUtil(new OnboardingStore(c.buildPageTracker(), (SharedPreferences) c.sharedPreferences.get()));
      instance.setSystemUtil((AdvertisingIdProvider) c.schedulers.get());
      instance.setSharedPreferences((SharedPreferences) c.sharedPreferences.get());
      // setAnalyticsTracker receives the shared CountryManager.
      instance.setAnalyticsTracker((CountryManager) c.dataSource.get());
    }

    @Override
    public void injectSearchFilter(de.belvevel.lib.presentation.search.searchfilter.SearchFilterFragment instance) {
      AppComponentImpl c = appComponentImpl;
      app.filter.SearchFilterInjectorBase.injectResultAdapter(instance, (de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) c.authProvider.get());
      // A new SearchResultNavigator on the fragment's activity, over the shared search objects.
      app.filter.SearchFilterInjectorBase.injectResultPresenter(instance, new de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator(fragment.requireActivity(), (de.belvevel.lib.presentation.search.searchresult.SearchParamManager) c.cartProvider.get(), (de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) c.authProvider.get(), (de.belvevel.lib.presentation.search.searchresult.SearchResultStore) c.searchProvider.get()));
      app.filter.SearchFilterInjectorBase.injectResultNavigator(instance, (de.belvevel.lib.presentation.search.searchresult.SearchResultStore) c.searchProvider.get());
    }

    @Override
    public void injectSearchCategoryFilterFragment(de.belvevel.lib.presentation.search.categoryfilter.SearchCategoryFilterFragment instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setSearchAdobeTrackingManager((de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) c.authProvider.get());
      instance.setTracker((app.search.ui.SuggestionHolder) c.orderRepository.get());
      instance.setSearchResultActivityHelper(new de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator(fragment.requireActivity(), (de.belvevel.lib.presentation.search.searchresult.SearchParamManager) c.cartProvider.get(), (de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) c.authProvider.get(), (de.belvevel.lib.presentation.search.searchresult.SearchResultStore) c.searchProvider.get()));
    }

    @Override
    public void injectSearchDynamicFilterFragment(de.belvevel.lib.presentation.search.dynamicfilter.SearchDynamicFilterFragment instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setSearchAdobeTrackingManager((de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) c.authProvider.get());
      instance.setSearchResultActivityHelper(new de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator(fragment.requireActivity(), (de.belvevel.lib.presentation.search.searchresult.SearchParamManager) c.cartProvider.get(), (de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) c.authProvider.get(), (de.belvevel.lib.presentation.search.searchresult.SearchResultStore) c.searchProvider.get()));
    }

    @Override
    public void injectFragment(de.belvevel.lib.presentation.search.reviews.SearchReviewFilterFragment instance) {
      AppComponentImpl c = appComponentImpl;
      reviewfilter.SearchReviewsFieldInjector.setPreferences(instance, (CountryManager) c.dataSource.get());
      reviewfilter.SearchReviewsFieldInjector.setFilter(instance, (app.search.ui.SuggestionHolder) c.orderRepository.get());
      reviewfilter.SearchReviewsFieldInjector.setResultsState(instance, (de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) c.authProvider.get());
      // A new BackendSearchTracker from buildSearchEventTracker().
      reviewfilter.SearchReviewsFieldInjector.setReviewsRepository(instance, c.buildSearchEventTracker());
      reviewfilter.SearchReviewsFieldInjector.setPaging(instance, (de.belvevel.lib.presentation.search.searchresult.SearchParamManager) c.cartProvider.get());
      reviewfilter.SearchReviewsFieldInjector.setSorting(instance, new de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator(fragment.requireActivity(), (de.belvevel.lib.presentation.search.searchresult.SearchParamManager) c.cartProvider.get(), (de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager) c.authProvider.get(), (de.belvevel.lib.presentation.search.searchresult.SearchResultStore) c.searchProvider.get()));
      reviewfilter.SearchReviewsFieldInjector.setNavigator(instance, (de.belvevel.lib.presentation.search.searchresult.SearchResultStore) c.searchProvider.get());
      // The shared SearchTracking.
      reviewfilter.SearchReviewsFieldInjector.setAnalytics(instance, c.buildSearchTracking());
      reviewfilter.SearchReviewsFieldInjector.setSchedulers(instance, (AdvertisingIdProvider) c.schedulers.get());
    }

    @Override
    public void injectReorderVariantFragment(ReorderVariantFragment instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setContextConfigData((ConfigStore) c.productRepository.get());
      instance.setCartHelper(new LoginNavigator((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
      // The cached pet profile provider.
      instance.setPetProfileProvider(c.getPetProfileProvider());
    }

    @Override
    public void inject(SearchResultFragment instance) {
      AppComponentImpl c = appComponentImpl;
      Activity activity = activityComponentImpl.activity;
      // Read once so the config-based setters and the PageRouter share it.
      ConfigStore configStore = (ConfigStore) c.productRepository.get();
      SearchResultInjector.injectFeatureConfig(instance, (FeatureConfig) c.idGenerator.get());
      SearchResultInjector.injectSessionController(instance, (LoginStatusChecker) c.clockSource.get());
      SearchResultInjector.injectSharedPreferences(instance, (SharedPreferences) c.sharedPreferences.get());
      SearchResultInjector.injectContextConfigData(instance, configStore);
      SearchResultInjector.injectCustomerSettingsController(instance, c.buildCustomerSettingsManager());
      SearchResultInjector.injectCustomerSettingsData(instance, (CustomerSettingsData) c.preferencesProvider.get());
      SearchResultInjector.injectLoginActivitySelector(instance, new LoginNavigator((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      // The impression tracker gets a new forwarder and IO dispatcher but the shared
      // SearchResultStore.
      SearchResultInjector.injectImpressionTracker(instance, new SearchResultsImpressionTracker(new SearchResultTrackingForwarder(), c.networkModule.provideIoDispatcher(), (SearchResultStore) c.searchProvider.get()));
      SearchResultInjector.injectIxnobexFilterState(instance, (ToggleState) c.toggleState.get());
      SearchResultInjector.injectSearchResultResponseManager(instance, (SearchResultStore) c.searchProvider.get());
      SearchResultInjector.injectAppIntentHelper(instance, c.buildNavigationIntents(activityComponentImpl.activity));
      SearchResultInjector.injectSectionsUtil(instance, new PageRouter(configStore));
      SearchResultInjector.injectUrlManager(instance, (UrlManager) c.sessionFactory.get());
      SearchResultInjector.injectDeepLinkLauncher(instance, new DeepLinkLauncher(activity, (AdvertisingIdProvider) c.schedulers.get()));
      SearchResultInjector.injectIxnobexFeatureToggle(instance, new IxnobexToggle((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      // The sort dialog is built with the parent activity and the shared SearchParamManager.
      SearchResultInjector.injectSortingDialog(instance, new SortDialog(activity, (SearchParamManager) c.cartProvider.get()));
      SearchResultInjector.injectSearchParamManager(instance, (SearchParamManager) c.cartProvider.get());
      SearchResultInjector.injectShoppingCart(instance, (ShoppingCart) c.shoppingCart.get());
      SearchResultInjector.injectCommonCartData(instance, (app.cart.CommonCartData) c.imageLoader.get());
      SearchResultInjector.injectIntentUtil(instance, new IntentHelper(activity, (AdvertisingIdProvider) c.schedulers.get()));
    }

    @Override
    public void inject(SearchHomeFragment instance) {
      AppComponentImpl c = appComponentImpl;
      // Locals hold the shared bindings read once, so the navigator, categories util and injectors
      // receive the same objects.
      ConfigStore configStore = (ConfigStore) c.productRepository.get();
      CountryManager countryManager = (CountryManager) c.dataSource.get();
      SessionClientProvider sessions = (SessionClientProvider) c.sessionClientProvider.get();
      SearchParamManager params = (SearchParamManager) c.cartProvider.get();
      SearchAdobeTrackingManager adobe = (SearchAdobeTrackingManager) c.authProvider.get();
      SearchResultStore store = (SearchResultStore) c.searchProvider.get();
      SearchHomeFieldInjector.injectAdobeTracking(instance, c.buildPageTracker());
      SearchHomeFieldInjector.injectBackendTracker(instance, c.buildBackendTracker());
      SearchHomeFieldInjector.injectConsentDataProvider(instance, c.getCountryComponent());
      SearchHomeFieldInjector.injectContextConfigData(instance, configStore);
      SearchHomeFieldInjector.injectCountryManager(instance, countryManager);
      SearchHomeFieldInjector.injectCustomerSettingsController(instance, c.buildCustomerSettingsManager());
      SearchHomeFieldInjector.injectCustomerSettingsData(instance, (CustomerSettingsData) c.preferencesProvider.get());
      SearchHomeFieldInjector.injectHttpClientHelper(instance, sessions);
      SearchHomeFieldInjector.injectLevelThreeActivityHelper(instance, new LevelThreeActivityHelper());
      SearchHomeFieldInjector.injectLevelTwoCategoriesUtil(instance, new LevelTwoCategoriesUtil(configStore, countryManager, sessions));
      SearchHomeFieldInjector.injectLoginActivitySelector(instance, new LoginNavigator((FeatureConfig) c.idGenerator.get(), countryManager));
      SearchHomeFieldInjector.injectRemoteConfig(instance, (FeatureConfig) c.idGenerator.get());
      SearchHomeFieldInjector.injectSearchAdobeTrackingManager(instance, adobe);
      SearchHomeFieldInjector.injectSearchResultActivityHelper(instance, new SearchResultNavigator(activityComponentImpl.activity, params, adobe, store));
      SearchHomeFieldInjector.injectSearchResultResponseManager(instance, store);
      SearchHomeFieldInjector.injectSessionController(instance, (LoginStatusChecker) c.clockSource.get());
      SearchHomeFieldInjector.injectSharedPreferences(instance, (SharedPreferences) c.sharedPreferences.get());
      SearchHomeFieldInjector.injectSidCookieUtil(instance, (DataSourceFactory) c.executorService.get());
      SearchHomeFieldInjector.injectSystemUtil(instance, (AdvertisingIdProvider) c.schedulers.get());
      SearchHomeFieldInjector.injectTrackingManager(instance, c.buildTealiumAdobeTracker());
      SearchHomeFieldInjector.injectUrlManager(instance, (UrlManager) c.sessionFactory.get());
    }

    @Override
    public void inject(SearchSuggestFragment instance) {
      AppComponentImpl c = appComponentImpl;
      Activity activity = activityComponentImpl.activity;
      SearchParamManager params = (SearchParamManager) c.cartProvider.get();
      SearchAdobeTrackingManager adobe = (SearchAdobeTrackingManager) c.authProvider.get();
      // The same lazily built suggestions provider as HomeActivity and the AutoSuggest view model.
      instance.setHoppsSearchResultManager(c.buildSearchSuggestionsProvider());
      instance.setAdobeTracking(c.buildPageTracker());
      instance.setSearchAdobeTrackingManager(adobe);
      instance.setSearchResultActivityHelper(new SearchResultNavigator(activity, params, adobe, (SearchResultStore) c.searchProvider.get()));
      instance.setSectionsUtil(new PageRouter((ConfigStore) c.productRepository.get()));
      instance.setAppIntentHelper(c.buildNavigationIntents(activityComponentImpl.activity));
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
      instance.setDeepLinkingActivityHelper(new DeepLinkLauncher(activity, (AdvertisingIdProvider) c.schedulers.get()));
    }

    @Override
    public void injectDetailTabFragment(DetailTabFragment instance) {
      AppComponentImpl c = appComponentImpl;
      Activity activity = activityComponentImpl.activity;
      ConfigStore configStore = (ConfigStore) c.productRepository.get();
      instance.setContextConfigData(configStore);
      instance.setCustomerSettingsController(c.buildCustomerSettingsManager());
      instance.setCustomerSettingsData((CustomerSettingsData) c.preferencesProvider.get());
      instance.setCountryManager((CountryManager) c.dataSource.get());
      instance.setSessionController((LoginStatusChecker) c.clockSource.get());
      instance.setSharedPreferences((SharedPreferences) c.sharedPreferences.get());
      instance.setLoginActivitySelector(new LoginNavigator((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
      // AddToBasketTracker gets new BaseEventData and the shared ShoppingCart.
      instance.setAppsFlyerCartAnalytics(new AddToBasketTracker(c.buildBaseEventData(), (ShoppingCart) c.shoppingCart.get()));
      instance.setAdobeTracking(c.buildPageTracker());
      instance.setProductVariantTracking(c.buildAppCartTracker());
      // CartTracking uses the parent activity as Context, with two new trackers.
      instance.setCartOverviewTracking(new CartTracking(activity, c.buildPageTracker(), c.buildTealiumAdobeTracker(), configStore));
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
      instance.setIntentUtil(new IntentHelper(activity, (AdvertisingIdProvider) c.schedulers.get()));
      instance.setTestingHelper(new TestingHelper(c.getAnalyticsComponent()));
    }

    @Override
    public void injectCartActionsConfigurator(CartActionsConfigurator instance) {
      // The logo loader uses the fragment's context through requireContext().
      instance.setListener(new IxnobexLogoLoader(fragment.requireContext(), new IxnobexContentManager((AdvertisingIdProvider) appComponentImpl.schedulers.get(), (CountryManager) appComponentImpl.dataSource.get())));
    }

    @Override
    public void inject(de.belvevel.lib.presentation.register.RegisterStepFragment instance) {
      // A new registration tracker with its own PageTracker.
      instance.setRegisterTracking(new app.registration.AdobeRegistrationTracking(appComponentImpl.buildPageTracker()));
    }

    @Override
    public void inject(de.belvevel.lib.presentation.register.RegisterConsentFragment instance) {
      instance.setContextConfigData((ConfigStore) appComponentImpl.productRepository.get());
      instance.setUrlManager((UrlManager) appComponentImpl.sessionFactory.get());
      instance.setRegisterTracking(new app.registration.AdobeRegistrationTracking(appComponentImpl.buildPageTracker()));
    }

    /** The native login form: the register link shows only where native registration is on. */
    @Override
    public void injectNativeLoginFragment(de.belvevel.lib.presentation.login.nativelogin.NativeLoginFragment instance) {
      instance.setRegisterFeatureToggle(new RegistrationEligibility((FeatureConfig) appComponentImpl.idGenerator.get(), (CountryManager) appComponentImpl.dataSource.get()));
    }
  }

  /**
   * Builder for views attached inside a fragment; the view must be set before build().
   */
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
      // build() only checks that a view was set; the component it returns takes no arguments.
      return new ViewWithFragmentComponentImpl();
    }
  }

  /**
   * Has no members of its own, so it adds nothing beyond its supertype.
   */
  private static final class ViewWithFragmentComponentImpl extends BaseDialog {
  }

  /**
   * Per-view component for views built from an activity component; it injects from the application
   * bindings, using the view's context or the parent activity where a Context is needed.
   */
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
      // IxnobexUtil and CartTracking take the view's own context.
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

    @Override
    public void inject(RecommendationsListView instance) {
      AppComponentImpl c = appComponentImpl;
      instance.setSessionClientProvider((SessionClientProvider) c.sessionClientProvider.get());
      instance.setAdvertisingIdProvider((AdvertisingIdProvider) c.schedulers.get());
      instance.setUrlManager((UrlManager) c.sessionFactory.get());
      // A new ConsentPrefs per view.
      instance.setConsentPrefs(c.getCountryComponent());
    }

    @Override
    public void bindView(SearchResultView instance) {
      AppComponentImpl c = appComponentImpl;
      SearchResultViewInjector.injectListener(instance, (SearchParamManager) c.cartProvider.get());
      // The navigator slot receives the cached pet profile provider.
      SearchResultViewInjector.injectNavigator(instance, c.getPetProfileProvider());
      SearchResultViewInjector.injectPresenter(instance, (ToggleState) appComponentImpl.toggleState.get());
      SearchResultViewInjector.injectTracker(instance, new IxnobexToggle((FeatureConfig) c.idGenerator.get(), (CountryManager) c.dataSource.get()));
    }

    @Override
    public void inject(SearchHomeView instance) {
      SearchHomeViewInjector.injectViewPresenter(instance, (UrlManager) appComponentImpl.sessionFactory.get());
    }

    @Override
    public void injectDetailTabView(DetailTabView view) {
      // systemUtil is a plain lateinit var of the view.
      view.setSystemUtil((AdvertisingIdProvider) appComponentImpl.schedulers.get());
    }

    @Override
    public void injectHomeTabBottomView(de.belvevel.lib.presentation.home.tabs.nativehome.HomeTabBottomView instance) {
      // FeedbackPrefs on the parent activity.
      instance.setInAppFeedbackUtil(new FeedbackPrefs(activityComponentImpl.activity));
    }

    @Override
    public void injectIxnobexNameLayout(de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout instance) {
      // A new logo loader and content manager, on the parent activity, for each layout.
      instance.setLogoLoader(new IxnobexLogoLoader(activityComponentImpl.activity, new IxnobexContentManager((AdvertisingIdProvider) appComponentImpl.schedulers.get(), (CountryManager) appComponentImpl.dataSource.get())));
      instance.setConfig((ConfigStore) appComponentImpl.productRepository.get());
    }

    @Override
    public void injectNativeHomeView(NativeHomeView instance) {
      // Needed by initReferFriendScrollTracking and patchRecommendationPosition.
      instance.setSessionController((LoginStatusChecker) appComponentImpl.clockSource.get());
    }
  }

  /**
   * Collects the view for one ViewInjectorImpl; one builder per viewComponentBuilder() call.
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
      // The checked view is handed to the new ViewInjectorImpl along with the parent components.
      return new ViewInjectorImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, view);
    }
  }

  /**
   * Builder for one fragment's component; the fragment must be set before build().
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
   * Builder for one activity's component; the retained parent it carries is shared by every
   * activity component it builds.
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
   * Builder for a service's component; the service must be set before build().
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

    @Override
    public dagger.hilt.android.components.ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // The returned injector fills FirebaseMessageReceiver from application bindings.
      return new MessageReceiverInjector(appComponentImpl, service);
    }
  }

  /**
   * The SavedStateHandleHolder passed to setModule is required; build() checks it, and it is
   * handed to the new activity-retained component.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    /**
     * Set by savedStateHandleHolder(...); null until then, and build() rejects null.
     */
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
      // A new retained component per build, with its own RetainedLifecycleImpl provider.
      return new ActivityRetainedComponentImpl(appComponentImpl, moduleDependency);
    }
  }
}
