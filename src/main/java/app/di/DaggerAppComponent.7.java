/*
 * Injects dependencies into Android entry points through a Hilt-style graph. Builder assembles the
 * root AppComponentImpl from an ApplicationContextModule plus an AppModule and a NetworkModule,
 * filling in the last two when they are not set. The nested builders then create child components,
 * and each child keeps references to its parents. ActivityRetainedComponentBuilder turns a
 * SavedStateHandleHolder into ActivityComponentImpl2. ActivityComponentBuilder,
 * FragmentComponentBuilder and LifecycleComponentBuilder hang further components beneath it, and
 * ServiceComponentBuilder yields the injector for FirebaseMessageReceiver. The inject helpers copy
 * app-wide objects from AppComponentImpl, retained state from ActivityComponentImpl2 and
 * per-activity helpers from ActivityComponentImpl into views, fragments and the receiver, using
 * static injector methods.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import de.belvevel.lib.feature.cart.ui.presentation.CartFragment;
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewView;
import de.belvevel.lib.feature.magazine.presentation.categories.CategoriesFragment;
import de.belvevel.lib.feature.magazine.presentation.subcategories.SubcategoriesFragment;
import de.belvevel.lib.feature.pdp.ui.presentation.description.DescriptionFragment;
import de.belvevel.lib.feature.pdp.ui.presentation.details.DetailTabView;
import de.belvevel.lib.feature.pdp.ui.presentation.details.DetailsFragment;
import de.belvevel.lib.presentation.campaign.CampaignFragment;
import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout;
import de.belvevel.lib.presentation.contentful.renrora.ui.OverlayMediaDialogFragment;
import de.belvevel.lib.presentation.contentful.renrora.ui.OverlayMediaDialogFragment_MembersInjector;
import de.belvevel.lib.presentation.contentful.renrora.ui.OverlayMediaTrackingImpl;
import de.belvevel.lib.presentation.home.onetrust.ConsentDialog;
import de.belvevel.lib.presentation.home.onetrust.OneTrustFragment;
import de.belvevel.lib.presentation.home.tabs.nativehome.HomeTabBottomView;
import de.belvevel.lib.presentation.home.tabs.nativehome.NativeHomeFragment;
import de.belvevel.lib.presentation.home.tabs.nativehome.NativeHomeView;
import de.belvevel.lib.presentation.inappfeedback.InAppFeedbackFragment;
import de.belvevel.lib.presentation.inappfeedback.confirmation.ConfirmationFragment;
import de.belvevel.lib.presentation.login.nativelogin.NativeLoginFragment;
import de.belvevel.lib.presentation.onboarding.dorrilio.OnboardingDorriLioFragment;
import de.belvevel.lib.presentation.pdp.ProductDetailView;
import de.belvevel.lib.presentation.petprofile.createprofile.CreateProfileFragment;
import de.belvevel.lib.presentation.petprofile.petdetail.PetDetailFragment;
import de.belvevel.lib.presentation.recommendations.RecommendationsListView;
import de.belvevel.lib.presentation.search.searchhome.SearchHomeView;
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTracking;
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager;
import de.belvevel.lib.presentation.search.searchresult.SearchResultView;
import de.belvevel.lib.presentation.shoppingcategories.levelthree.LevelThreeFragment;
import de.belvevel.lib.util.FirebaseMessageReceiver;

import app.util2.AdvertisingIdProvider;
import app.tracking2.PageTracker;
import app.tracking2.VariantCache;
import ixnobex.IxnobexNameLayoutInjector;
import featureflags.FeatureAvailability;
import banner.BannerFragment;
import banner.BannerFragmentInjector;
import campaign.CampaignFragmentInjector;
import cart.CartFragmentInjector;
import cart.CartOverviewViewInjector;
import app.cart.articles.CartTracking;
import cartdata.CartRepository;
import config.ConfigRepository;
import config.ConfigStore;
import app.locale.CountryManager;
import createprofile.CreateProfileFragmentInjector;
import customer.CustomerSettingsData;
import data.DataSourceCache;
import app.contracts.DataSourceFactory;
import app.contracts.VersionInfo;
import deeplink.DeepLinkingActivityHelper;
import favourites.FavouritesManager;
import app.remoteconfig2.FeatureConfig;
import feedback.InAppFeedbackFragmentInjector;
import feedbackconfirmation.ConfirmationFragmentInjector;
import home.HomePrefs;
import home.HomeTabBottomViewInjector;
import home.NativeHomeFragmentInjector;
import home.NativeHomeInjector;
import inbox.InboxManager;
import levelthree.CategoryMapper;
import levelthree.LevelThreeFragmentInjector;
import magazinecategories.CategoriesFragmentInjector;
import magazinesubcategories.SubcategoriesFragmentInjector;
import api.providers.AppModule;
import modules.DataSourceProviderFactory;
import modules.NetworkModule;
import nativelogin.NativeLoginFragmentInjector;
import pdpdescription.DescriptionFragmentInjector;
import pdpdetails.DetailTabViewInjector;
import pdpdetails.DetailsFragmentInjector;
import petdetail.PetDetailFragmentInjector;
import pets.PetListFragment;
import pets.PetListFragmentInjector;
import app.petprofile.PetProfileProvider;
import dorrilio.OnboardingDorriLioFragmentInjector;
import app.core.FeedbackPrefs;
import productinfo.ProductInfoFragment;
import productinfo.ProductInfoFragmentInjector;
import app.cohort.CustomerProfileManager;
import recommendations.RecommendationsListViewInjector;
import search.injection.SearchHomeViewInjector;
import app.search.ui.SearchResultViewInjector;
import app.search.ui.ToggleState;
import app.melvarel.MelvarelEventTracker;
import app.auth.LoginStatusChecker;
import app.auth.SessionClientProvider;
import shop.ShoppingCart;
import app.appsflyer.AppsFlyerManager;
import app.url.UrlManager;
import util.ActivityNavigator;
import util.FirebaseMessageReceiverInjector;
import util.NativeHomeHelper;
import app.core3.RouterHandler;

/**
 * Serves only as a namespace for the nested builders and components; it is abstract and is never
 * instantiated itself. Apart from the public Builder, every nested class is private static, so
 * none of them holds a reference to an outer instance.
 */
public abstract class DaggerAppComponent {

  /**
   * Collects the three modules the root component needs. Call appModule(...) first and then
   * build(), which fills in the other two modules and returns the root typed as BaseSheet.
   */
  public static final class Builder {
    /**
     * Required: appModule(...) rejects null with a NullPointerException, and build() throws
     * IllegalStateException while this is still null, so a built component always has it.
     */
    private ApplicationContextModule appModule;

    /**
     * Stays null until build() assigns a new AppModule; nothing else in this Builder writes it.
     */
    private AppModule dataModule;

    /**
     * Handled like dataModule: build() creates a fresh NetworkModule when this is null and stores
     * it in the field.
     */
    private NetworkModule networkModule;

    /**
     * The constructor is private, so only code inside DaggerAppComponent can create a Builder.
     */
    private Builder() {
    }

    /**
     * Stores the context module and returns the same Builder so calls can be chained; a null
     * argument fails here rather than at build time.
     */
    public Builder appModule(ApplicationContextModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }



    /**
     * Validates, then fills in defaults, then constructs, in that order, so the AppComponentImpl
     * constructor never sees a null module. Each call creates a new AppComponentImpl. Because the
     * defaults are written back to the fields, a second build() produces a separate graph that
     * shares the same three module objects with the first.
     */
    public BaseSheet build() {
      // Example: if build() is called without a prior appModule(...), this check sees null and
      // throws IllegalStateException naming ApplicationContextModule; no default is ever supplied
      // for this module.
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      // The default is stored in the field itself, so the AppModule created on the first build()
      // is reused on every later call.
      if (dataModule == null)
      {
          this.dataModule = new AppModule();
      }
      if (networkModule == null)
      {
          this.networkModule = new NetworkModule();
      }
      // The modules are passed in the order context, data, network; callers receive the result
      // only through the BaseSheet type.
      return new AppComponentImpl(appModule, dataModule, networkModule);
    }
  }

  /**
   * Service-level injector returned by ServiceComponentBuilder.build(). It fills a
   * FirebaseMessageReceiver using objects from the root component alone and never touches activity
   * or fragment components.
   */
  private static final class MessageReceiverInjector extends BaseWidget {
    /**
     * The root graph from which all four receiver dependencies are read.
     */
    private final AppComponentImpl appComponent;

    private final MessageReceiverInjector injector = this;

    /**
     * Only the root component reference is kept; no injection work happens until inject(...) is
     * called.
     */
    private MessageReceiverInjector(AppComponentImpl appComponent, Service serviceParam) {
      this.appComponent = appComponent;


    }

    /**
     * Sets four dependencies on the receiver in place and returns the same instance.
     * AppsFlyerManager comes from an accessor whose result is unwrapped with get() and cast. Token
     * storage is passed directly from its accessor, and the notification and Braze helpers come
     * from instance methods on the root component.
     */
    private FirebaseMessageReceiver injectFirebaseMessageReceiver(
        FirebaseMessageReceiver instance) {
      // get() runs at injection time, so the receiver stores the object the provider yields at
      // that moment, not the provider itself.
      FirebaseMessageReceiverInjector.injectAppsFlyerManager(instance,
          (AppsFlyerManager) AppComponentImpl.appsFlyerManagerOf(appComponent).get());
      FirebaseMessageReceiverInjector.injectFirebaseTokenStorage(instance,
          AppComponentImpl.firebaseTokenStorageOf(appComponent));
      // These two helpers come from instance methods on the root component rather than its static
      // accessors, so any construction they involve happens during this call.
      FirebaseMessageReceiverInjector.injectNotificationUtil(instance, appComponent.notificationUtil());
      FirebaseMessageReceiverInjector.injectBrazeHelper(instance, appComponent.brazeHelper());
      return instance;
    }

    /**
     * Entry point for the receiver; the helper's return value is ignored because the helper
     * mutates its argument.
     */
    @Override
    public void inject(FirebaseMessageReceiver fbMessageReceiver) {
      injectFirebaseMessageReceiver(fbMessageReceiver);
    }
  }

  /**
   * Holds references to the root component, the ActivityComponentImpl2 and ActivityComponentImpl
   * above it, and a FragmentComponentImpl; it is constructed with a View and defines no inject
   * methods of its own.
   */
  private static final class ServiceHolder extends BaseDialog {

    private final AppComponentImpl component;

    /**
     * This field is typed ActivityComponentImpl2 even though it is named fragmentComponent; go by
     * the type when tracing where values come from.
     */
    private final ActivityComponentImpl2 fragmentComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * This field holds the FragmentComponentImpl this node sits under, whatever its name suggests.
     */
    private final FragmentComponentImpl viewModelComponent;

    private final ServiceHolder instance = this;

    /**
     * Each of the four parent components must be supplied by the caller; the node creates no
     * components itself.
     */
    private ServiceHolder(
        AppComponentImpl component,
        ActivityComponentImpl2 fragmentComponent,
        ActivityComponentImpl activityComponent,
        FragmentComponentImpl viewModelComponent,
        View viewParam) {
      this.component = component;
      this.fragmentComponent = fragmentComponent;
      this.activityComponent = activityComponent;
      this.viewModelComponent = viewModelComponent;



    }
  }

  /**
   * Builds the service-level injector: service(...) must be called before build(), and each
   * build() creates a new MessageReceiverInjector.
   */
  private static final class ServiceComponentBuilder
      implements app.di.ServiceComponentBuilder {
    /**
     * The root component, passed in at construction and handed on unchanged to every injector this
     * builder creates.
     */
    private final AppComponentImpl appComponent;

    private Service service;

    private ServiceComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Rejects null with a NullPointerException and returns the builder for chaining.
     */
    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Throws IllegalStateException naming Service when service(...) was never called; otherwise
     * returns the new injector typed as BaseWidget.
     */
    @Override
    public BaseWidget build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new MessageReceiverInjector(appComponent, service);
    }
  }

  /**
   * Builds the component created for each ViewModel. Both savedStateHandle(...) and
   * viewModelLifecycle(...) must be set before build(), and the result also keeps the root and the
   * ActivityComponentImpl2 it was created under.
   */
  private static final class LifecycleComponentBuilder
      implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AppComponentImpl appComponent;

    /**
     * The ActivityComponentImpl2 parent, fixed at construction; every LifecycleComponentImpl from
     * this builder shares it.
     */
    private final ActivityComponentImpl2 activityRetainedComponent;

    /**
     * Holds the SavedStateHandle under the field name lifecycle; build() requires it.
     */
    private SavedStateHandle lifecycle;

    /**
     * Holds the ViewModelLifecycle under the field name dependencies; build() requires it.
     */
    private ViewModelLifecycle dependencies;

    private LifecycleComponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl2 activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * A null argument throws immediately, so a missing handle is reported here rather than inside
     * the built component.
     */
    @Override
    public LifecycleComponentBuilder savedStateHandle(SavedStateHandle lifecycle) {
      this.lifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    /**
     * Follows the same null rule as savedStateHandle(...); the two setters may be called in either
     * order.
     */
    @Override
    public LifecycleComponentBuilder viewModelLifecycle(ViewModelLifecycle dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Checks the SavedStateHandle first, so when neither value was set the IllegalStateException
     * names SavedStateHandle. Only when both values are present is a new LifecycleComponentImpl
     * created, typed as BaseFragment.
     */
    @Override
    public BaseFragment build() {
      Preconditions.checkBuilderRequirement(lifecycle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(dependencies, ViewModelLifecycle.class);
      return new LifecycleComponentImpl(appComponent, activityRetainedComponent, lifecycle, dependencies);
    }
  }

  /**
   * Builds a FragmentComponentImpl under an existing ActivityComponentImpl2 and
   * ActivityComponentImpl, so both activity-level components must exist before this builder is
   * constructed.
   */
  private static final class FragmentComponentBuilder
      implements app.di.FragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl2 activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * Set by fragment(...); it stays null until then, and build() throws while it is null.
     */
    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl2 activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // A null fragment throws NullPointerException here; the builder is returned for chaining.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Each call returns a new FragmentComponentImpl typed as BaseScreen; fragment components from
     * the same builder share the same parent objects.
     */
    @Override
    public BaseScreen build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Builds the ActivityComponentImpl for one Activity beneath the given root and
   * ActivityComponentImpl2; the Activity is the only value the caller adds.
   */
  private static final class ActivityComponentBuilder
      implements app.di.ActivityComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl2 activityRetainedComponent;

    /**
     * Null until activity(...) is called, and that setter refuses null.
     */
    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl2 activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException naming Activity if activity(...) was skipped; otherwise returns
     * a new ActivityComponentImpl typed as BaseActivity.
     */
    @Override
    public BaseActivity build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * First child step below the root. It needs only a SavedStateHandleHolder, and its product,
   * ActivityComponentImpl2, is the parent that ActivityComponentBuilder, FragmentComponentBuilder
   * and LifecycleComponentBuilder take.
   */
  private static final class ActivityRetainedComponentBuilder
      implements app.di.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponent;

    /**
     * Stores the SavedStateHandleHolder under the field name moduleDependency.
     */
    private SavedStateHandleHolder moduleDependency;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder throws NullPointerException immediately; the builder is returned for
      // chaining.
      this.moduleDependency = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Returns a new ActivityComponentImpl2 typed as BaseWorker once the holder is set; otherwise
     * throws IllegalStateException naming SavedStateHandleHolder.
     */
    @Override
    public BaseWorker build() {
      Preconditions.checkBuilderRequirement(moduleDependency, SavedStateHandleHolder.class);
      return new ActivityComponentImpl2(appComponent, moduleDependency);
    }
  }

  /**
   * Injects custom views and is typed as BaseView. Each inject overload forwards to a private
   * helper that sets dependencies from the root component, ActivityComponentImpl2 or
   * ActivityComponentImpl.
   */
  private static final class ViewInjectorImpl extends BaseView {
    private final AppComponentImpl component;

    private final ActivityComponentImpl2 activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final ViewInjectorImpl instance = this;

    /**
     * Keeps the three parent references that every helper below reads from.
     */
    private ViewInjectorImpl(AppComponentImpl component,
        ActivityComponentImpl2 activityRetainedComponent,
        ActivityComponentImpl activityComponent, View viewParam) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;



    }

    /**
     * Builds a new FeedbackPrefs on every call from the root component's context, passed through
     * q9.c_2.a. Nothing is cached, so two views injected through this method receive two separate
     * FeedbackPrefs objects.
     */
    private FeedbackPrefs createNetworkHelper() {
      return new FeedbackPrefs(q9.c_2.a(AppComponentImpl.contextOf(component)));
    }

    /**
     * Sets the logo loader, which ActivityComponentImpl returns directly, and the ConfigStore,
     * which comes from the root through get().
     */
    private IxnobexNameLayout injectIxnobexNameLayout(
        IxnobexNameLayout instance) {
      IxnobexNameLayoutInjector.injectLogoLoader(instance,
          ActivityComponentImpl.logoLoaderOf(activityComponent));
      IxnobexNameLayoutInjector.injectConfig(instance,
          (ConfigStore) AppComponentImpl.configStoreOf(component).get());
      return instance;
    }

    /**
     * Six setters. ConfigStore, CartTracking, SharedPreferences, AdvertisingIdProvider and
     * ShoppingCart come from the root, while CartRepository is read from ActivityComponentImpl2.
     */
    private CartOverviewView injectCartOverviewView(CartOverviewView instance) {
      CartOverviewViewInjector.injectConfigStore(instance,
          (ConfigStore) AppComponentImpl.configStoreOf(component).get());
      CartOverviewViewInjector.injectCartTracking(instance,
          (CartTracking) AppComponentImpl.cartTrackingOf(component).get());
      CartOverviewViewInjector.injectSharedPreferences(instance,
          (SharedPreferences) AppComponentImpl.sharedPreferencesOf(component).get());
      CartOverviewViewInjector.injectAdvertisingIdProvider(instance,
          (AdvertisingIdProvider) AppComponentImpl.advertisingIdProviderOf(component).get());
      CartOverviewViewInjector.injectShoppingCart(instance,
          (ShoppingCart) AppComponentImpl.shoppingCartOf(component).get());
      // The repository comes from the ActivityComponentImpl2 this injector was built under, not
      // from the root component.
      CartOverviewViewInjector.injectCartRepository(instance,
          (CartRepository) ActivityComponentImpl2.cartRepositoryOf(activityRetainedComponent).get());
      return instance;
    }

    /**
     * Only the AdvertisingIdProvider is set on a DetailTabView.
     */
    private DetailTabView injectDetailTabView(DetailTabView instance) {
      DetailTabViewInjector.injectAdvertisingIdProvider(instance,
          (AdvertisingIdProvider) AppComponentImpl.advertisingIdProviderOf(component).get());
      return instance;
    }

    /**
     * Each injection receives a fresh FeedbackPrefs from createNetworkHelper().
     */
    private HomeTabBottomView injectHomeTabBottomView(HomeTabBottomView instance) {
      HomeTabBottomViewInjector.injectFeedbackPrefs(instance, createNetworkHelper());
      return instance;
    }

    /**
     * Sets the advertising id provider and the login status checker, both resolved through get()
     * on the root component's accessors.
     */
    private NativeHomeView injectNativeHomeView(NativeHomeView instance) {
      NativeHomeInjector.injectAdvertisingIdProvider(instance,
          (AdvertisingIdProvider) AppComponentImpl.advertisingIdProviderOf(component).get());
      NativeHomeInjector.injectLoginStatusChecker(instance,
          (LoginStatusChecker) AppComponentImpl.loginStatusCheckerOf(component).get());
      return instance;
    }

    /**
     * Sets five dependencies. Screen tracking comes from ActivityComponentImpl, the session
     * controller from an instance method on the root, and the other three through root accessors
     * and get().
     */
    private RecommendationsListView injectRecommendationsListView(
        RecommendationsListView instance) {
      RecommendationsListViewInjector.injectSessionClientProvider(instance,
          (SessionClientProvider) AppComponentImpl.sessionClientProviderOf(component).get());
      // The screen tracker is returned directly by the activity-level accessor; no get() call is
      // involved.
      RecommendationsListViewInjector.injectScreenTracker(instance,
          ActivityComponentImpl.screenTrackerOf(activityComponent));
      RecommendationsListViewInjector.injectSessionController(instance, component.sessionController());
      RecommendationsListViewInjector.injectAdvertisingIdProvider(instance,
          (AdvertisingIdProvider) AppComponentImpl.advertisingIdProviderOf(component).get());
      RecommendationsListViewInjector.injectUrlManager(instance,
          (UrlManager) AppComponentImpl.urlManagerOf(component).get());
      return instance;
    }

    /**
     * Only the UrlManager is set.
     */
    private SearchHomeView injectSearchHomeView(SearchHomeView instance) {
      SearchHomeViewInjector.injectUrlManager(instance,
          (UrlManager) AppComponentImpl.urlManagerOf(component).get());
      return instance;
    }

    /**
     * The search state is read from ActivityComponentImpl2 without get(). Toggle state, the search
     * parameter manager and the pet profile provider go through root accessors and get().
     */
    private SearchResultView injectSearchResultView(SearchResultView instance) {
      SearchResultViewInjector.injectSearchState(instance,
          ActivityComponentImpl2.searchStateOf(activityRetainedComponent));
      SearchResultViewInjector.injectToggleState(instance,
          (ToggleState) AppComponentImpl.toggleStateOf(component).get());
      SearchResultViewInjector.injectSearchParamManager(instance,
          (SearchParamManager) AppComponentImpl.searchParamManagerOf(component).get());
      SearchResultViewInjector.injectPetProfileProvider(instance,
          (PetProfileProvider) AppComponentImpl.petProfileProviderOf(component).get());
      return instance;
    }

    /**
     * Each inject overload in this class runs its helper for its side effects and ignores the
     * returned instance, because the helper mutates the argument.
     */
    @Override
    public void inject(HomeTabBottomView homeTabBottomView) {
      injectHomeTabBottomView(homeTabBottomView);
    }

    @Override
    public void inject(RecommendationsListView recommendationsListView) {
      injectRecommendationsListView(recommendationsListView);
    }

    @Override
    public void inject(ProductDetailView productDetailView) {
      // ProductDetailView has no members to inject.
    }

    @Override
    public void inject(SearchResultView searchResultView) {
      injectSearchResultView(searchResultView);
    }

    @Override
    public void inject(DetailTabView detailTabView) {
      injectDetailTabView(detailTabView);
    }

    @Override
    public void inject(SearchHomeView searchHomeView) {
      injectSearchHomeView(searchHomeView);
    }

    @Override
    public void inject(NativeHomeView nativeHomeView) {
      injectNativeHomeView(nativeHomeView);
    }

    @Override
    public void inject(IxnobexNameLayout ixnobexNameLayout) {
      injectIxnobexNameLayout(ixnobexNameLayout);
    }

    @Override
    public void inject(CartOverviewView cartOverviewView) {
      injectCartOverviewView(cartOverviewView);
    }
  }

  /**
   * Fragment-level injector typed as BaseScreen and created by FragmentComponentBuilder. Its
   * private helpers set dependencies on specific fragment and dialog types. They combine root
   * objects, retained state from ActivityComponentImpl2, activity helpers from
   * ActivityComponentImpl, and some objects created fresh on each injection.
   */
  private static final class FragmentComponentImpl extends BaseScreen {
    private final AppComponentImpl component;

    private final ActivityComponentImpl2 activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl instance = this;

    /**
     * Stores the three parents that every helper below reads from.
     */
    private FragmentComponentImpl(AppComponentImpl component,
        ActivityComponentImpl2 activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragmentParam) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Builds a new NativeHomeHelper on every call from fourteen constructor arguments. Ten are
     * unwrapped with get() from root accessors, and the logo loader and navigator come from
     * ActivityComponentImpl. Device info comes from an instance method on the root, and
     * notification settings come directly from an accessor. The argument order must match the
     * NativeHomeHelper constructor's parameter order.
     */
    private NativeHomeHelper createNativeHomeHelper() {
      return new NativeHomeHelper((CountryManager) AppComponentImpl.countryManagerOf(component).get(),
          (ConfigRepository) AppComponentImpl.configRepositoryOf(component).get(),
          (SharedPreferences) AppComponentImpl.sharedPreferencesOf(component).get(),
          (ShoppingCart) AppComponentImpl.shoppingCartOf(component).get(),
          (DataSourceFactory) AppComponentImpl.dataSourceFactoryOf(component).get(),
          ActivityComponentImpl.logoLoaderOf(activityComponent),
          (MelvarelEventTracker) AppComponentImpl.melvarelEventTrackerOf(component).get(),
          (InboxManager) AppComponentImpl.inboxManagerOf(component).get(), component.deviceInfo(),
          ActivityComponentImpl.navigatorOf(activityComponent),
          (RouterHandler) AppComponentImpl.routerHandlerOf(component).get(),
          (FeatureConfig) AppComponentImpl.featureConfigOf(component).get(),
          AppComponentImpl.notificationSettingsOf(component),
          (DataSourceCache) AppComponentImpl.dataSourceCacheOf(component).get());
    }

    /**
     * Creates a new HomePrefs wrapping the root's SharedPreferences on every call.
     */
    private HomePrefs createHomePrefs() {
      return new HomePrefs((SharedPreferences) AppComponentImpl.sharedPreferencesOf(component).get());
    }

    /**
     * Uses the same construction as ViewInjectorImpl.createNetworkHelper(): a new FeedbackPrefs
     * built from the root context passed through q9.c_2.a.
     */
    private FeedbackPrefs createCoreHelper() {
      return new FeedbackPrefs(q9.c_2.a(AppComponentImpl.contextOf(component)));
    }

    /**
     * Sets seven dependencies on a CampaignFragment. The activity navigator and the deep-linking
     * helper are the two taken from ActivityComponentImpl, and both are unwrapped with get(),
     * unlike the logo loader used elsewhere.
     */
    private CampaignFragment injectCampaignActivity(CampaignFragment instance) {
      CampaignFragmentInjector.injectCountryManager(instance,
          (CountryManager) AppComponentImpl.countryManagerOf(component).get());
      CampaignFragmentInjector.injectConfigStore(instance,
          (ConfigStore) AppComponentImpl.configStoreOf(component).get());
      CampaignFragmentInjector.injectDataSourceFactory(instance,
          (DataSourceFactory) AppComponentImpl.dataSourceFactoryOf(component).get());
      CampaignFragmentInjector.injectSessionClientProvider(instance,
          (SessionClientProvider) AppComponentImpl.sessionClientProviderOf(component).get());
      CampaignFragmentInjector.injectActivityNavigator(instance,
          (ActivityNavigator) ActivityComponentImpl.activityNavigatorOf(activityComponent).get());
      CampaignFragmentInjector.injectRouterHandler(instance,
          (RouterHandler) AppComponentImpl.routerHandlerOf(component).get());
      CampaignFragmentInjector.injectDeepLinkingActivityHelper(instance,
          (DeepLinkingActivityHelper) ActivityComponentImpl.deepLinkingActivityHelperOf(activityComponent).get());
      return instance;
    }

    /**
     * Only the logo loader from ActivityComponentImpl is set.
     */
    private BannerFragment injectBannerFragment(BannerFragment instance) {
      BannerFragmentInjector.injectLogoLoader(instance, ActivityComponentImpl.logoLoaderOf(activityComponent));
      return instance;
    }

    /**
     * The widest cart injection, with twenty setter calls. CartManager and CartRepository come
     * from ActivityComponentImpl2 and CartHelper from ActivityComponentImpl. A ProductTileHelper
     * comes from createProductTileHelper(), the logger is read directly, and the rest are root
     * objects fetched through get().
     */
    private CartFragment injectCartActivity(CartFragment instance) {
      CartFragmentInjector.injectConfigStore(instance,
          (ConfigStore) AppComponentImpl.configStoreOf(component).get());
      CartFragmentInjector.injectCountryManager(instance,
          (CountryManager) AppComponentImpl.countryManagerOf(component).get());
      CartFragmentInjector.injectFeatureConfig(instance,
          (FeatureConfig) AppComponentImpl.featureConfigOf(component).get());
      CartFragmentInjector.injectLoginStatusChecker(instance,
          (LoginStatusChecker) AppComponentImpl.loginStatusCheckerOf(component).get());
      // The logger accessor returns its value directly, so no cast or get() is needed here.
      CartFragmentInjector.injectLogger(instance, AppComponentImpl.loggerOf(component));
      CartFragmentInjector.injectCustomerSettingsData(instance,
          (CustomerSettingsData) AppComponentImpl.customerSettingsDataOf(component).get());
      CartFragmentInjector.injectSharedPreferences(instance,
          (SharedPreferences) AppComponentImpl.sharedPreferencesOf(component).get());
      CartFragmentInjector.injectCartHelper(instance, ActivityComponentImpl.cartHelperOf(activityComponent));
      CartFragmentInjector.injectCustomerProfileManager(instance,
          (CustomerProfileManager) AppComponentImpl.customerProfileManagerOf(component).get());
      // CartManager is returned directly by its accessor, while CartRepository further down is
      // unwrapped with get().
      CartFragmentInjector.injectCartManager(instance,
          ActivityComponentImpl2.cartManagerOf(activityRetainedComponent));
      CartFragmentInjector.injectDataSourceFactory(instance,
          (DataSourceFactory) AppComponentImpl.dataSourceFactoryOf(component).get());
      CartFragmentInjector.injectPageTracker(instance,
          (PageTracker) AppComponentImpl.pageTrackerOf(component).get());
      CartFragmentInjector.injectCartTracking(instance,
          (CartTracking) AppComponentImpl.cartTrackingOf(component).get());
      // The tile helper is produced by a call made during this injection, not taken from an
      // accessor.
      CartFragmentInjector.injectProductTileHelper(instance, createProductTileHelper());
      CartFragmentInjector.injectSessionClientProvider(instance,
          (SessionClientProvider) AppComponentImpl.sessionClientProviderOf(component).get());
      CartFragmentInjector.injectMelvarelEventTracker(instance,
          (MelvarelEventTracker) AppComponentImpl.melvarelEventTrackerOf(component).get());
      CartFragmentInjector.injectAdvertisingIdProvider(instance,
          (AdvertisingIdProvider) AppComponentImpl.advertisingIdProviderOf(component).get());
      CartFragmentInjector.injectUrlManager(instance,
          (UrlManager) AppComponentImpl.urlManagerOf(component).get());
      CartFragmentInjector.injectRouterHandler(instance,
          (RouterHandler) AppComponentImpl.routerHandlerOf(component).get());
      CartFragmentInjector.injectCartRepository(instance,
          (CartRepository) ActivityComponentImpl2.cartRepositoryOf(activityRetainedComponent).get());
      return instance;
    }

    /**
     * Sets five dependencies on the consent dialog. The screen tracker comes from
     * ActivityComponentImpl and the session controller from the root's instance method.
     */
    private ConsentDialog injectConsentDialog(ConsentDialog instance) {
      ConsentDialogInjector.injectConfigStore(instance,
          (ConfigStore) AppComponentImpl.configStoreOf(component).get());
      ConsentDialogInjector.injectCountryManager(instance,
          (CountryManager) AppComponentImpl.countryManagerOf(component).get());
      ConsentDialogInjector.injectScreenTracker(instance, ActivityComponentImpl.screenTrackerOf(activityComponent));
      ConsentDialogInjector.injectSessionController(instance, component.sessionController());
      ConsentDialogInjector.injectAdvertisingIdProvider(instance,
          (AdvertisingIdProvider) AppComponentImpl.advertisingIdProviderOf(component).get());
      return instance;
    }

    /**
     * Receives the root's context helper directly, plus a screen tracker from
     * ActivityComponentImpl and the root's session controller.
     */
    private OneTrustFragment injectOneTrustFragment(OneTrustFragment instance) {
      OneTrustFragmentInjector.injectContextHelper(instance, AppComponentImpl.contextHelperOf(component));
      OneTrustFragmentInjector.injectScreenTracker(instance,
          ActivityComponentImpl.screenTrackerOf(activityComponent));
      OneTrustFragmentInjector.injectSessionController(instance, component.sessionController());
      return instance;
    }

    /**
     * Sets six dependencies; the image picker is the only one taken from ActivityComponentImpl.
     */
    private CreateProfileFragment injectCreateProfile(CreateProfileFragment instance) {
      CreateProfileFragmentInjector.injectCountryManager(instance,
          (CountryManager) AppComponentImpl.countryManagerOf(component).get());
      CreateProfileFragmentInjector.injectConfigStore(instance,
          (ConfigStore) AppComponentImpl.configStoreOf(component).get());
      CreateProfileFragmentInjector.injectPageTracker(instance,
          (PageTracker) AppComponentImpl.pageTrackerOf(component).get());
      CreateProfileFragmentInjector.injectImagePicker(instance,
          ActivityComponentImpl.imagePickerOf(activityComponent));
      CreateProfileFragmentInjector.injectSessionClientProvider(instance,
          (SessionClientProvider) AppComponentImpl.sessionClientProviderOf(component).get());
      CreateProfileFragmentInjector.injectUrlManager(instance,
          (UrlManager) AppComponentImpl.urlManagerOf(component).get());
      return instance;
    }

    /**
     * Only the description renderer from ActivityComponentImpl is set.
     */
    private DescriptionFragment injectPdpDescription(DescriptionFragment instance) {
      DescriptionFragmentInjector.injectDescriptionRenderer(instance,
          ActivityComponentImpl.descriptionRendererOf(activityComponent));
      return instance;
    }

    /**
     * Fourteen setters for the details fragment, overlapping heavily with the cart injection. It
     * also takes CartManager from ActivityComponentImpl2, CartHelper and the product tracker from
     * ActivityComponentImpl, and a ProductTileHelper from createProductTileHelper().
     */
    private DetailsFragment injectPdpDetails(DetailsFragment instance) {
      DetailsFragmentInjector.injectConfigStore(instance,
          (ConfigStore) AppComponentImpl.configStoreOf(component).get());
      DetailsFragmentInjector.injectLogger(instance, AppComponentImpl.loggerOf(component));
      DetailsFragmentInjector.injectCustomerSettingsData(instance,
          (CustomerSettingsData) AppComponentImpl.customerSettingsDataOf(component).get());
      DetailsFragmentInjector.injectCountryManager(instance,
          (CountryManager) AppComponentImpl.countryManagerOf(component).get());
      DetailsFragmentInjector.injectLoginStatusChecker(instance,
          (LoginStatusChecker) AppComponentImpl.loginStatusCheckerOf(component).get());
      DetailsFragmentInjector.injectSharedPreferences(instance,
          (SharedPreferences) AppComponentImpl.sharedPreferencesOf(component).get());
      DetailsFragmentInjector.injectCartHelper(instance, ActivityComponentImpl.cartHelperOf(activityComponent));
      DetailsFragmentInjector.injectCartManager(instance,
          ActivityComponentImpl2.cartManagerOf(activityRetainedComponent));
      DetailsFragmentInjector.injectPageTracker(instance,
          (PageTracker) AppComponentImpl.pageTrackerOf(component).get());
      DetailsFragmentInjector.injectProductTileHelper(instance, createProductTileHelper());
      DetailsFragmentInjector.injectCartTracking(instance,
          (CartTracking) AppComponentImpl.cartTrackingOf(component).get());
      DetailsFragmentInjector.injectUrlManager(instance,
          (UrlManager) AppComponentImpl.urlManagerOf(component).get());
      DetailsFragmentInjector.injectProductTracker(instance,
          ActivityComponentImpl.productTrackerOf(activityComponent));
      // The data source provider is obtained at injection time by passing the root's data
      // providers to the static DataSourceProviderFactory.dataSourceProvider(...).
      DetailsFragmentInjector.injectDataSourceProvider(instance,
          DataSourceProviderFactory.dataSourceProvider(AppComponentImpl.dataProvidersOf(component)));
      return instance;
    }

    /**
     * Sets ConfigStore and UrlManager, both from the root.
     */
    private ConfirmationFragment injectInAppConfirmation(ConfirmationFragment instance) {
      ConfirmationFragmentInjector.injectConfigStore(instance,
          (ConfigStore) AppComponentImpl.configStoreOf(component).get());
      ConfirmationFragmentInjector.injectUrlManager(instance,
          (UrlManager) AppComponentImpl.urlManagerOf(component).get());
      return instance;
    }

    /**
     * Sets four dependencies; the FeedbackPrefs comes from createCoreHelper(), so each injection
     * builds a new one.
     */
    private InAppFeedbackFragment injectInAppFeedback(InAppFeedbackFragment instance) {
      InAppFeedbackFragmentInjector.injectCountryManager(instance,
          (CountryManager) AppComponentImpl.countryManagerOf(component).get());
      InAppFeedbackFragmentInjector.injectConfigStore(instance,
          (ConfigStore) AppComponentImpl.configStoreOf(component).get());
      InAppFeedbackFragmentInjector.injectSessionClientProvider(instance,
          (SessionClientProvider) AppComponentImpl.sessionClientProviderOf(component).get());
      InAppFeedbackFragmentInjector.injectFeedbackPrefs(instance, createCoreHelper());
      return instance;
    }

    /**
     * Only the ConfigStore is set.
     */
    private ProductInfoFragment injectProductInfoFragment(ProductInfoFragment instance) {
      ProductInfoFragmentInjector.injectConfigStore(instance,
          (ConfigStore) AppComponentImpl.configStoreOf(component).get());
      return instance;
    }

    /**
     * Sets nine dependencies. The category repository and the favourites manager come from
     * ActivityComponentImpl2; the repository is returned directly, while the manager is unwrapped
     * with get().
     */
    private LevelThreeFragment injectLevelThree(LevelThreeFragment instance) {
      LevelThreeFragmentInjector.injectConfigStore(instance,
          (ConfigStore) AppComponentImpl.configStoreOf(component).get());
      LevelThreeFragmentInjector.injectCountryManager(instance,
          (CountryManager) AppComponentImpl.countryManagerOf(component).get());
      LevelThreeFragmentInjector.injectCategoryRepository(instance,
          ActivityComponentImpl2.categoryRepositoryOf(activityRetainedComponent));
      LevelThreeFragmentInjector.injectFavouritesManager(instance,
          (FavouritesManager) ActivityComponentImpl2.favouritesManagerOf(activityRetainedComponent).get());
      LevelThreeFragmentInjector.injectSessionClientProvider(instance,
          (SessionClientProvider) AppComponentImpl.sessionClientProviderOf(component).get());
      LevelThreeFragmentInjector.injectSearchAdobeTracking(instance,
          (SearchAdobeTracking) AppComponentImpl.searchAdobeTrackingOf(component).get());
      LevelThreeFragmentInjector.injectSessionController(instance, component.sessionController());
      LevelThreeFragmentInjector.injectUrlManager(instance,
          (UrlManager) AppComponentImpl.urlManagerOf(component).get());
      LevelThreeFragmentInjector.injectDataSourceFactory(instance,
          (DataSourceFactory) AppComponentImpl.dataSourceFactoryOf(component).get());
      return instance;
    }

    /**
     * Only the root's context helper is set, the same wiring used for SubcategoriesFragment below.
     */
    private CategoriesFragment injectMagazineCategories(CategoriesFragment instance) {
      CategoriesFragmentInjector.injectContextHelper(instance, AppComponentImpl.contextHelperOf(component));
      return instance;
    }

    /**
     * Wired the same way as CategoriesFragment: a single context helper from the root.
     */
    private SubcategoriesFragment injectMagazineSubcategories(SubcategoriesFragment instance) {
      SubcategoriesFragmentInjector.injectContextHelper(instance, AppComponentImpl.contextHelperOf(component));
      return instance;
    }

    /**
     * The largest injection here, with thirty-one setter calls. CategoryRepository, HomeState and
     * SearchState come from ActivityComponentImpl2, and CartHelper, ActivityNavigator and the
     * deep-linking helper from ActivityComponentImpl. NativeHomeHelper, CategoryMapper and
     * HomePrefs are built new on each injection, and the rest come from the root.
     */
    private NativeHomeFragment injectNativeHomeTab(NativeHomeFragment instance) {
      NativeHomeFragmentInjector.injectConfigStore(instance,
          (ConfigStore) AppComponentImpl.configStoreOf(component).get());
      NativeHomeFragmentInjector.injectCountryManager(instance,
          (CountryManager) AppComponentImpl.countryManagerOf(component).get());
      NativeHomeFragmentInjector.injectLoginStatusChecker(instance,
          (LoginStatusChecker) AppComponentImpl.loginStatusCheckerOf(component).get());
      NativeHomeFragmentInjector.injectLogger(instance, AppComponentImpl.loggerOf(component));
      NativeHomeFragmentInjector.injectCustomerSettingsData(instance,
          (CustomerSettingsData) AppComponentImpl.customerSettingsDataOf(component).get());
      NativeHomeFragmentInjector.injectSharedPreferences(instance,
          (SharedPreferences) AppComponentImpl.sharedPreferencesOf(component).get());
      NativeHomeFragmentInjector.injectCartHelper(instance, ActivityComponentImpl.cartHelperOf(activityComponent));
      NativeHomeFragmentInjector.injectCustomerProfileManager(instance,
          (CustomerProfileManager) AppComponentImpl.customerProfileManagerOf(component).get());
      // createNativeHomeHelper() constructs a new helper, so every NativeHomeFragment gets its own
      // instance built from the root and activity objects.
      NativeHomeFragmentInjector.injectNativeHomeHelper(instance, createNativeHomeHelper());
      NativeHomeFragmentInjector.injectFeatureAvailability(instance,
          (FeatureAvailability) AppComponentImpl.featureAvailabilityOf(component).get());
      NativeHomeFragmentInjector.injectCategoryRepository(instance,
          ActivityComponentImpl2.categoryRepositoryOf(activityRetainedComponent));
      // The data source provider is built the same way as in injectPdpDetails, from the root's
      // data providers through the static factory.
      NativeHomeFragmentInjector.injectDataSourceProvider(instance,
          DataSourceProviderFactory.dataSourceProvider(AppComponentImpl.dataProvidersOf(component)));
      // A new CategoryMapper is created with no arguments for each fragment.
      NativeHomeFragmentInjector.injectCategoryMapper(instance, new CategoryMapper());
      NativeHomeFragmentInjector.injectPageTracker(instance,
          (PageTracker) AppComponentImpl.pageTrackerOf(component).get());
      NativeHomeFragmentInjector.injectCartTracking(instance,
          (CartTracking) AppComponentImpl.cartTrackingOf(component).get());
      NativeHomeFragmentInjector.injectSessionClientProvider(instance,
          (SessionClientProvider) AppComponentImpl.sessionClientProviderOf(component).get());
      NativeHomeFragmentInjector.injectHomeBannerHelper(instance, createHomeBannerHelper());
      NativeHomeFragmentInjector.injectSessionController(instance, component.sessionController());
      NativeHomeFragmentInjector.injectAdvertisingIdProvider(instance,
          (AdvertisingIdProvider) AppComponentImpl.advertisingIdProviderOf(component).get());
      NativeHomeFragmentInjector.injectVersionInfo(instance,
          (VersionInfo) AppComponentImpl.versionInfoOf(component).get());
      NativeHomeFragmentInjector.injectActivityNavigator(instance,
          (ActivityNavigator) ActivityComponentImpl.activityNavigatorOf(activityComponent).get());
      NativeHomeFragmentInjector.injectUrlManager(instance,
          (UrlManager) AppComponentImpl.urlManagerOf(component).get());
      NativeHomeFragmentInjector.injectDeepLinkingActivityHelper(instance,
          (DeepLinkingActivityHelper) ActivityComponentImpl.deepLinkingActivityHelperOf(activityComponent).get());
      // The feature introduction controller comes from an instance method on the root, like the
      // session controller above.
      NativeHomeFragmentInjector.injectFeatureIntroductionController(instance,
          component.featureIntroductionController());
      // A new HomePrefs is created over the root's SharedPreferences for this fragment.
      NativeHomeFragmentInjector.injectHomePrefs(instance, createHomePrefs());
      // Home state and the search state below are both read from ActivityComponentImpl2 without
      // get().
      NativeHomeFragmentInjector.injectHomeState(instance,
          ActivityComponentImpl2.homeStateOf(activityRetainedComponent));
      NativeHomeFragmentInjector.injectShoppingCart(instance,
          (ShoppingCart) AppComponentImpl.shoppingCartOf(component).get());
      NativeHomeFragmentInjector.injectDataSourceFactory(instance,
          (DataSourceFactory) AppComponentImpl.dataSourceFactoryOf(component).get());
      NativeHomeFragmentInjector.injectVariantCache(instance,
          (VariantCache) AppComponentImpl.variantCacheOf(component).get());
      NativeHomeFragmentInjector.injectFeatureConfig(instance,
          (FeatureConfig) AppComponentImpl.featureConfigOf(component).get());
      NativeHomeFragmentInjector.injectSearchState(instance,
          ActivityComponentImpl2.searchStateOf(activityRetainedComponent));
      return instance;
    }

    /**
     * Only the login helper from ActivityComponentImpl is set.
     */
    private NativeLoginFragment injectNativeLogin(NativeLoginFragment instance) {
      NativeLoginFragmentInjector.injectLoginHelper(instance, ActivityComponentImpl.loginHelperOf(activityComponent));
      return instance;
    }

    /**
     * Sets four dependencies; the onboarding navigator is the only one taken from
     * ActivityComponentImpl.
     */
    private OnboardingDorriLioFragment injectOnboardingDorriLio(
        OnboardingDorriLioFragment instance) {
      OnboardingDorriLioFragmentInjector.injectSharedPreferences(instance,
          (SharedPreferences) AppComponentImpl.sharedPreferencesOf(component).get());
      OnboardingDorriLioFragmentInjector.injectCountryManager(instance,
          (CountryManager) AppComponentImpl.countryManagerOf(component).get());
      OnboardingDorriLioFragmentInjector.injectOnboardingNavigator(instance,
          ActivityComponentImpl.onboardingNavigatorOf(activityComponent));
      OnboardingDorriLioFragmentInjector.injectAdvertisingIdProvider(instance,
          (AdvertisingIdProvider) AppComponentImpl.advertisingIdProviderOf(component).get());
      return instance;
    }

    /**
     * The deep-linking helper comes from ActivityComponentImpl through get(), and the overlay
     * tracking object is a new OverlayMediaTrackingImpl for each dialog.
     */
    private OverlayMediaDialogFragment injectOverlayMediaDialog(
        OverlayMediaDialogFragment instance) {
      OverlayMediaDialogFragment_MembersInjector.injectDeepLinkingActivityHelper(instance,
          (DeepLinkingActivityHelper) ActivityComponentImpl.deepLinkingActivityHelperOf(activityComponent).get());
      OverlayMediaDialogFragment_MembersInjector.injectOverlayMediaTracking(instance, new OverlayMediaTrackingImpl());
      return instance;
    }

    /**
     * Eleven setters. The cart helper and product tracker come from ActivityComponentImpl and the
     * logger directly from the root; the rest come through root accessors and get().
     */
    private PetDetailFragment injectPetDetail(PetDetailFragment instance) {
      PetDetailFragmentInjector.injectLoginStatusChecker(instance,
          (LoginStatusChecker) AppComponentImpl.loginStatusCheckerOf(component).get());
      PetDetailFragmentInjector.injectConfigStore(instance,
          (ConfigStore) AppComponentImpl.configStoreOf(component).get());
      PetDetailFragmentInjector.injectCountryManager(instance,
          (CountryManager) AppComponentImpl.countryManagerOf(component).get());
      PetDetailFragmentInjector.injectLogger(instance, AppComponentImpl.loggerOf(component));
      PetDetailFragmentInjector.injectCustomerSettingsData(instance,
          (CustomerSettingsData) AppComponentImpl.customerSettingsDataOf(component).get());
      PetDetailFragmentInjector.injectSharedPreferences(instance,
          (SharedPreferences) AppComponentImpl.sharedPreferencesOf(component).get());
      PetDetailFragmentInjector.injectCartHelper(instance, ActivityComponentImpl.cartHelperOf(activityComponent));
      PetDetailFragmentInjector.injectSessionClientProvider(instance,
          (SessionClientProvider) AppComponentImpl.sessionClientProviderOf(component).get());
      PetDetailFragmentInjector.injectAdvertisingIdProvider(instance,
          (AdvertisingIdProvider) AppComponentImpl.advertisingIdProviderOf(component).get());
      PetDetailFragmentInjector.injectProductTracker(instance,
          ActivityComponentImpl.productTrackerOf(activityComponent));
      PetDetailFragmentInjector.injectUrlManager(instance,
          (UrlManager) AppComponentImpl.urlManagerOf(component).get());
      return instance;
    }

    /**
     * Injects a PetListFragment with six dependencies; the cart helper is the only one taken from
     * ActivityComponentImpl.
     */
    private PetListFragment injectSearchResultHelper(PetListFragment instance) {
      PetListFragmentInjector.injectLoginStatusChecker(instance,
          (LoginStatusChecker) AppComponentImpl.loginStatusCheckerOf(component).get());
      PetListFragmentInjector.injectConfigStore(instance,
          (ConfigStore) AppComponentImpl.configStoreOf(component).get());
      PetListFragmentInjector.injectCartHelper(instance, ActivityComponentImpl.cartHelperOf(activityComponent));
      PetListFragmentInjector.injectPetProfileProvider(instance,
          (PetProfileProvider) AppComponentImpl.petProfileProviderOf(component).get());
      PetListFragmentInjector.injectPageTracker(instance,
          (PageTracker) AppComponentImpl.pageTrackerOf(component).get());
      PetListFragmentInjector.injectSessionClientProvider(instance,
          (SessionClientProvider) AppComponentImpl.sessionClientProviderOf(component).get());
      return instance;
    }
  }
}
