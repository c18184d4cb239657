/*
 * Wires the app's dependency graph. Small builders each collect one required input (a Service,
 * Fragment, Activity or SavedStateHandleHolder) and pass it, with their parent components, to a
 * new component object. FeatureSubcomponentImpl holds one Provider per view model and per
 * data-layer piece. Its constructor fills these in four init steps, and each Provider is a
 * SwitchingProvider whose numeric id picks the binding to build. Repositories, data sources and
 * services are wrapped in DoubleCheck so one instance is shared per subcomponent, while view model
 * providers stay bare. The view model providers are published under string keys, and private
 * helper methods assemble objects from instances fetched through AppComponentImpl and
 * ActivityComponentImpl2.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import tracking.RenroRaKeys;
import app.tracking.ProductTrackingFormatter;
import app.tracking.AppCartTracker;
import contextapi.ConfigStore;
import app.locale.CountryManager;
import app.locale.LocaleSwitcher;
import logout.CommonLogoutUseCase;
import logout.LogoutUseCase;
import logout.LogoutTagHolder;
import customer.CustomerSettingsData;
import app.cohort.CustomerProfileManager;
import app.petprofile.PetProfileProvider;
import app.auth.AuthDataSource;
import app.url.UrlManager;
import security.GarsatiaManager;
import fraudfactory.GarsatiaManagerFactory;
import app.melvarel.MelvarelEventTracker;
import app.onboarding2.OnboardingStore;
import app.tracking2.PageTracker;
import app.appsflyer.AppsFlyerManager;
import app.util2.AdvertisingIdProvider;
import app.consent.ConsentManager;
import tracking3.BackendTracker;
import display.ScreenInfoProvider;
import app.search.ui.SearchTracking;
import app.search.ui.SearchResultsPaths;
import app.reorder.tracking.ReorderTracking;
import validation.Validator;
import titled.TitledModelRepository;
import renrora.RenroRaRepository;
import providers.ContentfulClientFactory;
import providers.LocaleTagFactory;
import providers.TitledModelFactory;
import de.belvevel.lib.presentation.contentful.featureintroduction.FeatureIntroductionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.belvevel.lib.presentation.contentful.renrora.RenroRaViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.belvevel.lib.presentation.contentful.renrora.resolver.OverlayMediaQueryResolver;
import de.belvevel.lib.presentation.contentful.marketingbanner.MarketingCouponBannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.belvevel.lib.presentation.contentful.marketingbanner.data.MarketingCouponBannerContentfulData;
import de.belvevel.lib.presentation.contentful.marketingbanner.repository.MarketingCouponBannerRepositoryImpl;
import de.belvevel.lib.presentation.search.searchresult.SearchSuggestionsProvider;
import content.ContentPageTagHolder;
import content.ContentListTagHolder;
import content.ContentDetailTagHolder;
import content.ContentTeaserTagHolder;
import content.ContentCarouselTagHolder;
import content.ContentOverlayTagHolder;
import icon.IconTagHolder;
import home.HomeTagHolder;
import dashboard.DashboardTagHolder;
import cart.CartTagHolder;
import deeplink.DeepLinkTagHolder;
import login.LoginTagHolder;
import magazine.MagazineTagHolder;
import notificationcenter.NotificationTagHolder1;
import notificationcenter.NotificationTagHolder2;
import onboarding.OnboardingPetTagHolder;
import pushsettings.PushSettingsTagHolder;
import dorrilio.DorriLioTagHolder;
import consent.ConsentTagHolder;
import registration.RegistrationTagHolder;
import reorder.ReorderTagHolder;
import autosuggest.AutosuggestTagHolder;
import categoryfilter.CategoryFilterTagHolder;
import searchfilter.SearchFilterTagHolder;
import app.filter.FilterKeys;
import app.gamification.NetworkTags;
import gamification.GamificationTagHolder;
import reviewfilter.ReviewsLogTag;
import app.config2.TrackingTags;
import almelix.AlmeLixTagHolder;
import savedproducts.SavedProductsTagHolder;

import java.util.Map;

/**
 * Holds only nested builder and component classes. The outer class is abstract and has no members
 * of its own, so nothing of this type is created directly.
 */
public abstract class DaggerAppComponent {

  /**
   * Collects the Service for a service-level component. The builder can be reused: each build call
   * returns a new MessageReceiverInjector for the last Service that was set.
   */
  private static final class ServiceComponentBuilder implements app.di.ServiceComponentBuilder {
    /**
     * Parent component handed to every object this builder builds. It is fixed when the builder is
     * created.
     */
    private final AppComponentImpl appComponent;

    private Service service;

    @Override
    public ServiceComponentBuilder service(Service service) {
      // checkNotNull rejects a null Service here at the setter, so the failure shows at the call
      // site and not later in build.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public BaseWidget build() {
      // Throws if service(...) was never called, so no component can be built without its Service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new MessageReceiverInjector(appComponent, service);
    }

    /**
     * Private constructor: only code inside DaggerAppComponent can create this builder, and it
     * always supplies the parent component.
     */
    private ServiceComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Collects the Fragment for a fragment-level component. It carries the app, retained and
   * activity components so the built object can reach bindings from all three.
   */
  private static final class FragmentComponentBuilder implements app.di.FragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl2 activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private Fragment fragment;

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // A null Fragment is refused at once; calling the setter again replaces the earlier
      // Fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public BaseScreen build() {
      // Same guard as the other builders: build throws if fragment(...) was skipped.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Argument order follows the FragmentComponentImpl constructor: app, retained, activity,
      // then the fragment. Each call builds a new component.
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }

    private FragmentComponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl2 activityRetainedComponent, ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }
  }

  /**
   * Collects the Activity for an activity-level component. The app and retained components come
   * from whoever creates the builder; the caller supplies only the Activity.
   */
  private static final class ActivityComponentBuilder implements app.di.ActivityComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityComponentImpl2 activityRetainedComponent;

    private Activity activity;

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BaseActivity build() {
      // Throws when activity(...) was never called, before any component object is made.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }

    private ActivityComponentBuilder(AppComponentImpl appComponent,
        ActivityComponentImpl2 activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  /**
   * Collects the SavedStateHandleHolder a retained component needs. It is stored as a module
   * dependency and passed into ActivityComponentImpl2.
   */
  private static final class ActivityRetainedComponentBuilder implements app.di.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponent;

    private SavedStateHandleHolder moduleDependency;

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // The holder is checked for null here because build later only checks that it was set.
      this.moduleDependency = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public BaseWorker build() {
      // Fails if savedStateHandleHolder(...) was not called. Each successful call returns a new
      // ActivityComponentImpl2 with the same app component.
      Preconditions.checkBuilderRequirement(moduleDependency, SavedStateHandleHolder.class);
      return new ActivityComponentImpl2(appComponent, moduleDependency);
    }

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Per-view-model graph built from the app component, a retained component and a
   * SavedStateHandle. The constructor builds only Provider wrappers; the bound objects are made
   * when a provider's get is called.
   */
  private static final class FeatureSubcomponentImpl extends BaseFragment {
    private final AppComponentImpl appComponent;

    /**
     * Retained component used for basket, order, product catalog and backend tracking bindings in
     * the helper methods below.
     */
    private final ActivityComponentImpl2 activityComponent;

    private final SavedStateHandle savedStateHandle;

    /**
     * Self-reference given to every SwitchingProvider so each one can call back into this
     * subcomponent. As a field initializer it is set before the constructor body runs, so it is
     * already non-null when the init methods read it.
     */
    private final FeatureSubcomponentImpl featureSubcomponent = this;

    /**
     * The provider fields are not final because the init methods assign them after construction
     * starts. A field named ...Provider holds the shared DoubleCheck wrapper where one exists, and
     * the matching ...ImplProvider field holds the raw SwitchingProvider underneath.
     */
    private Provider logoutViewModelProvider;

    private Provider filterViewModelProvider;

    private Provider magazineServiceProvider;

    private Provider searchResultsViewModelProvider;

    /**
     * Assigned raw in initProvidersOne and wrapped only in initProvidersTwo, which fixes the order
     * of those two calls.
     */
    private Provider magazineDataSourceImplProvider;

    private Provider reviewFilterViewModelProvider;

    private Provider magazineDataSourceProvider;

    private Provider trackingSettingsViewModelProvider;

    private Provider magazineRepositoryImplProvider;

    private Provider almeLixViewModelProvider;

    private Provider magazineRepositoryProvider;

    private Provider savedProductsViewModelProvider;

    private Provider magazineUseCaseImplProvider;

    /**
     * The only provider wrapped in SingleCheck; getMapOfOtherFactories reads it at once instead of
     * handing out the provider.
     */
    private Provider gamificationViewModelFactoryProvider;

    private Provider magazineUseCaseProvider;

    private Provider magazineViewModelProvider;

    private Provider marketingCouponBannerViewModelProvider;

    private Provider notificationServiceProvider;

    private Provider notificationDataSourceImplProvider;

    private Provider notificationDataSourceProvider;

    private Provider notificationRepositoryImplProvider;

    private Provider notificationRepositoryProvider;

    private Provider notificationCenterViewModelProvider;

    private Provider notificationSettingsDataSourceImplProvider;

    private Provider notificationSettingsDataSourceProvider;

    private Provider notificationSettingsRepositoryImplProvider;

    private Provider notificationSettingsRepositoryProvider;

    private Provider notificationSettingsViewModelProvider;

    private Provider onboardingPetServiceProvider;

    private Provider onboardingPetDataSourceImplProvider;

    private Provider onboardingPetDataSourceProvider;

    private Provider onboardingPetRepositoryImplProvider;

    private Provider onboardingPetRepositoryProvider;

    private Provider onboardingPetViewModelProvider;

    private Provider pushSettingsViewModelProvider;

    private Provider dorriLioServiceProvider;

    private Provider dorriLioDataSourceImplProvider;

    private Provider iconViewModelProvider;

    private Provider dorriLioDataSourceProvider;

    private Provider homeViewModelProvider;

    private Provider dorriLioRepositoryImplProvider;

    private Provider dashboardViewModelProvider;

    private Provider dorriLioRepositoryProvider;

    private Provider cartViewModelProvider;

    private Provider dorriLioViewModelProvider;

    private Provider deepLinkHandlerProvider;

    private Provider contentCarouselRepositoryImplProvider;

    private Provider deepLinkRepositoryImplProvider;

    private Provider contentCarouselRepositoryProvider;

    private Provider deepLinkRepositoryProvider;

    private Provider contentCarouselViewModelProvider;

    private Provider deepLinkViewModelProvider;

    private Provider campaignTrackingViewModelProvider;

    private Provider contentPageViewModelProvider;

    private Provider consentViewModelProvider;

    private Provider contentListViewModelProvider;

    private Provider registrationRepositoryImplProvider;

    private Provider featureIntroductionRepositoryImplProvider;

    private Provider registrationRepositoryProvider;

    private Provider featureIntroductionRepositoryProvider;

    private Provider registrationViewModelProvider;

    private Provider featureIntroductionViewModelProvider;

    private Provider reorderRepositoryImplProvider;

    private Provider contentDetailViewModelProvider;

    private Provider reorderRepositoryProvider;

    private Provider networkViewModelProvider;

    private Provider reorderViewModelProvider;

    private Provider contentTeaserViewModelProvider;

    private Provider contentOverlayViewModelProvider;

    private Provider renroRaViewModelProvider;

    private Provider autosuggestViewModelProvider;

    private Provider loginServiceProvider;

    private Provider categoryFilterServiceProvider;

    private Provider loginValidatorProvider;

    private Provider categoryFilterRepositoryImplProvider;

    private Provider loginRepositoryImplProvider;

    private Provider categoryFilterRepositoryProvider;

    private Provider loginRepositoryProvider;

    private Provider categoryFilterViewModelProvider;

    private Provider loginViewModelProvider;

    private Provider searchFilterViewModelProvider;

    /**
     * The three components are stored before any init method runs because every SwitchingProvider
     * is built from them.
     */
    private FeatureSubcomponentImpl(AppComponentImpl appComponent,
        ActivityComponentImpl2 activityComponent, SavedStateHandle savedStateHandle,
        ViewModelLifecycle viewModelLifecycle) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.savedStateHandle = savedStateHandle;
      // Keep these four calls in this order: initProvidersTwo wraps
      // magazineDataSourceImplProvider, which only initProvidersOne assigns.
      initProvidersOne(savedStateHandle, viewModelLifecycle);
      initProvidersTwo(savedStateHandle, viewModelLifecycle);
      initProvidersThree(savedStateHandle, viewModelLifecycle);
      initProvidersFour(savedStateHandle, viewModelLifecycle);
    }

    /**
     * Sets ids 0 to 19 plus 23 and 24. The id alone tells a SwitchingProvider which binding to
     * build, so an id must stay matched to its field when entries move between the init methods.
     */
    private void initProvidersOne(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // View model providers are left unwrapped, so every get goes straight to the
      // SwitchingProvider; id 0 here serves the icon view model.
      this.iconViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 0);
      this.homeViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 1);
      this.dashboardViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 2);
      this.cartViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 3);
      // DoubleCheck.provider keeps the first object its delegate returns and hands back that same
      // object on every later get, giving one deep link handler per subcomponent.
      this.deepLinkHandlerProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 6));
      // The assignment inside the call stores the raw provider with id 5 in
      // deepLinkRepositoryImplProvider and wraps that same object. Both fields reach one binding,
      // but only deepLinkRepositoryProvider shares its result.
      this.deepLinkRepositoryProvider = DoubleCheck.provider(deepLinkRepositoryImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 5));
      // The view model has id 4, below its repository (5) and handler (6), even though those two
      // are assigned first; ids do not follow assignment order.
      this.deepLinkViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 4);
      this.contentPageViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 7);
      this.contentListViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 8);
      // Feature introduction pairs view model 9 with a cached repository at id 10.
      this.featureIntroductionRepositoryProvider = DoubleCheck.provider(featureIntroductionRepositoryImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 10));
      this.featureIntroductionViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 9);
      this.contentDetailViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 11);
      this.networkViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 12);
      this.contentTeaserViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 13);
      this.renroRaViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 14);
      // Login chain: view model 15, repository 16, service 17, validator 18. The service,
      // validator and repository are cached; the view model is not.
      this.loginServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 17));
      this.loginValidatorProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 18));
      this.loginRepositoryProvider = DoubleCheck.provider(loginRepositoryImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 16));
      this.loginViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 15);
      // Logout view model at id 19 has no cached dependencies of its own here.
      this.logoutViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 19);
      this.magazineServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 24));
      // Left raw here and wrapped only in initProvidersTwo.
      this.magazineDataSourceImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 23);
    }

    /**
     * Returns the DoubleCheck wrapper, not the raw ...ImplProvider, so every caller gets the one
     * onboarding pet data source of this subcomponent.
     */
    static Provider getOnboardingPetDataSourceProvider(FeatureSubcomponentImpl impl) {
      return impl.onboardingPetDataSourceProvider;
    }

    /**
     * Sets ids 20 to 22 and 25 to 37, and wraps the magazine data source provider left raw by
     * initProvidersOne.
     */
    private void initProvidersTwo(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Wraps the provider assigned at the end of initProvidersOne; if this line ran first, the
      // field would still be null.
      this.magazineDataSourceProvider = DoubleCheck.provider(magazineDataSourceImplProvider);
      // Magazine chain counts up from the view model: view model 20, use case 21, repository 22,
      // data source 23, service 24.
      this.magazineRepositoryProvider = DoubleCheck.provider(magazineRepositoryImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 22));
      this.magazineUseCaseProvider = DoubleCheck.provider(magazineUseCaseImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 21));
      this.magazineViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 20);
      this.marketingCouponBannerViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 25);
      // Notification center chain: view model 26, repository 27, data source 28, service 29.
      this.notificationServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 29));
      this.notificationDataSourceProvider = DoubleCheck.provider(notificationDataSourceImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 28));
      this.notificationRepositoryProvider = DoubleCheck.provider(notificationRepositoryImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 27));
      this.notificationCenterViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 26);
      // Notification settings chain: view model 30, repository 31, data source 32, with no service
      // provider of its own.
      this.notificationSettingsDataSourceProvider = DoubleCheck.provider(notificationSettingsDataSourceImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 32));
      this.notificationSettingsRepositoryProvider = DoubleCheck.provider(notificationSettingsRepositoryImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 31));
      this.notificationSettingsViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 30);
      // Onboarding pet chain: view model 33, repository 34, data source 35, service 36.
      this.onboardingPetServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 36));
      this.onboardingPetDataSourceProvider = DoubleCheck.provider(onboardingPetDataSourceImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 35));
      this.onboardingPetRepositoryProvider = DoubleCheck.provider(onboardingPetRepositoryImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 34));
      this.onboardingPetViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 33);
      // Push settings view model at id 37 stands alone.
      this.pushSettingsViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 37);
    }

    /**
     * Returns the cached repository so callers share one instance with the onboarding pet
     * bindings.
     */
    static Provider getOnboardingPetRepositoryProvider(FeatureSubcomponentImpl impl) {
      return impl.onboardingPetRepositoryProvider;
    }

    /**
     * Sets ids 38 to 56: DorriLio, content carousel, registration, reorder and the filter chains.
     */
    private void initProvidersThree(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // DorriLio chain: view model 38, repository 39, data source 40, service 41.
      this.dorriLioServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 41));
      this.dorriLioDataSourceProvider = DoubleCheck.provider(dorriLioDataSourceImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 40));
      this.dorriLioRepositoryProvider = DoubleCheck.provider(dorriLioRepositoryImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 39));
      this.dorriLioViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 38);
      // Content carousel repository at id 43 is cached; its view model is id 42.
      this.contentCarouselRepositoryProvider = DoubleCheck.provider(contentCarouselRepositoryImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 43));
      this.contentCarouselViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 42);
      // Campaign tracking (44) and consent (45) view models get no cached dependencies here.
      this.campaignTrackingViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 44);
      this.consentViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 45);
      // Registration view model 46 uses repository 47; reorder below uses 48 and 49 in the same
      // way.
      this.registrationRepositoryProvider = DoubleCheck.provider(registrationRepositoryImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 47));
      this.registrationViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 46);
      this.reorderRepositoryProvider = DoubleCheck.provider(reorderRepositoryImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 49));
      this.reorderViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 48);
      this.contentOverlayViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 50);
      this.autosuggestViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 51);
      // Category filter chain: view model 52, repository 53, service 54.
      this.categoryFilterServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 54));
      this.categoryFilterRepositoryProvider = DoubleCheck.provider(categoryFilterRepositoryImplProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 53));
      this.categoryFilterViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 52);
      this.searchFilterViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 55);
      this.filterViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 56);
    }

    /**
     * Returns the cached content carousel repository, not the raw provider at id 43.
     */
    static Provider getContentCarouselRepositoryProvider(FeatureSubcomponentImpl impl) {
      return impl.contentCarouselRepositoryProvider;
    }

    /**
     * Sets the last ids, 57 to 62.
     */
    private void initProvidersFour(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.searchResultsViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 57);
      this.reviewFilterViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 58);
      this.trackingSettingsViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 59);
      this.almeLixViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 60);
      this.savedProductsViewModelProvider = new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 61);
      // SingleCheck also keeps the first instance but does not lock, so concurrent first calls
      // could each build one. Id 62 is the highest id used.
      this.gamificationViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponent, activityComponent, featureSubcomponent, 62));
    }

    static Provider getRegistrationRepositoryProvider(FeatureSubcomponentImpl impl) {
      return impl.registrationRepositoryProvider;
    }

    /**
     * Each call builds a new RenroRaRepository.
     */
    private RenroRaRepository renroRaRepository() {
      // Argument order matters: both arguments are TitledModelRepository, so swapping them still
      // compiles but exchanges the overlay repository and the plain one.
      return new RenroRaRepository(overlayTitledModelRepository(), titledModelRepository());
    }

    /**
     * Returns the cached reorder repository shared by this subcomponent.
     */
    static Provider getReorderRepositoryProvider(FeatureSubcomponentImpl impl) {
      return impl.reorderRepositoryProvider;
    }

    /**
     * Not cached: each call builds a new LocaleSwitcher from the application context, ConfigStore,
     * CountryManager and session store of the app component.
     */
    private LocaleSwitcher localeSwitcher() {
      // The raw Provider returns Object, hence the casts; a binding of another type would fail
      // here with ClassCastException.
      return new LocaleSwitcher(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponent)),
          (ConfigStore) AppComponentImpl.configStoreProvider(appComponent).get(),
          (CountryManager) AppComponentImpl.countryManagerProvider(appComponent).get(),
          AppComponentImpl.sessionStore(appComponent));
    }

    static Provider getMagazineServiceProvider(FeatureSubcomponentImpl impl) {
      return impl.magazineServiceProvider;
    }

    /**
     * Builds a new CommonLogoutUseCase per call from app-wide objects: the service provider, user
     * session, customer settings and search suggestions.
     */
    private CommonLogoutUseCase commonLogoutUseCase() {
      return new CommonLogoutUseCase(appComponent.serviceProvider(), appComponent.userSession(),
          (CustomerSettingsData) AppComponentImpl.customerSettingsDataProvider(appComponent).get(),
          (SearchSuggestionsProvider) AppComponentImpl.searchSuggestionsProviderProvider(appComponent).get());
    }

    static Provider getLoginValidatorProvider(FeatureSubcomponentImpl impl) {
      return impl.loginValidatorProvider;
    }

    /**
     * Assembles twelve collaborators, mostly from the app component, plus the basket repository
     * from the retained component, a new Validator, the marketing banner helper and the
     * application context.
     */
    private LogoutUseCase logoutUseCase() {
      return new LogoutUseCase((AuthDataSource) AppComponentImpl.authDataSourceProvider(appComponent).get(),
          ActivityComponentImpl2.basketRepository(activityComponent),
          (CustomerProfileManager) AppComponentImpl.customerProfileManagerProvider(appComponent).get(),
          (UrlManager) AppComponentImpl.urlManagerProvider(appComponent).get(),
          appComponent.serviceProvider(),
          (MelvarelEventTracker) AppComponentImpl.melvarelEventTrackerProvider(appComponent).get(),
          new Validator(),
          (ConsentManager) AppComponentImpl.consentManagerProvider(appComponent).get(),
          (ConfigStore) AppComponentImpl.configStoreProvider(appComponent).get(),
          appMarketingBannerHelper(),
          (PetProfileProvider) AppComponentImpl.petProfileProviderProvider(appComponent).get(),
          ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponent)));
    }

    static Provider getDeepLinkHandlerProvider(FeatureSubcomponentImpl impl) {
      return impl.deepLinkHandlerProvider;
    }

    /**
     * Pairs a client from ContentfulClientFactory with the screen info provider; a new data object
     * is made on every call.
     */
    private MarketingCouponBannerContentfulData marketingCouponBannerContentfulData() {
      return new MarketingCouponBannerContentfulData(ContentfulClientFactory.create(),
          (ScreenInfoProvider) AppComponentImpl.screenInfoProviderProvider(appComponent).get());
    }

    static Provider getMagazineUseCaseProvider(FeatureSubcomponentImpl impl) {
      return impl.magazineUseCaseProvider;
    }

    /**
     * The CountryManager is fetched twice per call, once here and once inside localeTag().
     */
    private MarketingCouponBannerRepositoryImpl marketingCouponBannerRepositoryImpl() {
      return new MarketingCouponBannerRepositoryImpl((CountryManager) AppComponentImpl.countryManagerProvider(appComponent).get(),
          localeTag(), marketingCouponBannerContentfulData());
    }

    static Provider getDorriLioServiceProvider(FeatureSubcomponentImpl impl) {
      return impl.dorriLioServiceProvider;
    }

    /**
     * The tag is worked out from the CountryManager each time it is asked for; it is not stored.
     */
    private String localeTag() {
      return LocaleTagFactory.create((CountryManager) AppComponentImpl.countryManagerProvider(appComponent).get());
    }

    static Provider getMagazineRepositoryProvider(FeatureSubcomponentImpl impl) {
      return impl.magazineRepositoryProvider;
    }

    /**
     * Each call builds a new OnboardingStore over the page tracker and SharedPreferences from the
     * app component.
     */
    private OnboardingStore onboardingStore() {
      return new OnboardingStore((PageTracker) AppComponentImpl.pageTrackerProvider(appComponent).get(),
          (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get());
    }

    static Provider getLoginServiceProvider(FeatureSubcomponentImpl impl) {
      return impl.loginServiceProvider;
    }

    /**
     * Builds a new AppsFlyerManager per call from the context, screen info, advertising id
     * provider, SharedPreferences, service provider and user session.
     */
    private AppsFlyerManager appsFlyerManager() {
      return new AppsFlyerManager(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponent)),
          (ScreenInfoProvider) AppComponentImpl.screenInfoProviderProvider(appComponent).get(),
          (AdvertisingIdProvider) AppComponentImpl.advertisingIdProviderProvider(appComponent).get(),
          (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get(),
          appComponent.serviceProvider(), appComponent.userSession());
    }

    static Provider getNotificationServiceProvider(FeatureSubcomponentImpl impl) {
      return impl.notificationServiceProvider;
    }

    /**
     * Uses the overlay media query resolver. The plain titled-model repository in
     * renroRaRepository() does not.
     */
    private TitledModelRepository overlayTitledModelRepository() {
      // Each call asks ContentfulClientFactory for a client and builds a new overlay resolver for
      // it.
      return TitledModelFactory.create(ContentfulClientFactory.create(), overlayMediaQueryResolver());
    }

    static Provider getOnboardingPetServiceProvider(FeatureSubcomponentImpl impl) {
      return impl.onboardingPetServiceProvider;
    }

    /**
     * The resolver depends only on the screen info provider, fetched from the app component each
     * time.
     */
    private OverlayMediaQueryResolver overlayMediaQueryResolver() {
      return new OverlayMediaQueryResolver((ScreenInfoProvider) AppComponentImpl.screenInfoProviderProvider(appComponent).get());
    }

    static Provider getCategoryFilterRepositoryProvider(FeatureSubcomponentImpl impl) {
      return impl.categoryFilterRepositoryProvider;
    }

    /**
     * GarsatiaManagerFactory.create receives only the application context; nothing here caches the
     * result.
     */
    private GarsatiaManager garsatiaManager() {
      return GarsatiaManagerFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponent)));
    }

    static Provider getCategoryFilterServiceProvider(FeatureSubcomponentImpl impl) {
      return impl.categoryFilterServiceProvider;
    }

    /**
     * Mixes scopes: page tracker, basket session, config, user session, search tracking and
     * country come from the app component, while the backend tracker and order repository come
     * from the retained component.
     */
    private AppCartTracker appCartTracker() {
      return new AppCartTracker((PageTracker) AppComponentImpl.pageTrackerProvider(appComponent).get(),
          (BackendTracker) ActivityComponentImpl2.backendTrackerProvider(activityComponent).get(),
          AppComponentImpl.basketSession(appComponent),
          (ConfigStore) AppComponentImpl.configStoreProvider(appComponent).get(),
          appComponent.userSession(),
          (SearchTracking) AppComponentImpl.searchTrackingProvider(appComponent).get(),
          ActivityComponentImpl2.orderRepository(activityComponent),
          (CountryManager) AppComponentImpl.countryManagerProvider(appComponent).get());
    }

    static Provider getMagazineDataSourceProvider(FeatureSubcomponentImpl impl) {
      return impl.magazineDataSourceProvider;
    }

    /**
     * Gets a new ProductTrackingFormatter from productTrackingFormatter() on each call.
     */
    private ReorderTracking reorderTracking() {
      return new ReorderTracking(productTrackingFormatter(),
          (ConfigStore) AppComponentImpl.configStoreProvider(appComponent).get(),
          (PageTracker) AppComponentImpl.pageTrackerProvider(appComponent).get());
    }

    static Provider getNotificationDataSourceProvider(FeatureSubcomponentImpl impl) {
      return impl.notificationDataSourceProvider;
    }

    /**
     * The formatter reads the product catalog of the retained component.
     */
    private ProductTrackingFormatter productTrackingFormatter() {
      return new ProductTrackingFormatter(ActivityComponentImpl2.productCatalog(activityComponent));
    }

    /**
     * The map holds providers, not view models, so building it creates no view model; one is made
     * only when a caller gets an entry.
     */
    @Override
    public Map getMapOfViewModelFactories() {
      // The 36 put calls match the expected-size hint. Guava's builder rejects duplicate keys in
      // build, so two holders with the same string would make this method throw. Each call builds
      // a new map.
      return LazyClassKeyMap.of(ImmutableMap.<String, Provider>builderWithExpectedSize(36).put(IconTagHolder.key, iconViewModelProvider)
          .put(HomeTagHolder.key, homeViewModelProvider).put(DashboardTagHolder.primaryTag, dashboardViewModelProvider)
          .put(CartTagHolder.key, cartViewModelProvider).put(DeepLinkTagHolder.key, deepLinkViewModelProvider)
          .put(ContentPageTagHolder.tag, contentPageViewModelProvider).put(ContentListTagHolder.tag, contentListViewModelProvider)
          .put(FeatureIntroductionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, featureIntroductionViewModelProvider)
          .put(ContentDetailTagHolder.tag, contentDetailViewModelProvider).put(NetworkTags.tag, networkViewModelProvider)
          .put(ContentTeaserTagHolder.tag, contentTeaserViewModelProvider)
          .put(RenroRaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, renroRaViewModelProvider)
          .put(LoginTagHolder.key, loginViewModelProvider).put(LogoutTagHolder.key, logoutViewModelProvider)
          .put(MagazineTagHolder.key, magazineViewModelProvider)
          .put(MarketingCouponBannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, marketingCouponBannerViewModelProvider)
          .put(NotificationTagHolder1.key, notificationCenterViewModelProvider).put(NotificationTagHolder2.key, notificationSettingsViewModelProvider)
          .put(OnboardingPetTagHolder.key, onboardingPetViewModelProvider).put(PushSettingsTagHolder.key, pushSettingsViewModelProvider)
          .put(DorriLioTagHolder.key, dorriLioViewModelProvider).put(ContentCarouselTagHolder.tag, contentCarouselViewModelProvider)
          .put(RenroRaKeys.key, campaignTrackingViewModelProvider).put(ConsentTagHolder.key, consentViewModelProvider)
          .put(RegistrationTagHolder.key, registrationViewModelProvider).put(ReorderTagHolder.key, reorderViewModelProvider)
          .put(ContentOverlayTagHolder.tag, contentOverlayViewModelProvider).put(AutosuggestTagHolder.key, autosuggestViewModelProvider)
          .put(CategoryFilterTagHolder.key, categoryFilterViewModelProvider).put(SearchFilterTagHolder.key, searchFilterViewModelProvider)
          .put(FilterKeys.key, filterViewModelProvider).put(SearchResultsPaths.screenPackage, searchResultsViewModelProvider)
          .put(ReviewsLogTag.TAG, reviewFilterViewModelProvider).put(TrackingTags.tag, trackingSettingsViewModelProvider)
          .put(AlmeLixTagHolder.key, almeLixViewModelProvider).put(SavedProductsTagHolder.key, savedProductsViewModelProvider).build());
    }

    /**
     * Unlike the view model map, this calls get at once. The gamification factory is created the
     * first time this map is requested and is reused after that through the SingleCheck cache.
     */
    @Override
    public Map getMapOfOtherFactories() {
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>of(GamificationTagHolder.key, gamificationViewModelFactoryProvider.get()));
    }

    // Provider that defers creation to the binding selected by its id.
    private static final class SwitchingProvider implements Provider {
      /**
       * Kept so the binding chosen by id can reach app-wide objects.
       */
      private final AppComponentImpl appComponent;

      private final ActivityComponentImpl2 activityComponent;

      private final FeatureSubcomponentImpl featureSubcomponent;

      /**
       * Picks the binding; the ids used in this subcomponent run from 0 to 62.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, ActivityComponentImpl2 activityComponent,
          FeatureSubcomponentImpl featureSubcomponent, int id) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.featureSubcomponent = featureSubcomponent;
        this.id = id;
      }

      /**
       * Static accessor for the retained component this provider was built with.
       */
      static ActivityComponentImpl2 getActivityComponent(SwitchingProvider provider) {
        return provider.activityComponent;
      }

      /**
       * Static accessor for the subcomponent that created this provider, the same object as its
       * featureSubcomponent field.
       */
      static FeatureSubcomponentImpl getFeatureSubcomponent(SwitchingProvider provider) {
        return provider.featureSubcomponent;
      }
    }
  }
}
