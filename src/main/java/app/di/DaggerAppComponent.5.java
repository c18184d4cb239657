/*
 * Assembles the app's object graph. Builder creates the app-level component from a required
 * ContextModule, plus a DataModule and NetworkModule that it creates itself when none are set.
 * Nested builders create the child components for services, activity-retained state, activities,
 * fragments and view-model scopes; each keeps the parent components it was created from, and its
 * build() requires the one input set through its setter, so the setter must run first.
 * ActivityComponentImpl builds its activity-scoped providers once in its constructor. It then
 * fills each activity type's fields from three sources: the app component's providers, the
 * activity-retained component, and its own scoped providers.
 */
package app.di;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.L_2;
import tracking3.BackendTracker;
import appcontext.ContextModule;
import appcontext.ContextProvider;
import app.appsflyer.AppsFlyerManager;
import app.auth.AuthenticationManager;
import app.auth.LoginStatusChecker;
import app.bottomnav.BottomNavigationController;
import builders.ActivityBuilder;
import builders.FragmentBuilder;
import builders.RetainedBuilder;
import builders.ServiceBuilder;
import builders.ViewModelBuilder;
import app.cart.articles.CartOverviewActivityFieldInjector;
import categories.LevelThreeActivityHelper;
import categories.LevelThreeActivityInjector;
import app.cohort.CustomerProfileManager;
import com.belvevel.base.activities.CoreActivity;
import com.belvevel.base.activities.CoreActivityInjector;
import consent.ConsentManagementActivityInjector;
import contextapi.ConfigStore;
import app.contextapi.ContextConfigLoader;
import app.contextapi.RemoteConfigFlagGate;
import app.contracts.DataSourceFactory;
import app.contracts.Startable;
import data.CommonCartData;
import data.CustomerSettingsData;
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity;
import de.belvevel.lib.presentation.base.BaseWebActivity;
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.FeatureIntroductionOverlayActivity;
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.FeatureIntroductionOverlayActivity_MembersInjector;
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.NFITrackingImpl;
import de.belvevel.lib.presentation.gamification.GamificationWebActivity;
import de.belvevel.lib.presentation.home.HomeActivity;
import de.belvevel.lib.presentation.home.onetrust.ConsentManagementActivity;
import de.belvevel.lib.presentation.maintenance.MaintenanceActivity;
import de.belvevel.lib.presentation.notificationcenter.NotificationCenterActivity;
import de.belvevel.lib.presentation.onboarding.OnboardingWelcomeActivity;
import de.belvevel.lib.presentation.onboarding.dorrilio.OnboardingDorriLioActivity;
import de.belvevel.lib.presentation.pdp.ProductDetailActivity;
import de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator;
import de.belvevel.lib.presentation.search.searchresult.SearchSuggestionsProvider;
import de.belvevel.lib.presentation.settings.ConsentSettingsActivity;
import de.belvevel.lib.presentation.shoppingcategories.levelthree.LevelThreeActivity;
import de.belvevel.lib.ui.DeepLinkingActivity;
import de.belvevel.lib.util.FirebaseMessageReceiver;
import app.deeplink.DeepLinkLauncher;
import deeplink.DeepLinkingActivityInjector;
import feedback.AddReviewActivityHelper;
import app.gamification.GamePageTracker;
import app.gamification.GamificationWebInjector;
import home.HomeActivityInjector;
import inject.Checks;
import inject.InstanceProvider;
import inject.ScopedProvider;
import app.locale.CountryListUtil;
import app.locale.CountryManager;
import maintenance.MaintenanceActivityInjector;
import messaging.FirebaseMessageReceiverInjector;
import messaging.NotificationIntentDispatcher;
import app.core3.RouterHandler;
import modules.DataModule;
import modules.NetworkModule;
import notificationcenter.NotificationCenterActivityInjector;
import app.notificationcenter.NotificationCenterUtil;
import onboarding.OnboardingWelcomeActivityInjector;
import app.paypal.PayPalWebCheckout;
import pdp.ProductDetailActivityInjector;
import app.petprofile.PetProfileProvider;
import dorrilio.OnboardingDorriLioActivityInjector;
import rating.BaseWebActivityFieldInjector;
import rating.RateTheAppManager;
import app.remoteconfig2.FeatureConfig;
import app.cart.CartRepository;
import retained.ViewModelComponentManager;
import app.reviews.NavigationRepository;
import security.GarsatiaManager;
import app.melvarel.MelvarelEventTracker;
import app.gamification.SessionStore;
import settings.ConsentSettingsActivityInjector;
import shopping.ShoppingCart;
import app.search.ui.SuggestionHolder;
import app.tracking2.PageTracker;
import app.tracking2.VariantCache;
import app.url.UrlManager;
import app.util2.AdvertisingIdProvider;
import app.util2.CrashLogger;
import app.util2.FirstInstallChecker;
import viewmodel.ViewModelDependencies;
import app.web.DownloadHandler;
import app.web.LinkHandler;

/**
 * Dependency graph of the app: builders and component implementations that
 * inject activities and services.
 */
public abstract class DaggerAppComponent {

    /**
     * Creates the root component. setAppModule must be called before build2, because build2
     * requires the ContextModule. The two other modules are filled in by build2 when they are
     * absent.
     */
    public static final class Builder {
        /**
         * The only module the caller has to supply. setAppModule passes it through
         * Checks.checkNotNull before storing it.
         */
        private ContextModule appModule;
        /**
         * No setter in this class assigns it, so it stays null until build2 creates a default
         * DataModule.
         */
        private DataModule dataModule;
        /**
         * Like dataModule, this is set only inside build2, which falls back to a new
         * NetworkModule.
         */
        private NetworkModule networkModule;

        private Builder() {}

        /**
         * Returns the same builder so calls can be chained, for example
         * setAppModule(module).build2().
         */
        public Builder setAppModule(ContextModule appModule) {
            this.appModule = Checks.checkNotNull(appModule);
            return this;
        }

        /**
         * Checks the required ContextModule first, then supplies any missing module, and only then
         * constructs AppComponentImpl. This order means the component never receives a null
         * DataModule or NetworkModule. On a second build2 call, the non-null modules from the
         * first call are reused, so both components share those module instances.
         */
        public BaseSheet build2() {
            Checks.checkBuilderRequirement(this.appModule, ContextModule.class);
            // This branch runs only while the field is null. It runs on the first build2 and is
            // skipped afterwards because the field now holds the created module.
            if (dataModule == null) {
                this.dataModule = new DataModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            // All three modules go to the component constructor in this fixed order: context,
            // data, network.
            return new AppComponentImpl(appModule, dataModule, networkModule);
        }
    }

    /**
     * The service-level component. It only supports injecting a FirebaseMessageReceiver, and it
     * reads every dependency from the app component it was built from.
     */
    private static final class MessageReceiverInjector extends BaseWidget {

        private final MessageReceiverInjector appComponentImpl2 = this;
        /**
         * The app component that every field of the receiver is drawn from. This component has no
         * providers of its own.
         */
        private final AppComponentImpl appComponentImpl;

        private MessageReceiverInjector(AppComponentImpl appComponentImpl, Service service) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets four fields on the receiver. The AppsFlyerManager comes from the app's provider and
         * must be cast because get() is untyped. The analytics helper, notification handler and
         * push token handler come from AppComponentImpl methods. Returns the same instance it was
         * given.
         */
        private FirebaseMessageReceiver injectFirebaseMessageReceiver(
                FirebaseMessageReceiver instance) {
            // A provider that hands out anything other than an AppsFlyerManager makes this cast
            // throw ClassCastException at injection time.
            FirebaseMessageReceiverInjector.setAppsFlyerManager(instance,
                    (AppsFlyerManager) AppComponentImpl.appsFlyerManagerProvider(appComponentImpl).get());
            // The analytics helper is obtained through a call on each injection rather than
            // through a stored provider field.
            FirebaseMessageReceiverInjector.setAnalyticsHelper(instance,
                    AppComponentImpl.createAnalyticsHelper(appComponentImpl));
            FirebaseMessageReceiverInjector.setNotificationHandler(instance, appComponentImpl.notificationHandler());
            FirebaseMessageReceiverInjector.setPushTokenHandler(instance, appComponentImpl.pushTokenHandler());
            return instance;
        }

        /**
         * Entry point used by the service-level base type. It discards the instance that the
         * helper returns, since the fields are set in place.
         */
        @Override
        public void inject(FirebaseMessageReceiver instance) {
            injectFirebaseMessageReceiver(instance);
        }
    }

    /**
     * Collects the Service for a MessageReceiverInjector. Callers must call service() before
     * build().
     */
    private static final class ServiceComponentBuilder implements ServiceBuilder {

        /**
         * Stays null until service() is called; build() checks it through
         * Checks.checkBuilderRequirement.
         */
        private Service service;
        private final AppComponentImpl appComponentImpl;

        private ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Wraps the shared app component and the given service in a new MessageReceiverInjector.
         * Each build call creates a separate injector.
         */
        @Override
        public BaseWidget build() {
            Checks.checkBuilderRequirement(this.service, Service.class);
            return new MessageReceiverInjector(appComponentImpl, service);
        }

        /**
         * Returns this builder for chaining, so service(s).build() is the expected call order.
         */
        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = Checks.checkNotNull(service);
            return this;
        }
    }

    /**
     * Collects the two inputs a FeatureSubcomponent needs: an L_2 value and ViewModelDependencies.
     * Both setters must run before build().
     */
    private static final class LifecycleComponentBuilder implements ViewModelBuilder {

        private L_2 lifecycle;
        private ViewModelDependencies dependencies;
        private final AppComponentImpl appComponentImpl;
        /**
         * The retained component this builder was created for. It is passed on so the
         * FeatureSubcomponent can reach retained bindings as well as app-level ones.
         */
        private final ActivityComponentImpl2 activityRetainedComponentImpl;

        private LifecycleComponentBuilder(
                AppComponentImpl appComponentImpl, ActivityComponentImpl2 activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * Checks the L_2 value before the dependencies, so a builder missing both reports the L_2
         * requirement first. Only after both checks does it create the FeatureSubcomponent with
         * all four inputs.
         */
        @Override
        public BaseFragment build() {
            Checks.checkBuilderRequirement(this.lifecycle, L_2.class);
            Checks.checkBuilderRequirement(this.dependencies, ViewModelDependencies.class);
            return new FeatureSubcomponent(appComponentImpl, activityRetainedComponentImpl, lifecycle, dependencies);
        }

        /**
         * Stores the L_2 argument after Checks.checkNotNull and returns this builder for chaining
         * with setDependencies.
         */
        @Override
        public LifecycleComponentBuilder lifecycleOwner(L_2 lifecycleOwner) {
            this.lifecycle = Checks.checkNotNull(lifecycleOwner);
            return this;
        }

        /**
         * Stores the dependencies after Checks.checkNotNull. Calling it twice keeps only the last
         * value.
         */
        @Override
        public LifecycleComponentBuilder setDependencies(ViewModelDependencies lifecycleDependencies) {
            this.dependencies = Checks.checkNotNull(lifecycleDependencies);
            return this;
        }
    }

    /**
     * Creates fragment components. It carries all three parent levels (app, activity-retained,
     * activity) so the fragment component can draw from any of them.
     */
    private static final class FragmentComponentBuilder implements FragmentBuilder {

        private Fragment fragment;
        private final AppComponentImpl appComponentImpl;
        private final ActivityComponentImpl2 activityRetainedComponentImpl;
        /**
         * The activity component that owns this builder. Fragments built here share that
         * activity's scoped providers.
         */
        private final ActivityComponentImpl activityComponentImpl;

        private FragmentComponentBuilder(
                AppComponentImpl appComponentImpl,
                ActivityComponentImpl2 activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        /**
         * Requires fragment() to have been called, then builds a FragmentComponentImpl. It passes
         * the parents in the same order as the constructor: app, retained, activity, fragment.
         */
        @Override
        public BaseScreen build() {
            Checks.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentComponentImpl(
                    appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
        }

        /**
         * Stores the fragment after Checks.checkNotNull and returns this builder, so
         * fragment(f).build() chains.
         */
        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = Checks.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Creates an ActivityComponentImpl for one Activity. The new component is linked to the app
     * component and the retained component given at construction.
     */
    private static final class ActivityComponentBuilder implements ActivityBuilder {

        private Activity activity;
        private final AppComponentImpl appComponentImpl;
        private final ActivityComponentImpl2 activityRetainedComponentImpl;

        private ActivityComponentBuilder(
                AppComponentImpl appComponentImpl, ActivityComponentImpl2 activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * Stores the activity after Checks.checkNotNull. Must be called before build().
         */
        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Checks.checkNotNull(activity);
            return this;
        }

        /**
         * Each call creates a new ActivityComponentImpl, which in turn creates a fresh set of
         * scoped providers in its constructor.
         */
        @Override
        public BaseActivity build() {
            Checks.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
        }
    }

    /**
     * Creates an ActivityComponentImpl2 from the app component and a ViewModelComponentManager.
     * setModule must be called first.
     */
    private static final class ActivityRetainedComponentBuilder implements RetainedBuilder {

        /**
         * The only required input. build() checks it through Checks.checkBuilderRequirement before
         * creating the component.
         */
        private ViewModelComponentManager moduleDependency;
        private final AppComponentImpl appComponentImpl;

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Returns the retained component as a BaseWorker. The activity and lifecycle builders
         * receive this same ActivityComponentImpl2 and share its bindings.
         */
        @Override
        public BaseWorker build() {
            Checks.checkBuilderRequirement(this.moduleDependency, ViewModelComponentManager.class);
            return new ActivityComponentImpl2(appComponentImpl, moduleDependency);
        }

        /**
         * Stores the manager after Checks.checkNotNull and returns this builder for chaining.
         */
        @Override
        public ActivityRetainedComponentBuilder setModule(ViewModelComponentManager activityRetainedModule) {
            this.moduleDependency = Checks.checkNotNull(activityRetainedModule);
            return this;
        }
    }

    /**
     * The activity-level component. It holds ten scoped providers created in initialize and one
     * inject method per supported activity type. Each method sets the activity's fields and
     * returns the same activity.
     */
    private static final class ActivityComponentImpl extends BaseActivity {

        /**
         * Provider fields are filled once in initialize, during construction. Their names do not
         * match what they yield; the casts at each get() show the type. For example,
         * helperProvider yields a RateTheAppManager, sessionProvider a PayPalWebCheckout, and
         * configProvider a DownloadHandler.
         */
        private InstanceProvider helperProvider;
        private InstanceProvider sessionProvider;
        private InstanceProvider deepLinkingHelperProvider;
        private InstanceProvider contentProvider;
        private InstanceProvider configProvider;
        private InstanceProvider analyticsProvider;
        private InstanceProvider searchHomeProvider;
        private InstanceProvider notificationProvider;
        private InstanceProvider authProvider;
        private InstanceProvider consentProvider;
        /**
         * Assigned by the field initializer, which runs before the constructor body. It is
         * therefore already set when initialize passes it to each ProviderFactory.
         */
        private final ActivityComponentImpl activityComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityComponentImpl2 activityRetainedComponentImpl;
        private final Activity activity;

        /**
         * Stores the three parents before calling initialize. ProviderFactory receives
         * appComponentImpl and activityRetainedComponentImpl, so they must not be null at that
         * point.
         */
        private ActivityComponentImpl(
                AppComponentImpl appComponentImpl,
                ActivityComponentImpl2 activityRetainedComponentImpl,
                Activity activity) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activity = activity;
            initialize(activity);
        }

        /**
         * Builds a new CountryListUtil on every call around the app's CountryManager. Each
         * injection gets its own CountryListUtil, while the CountryManager inside it comes from
         * the app-level provider.
         */
        private CountryListUtil createOnboardingHelper() {
            return new CountryListUtil(
                    (CountryManager) AppComponentImpl.countryManagerProvider(appComponentImpl).get());
        }

        /**
         * Wraps the app-level ConfigStore in a new RemoteConfigFlagGate on every call, so gates
         * built here all read the same store.
         */
        private RemoteConfigFlagGate createRemoteConfigFlagGate() {
            return new RemoteConfigFlagGate(
                    (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
        }

        /**
         * Builds an AddReviewActivityHelper from the Context that ContextProvider takes from the
         * app's ContextModule, not from the activity this component was created for.
         */
        private AddReviewActivityHelper createShareHelper() {
            return new AddReviewActivityHelper(
                    ContextProvider.provideContext(AppComponentImpl.contextModule(appComponentImpl)));
        }

        // Each index selects the binding that ProviderFactory creates; every provider is scoped to this activity.
        private void initialize(final Activity activity) {
            this.helperProvider = ScopedProvider.wrap(new ProviderFactory(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 0));
            this.sessionProvider = ScopedProvider.wrap(new ProviderFactory(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 1));
            this.deepLinkingHelperProvider = ScopedProvider.wrap(new ProviderFactory(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 2));
            this.contentProvider = ScopedProvider.wrap(new ProviderFactory(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 3));
            this.configProvider = ScopedProvider.wrap(new ProviderFactory(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 4));
            this.analyticsProvider = ScopedProvider.wrap(new ProviderFactory(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 5));
            this.searchHomeProvider = ScopedProvider.wrap(new ProviderFactory(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 6));
            this.notificationProvider = ScopedProvider.wrap(new ProviderFactory(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 7));
            this.authProvider = ScopedProvider.wrap(new ProviderFactory(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 8));
            this.consentProvider = ScopedProvider.wrap(new ProviderFactory(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 9));
        }

        /**
         * Sets only the five CoreActivityInjector fields. Every other inject method here that
         * handles a CoreActivity subtype repeats these five calls first, then adds its own fields.
         */
        private CoreActivity injectBaseActivity(CoreActivity activity) {
            CoreActivityInjector.injectConfigStore(activity, (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
            CoreActivityInjector.injectBottomNavigationController(activity, (BottomNavigationController) AppComponentImpl.bottomNavigationControllerProvider(appComponentImpl).get());
            CoreActivityInjector.injectPageTracker(activity, (PageTracker) AppComponentImpl.pageTrackerProvider(appComponentImpl).get());
            // The image loader and payment service come from createImageLoader and
            // createPaymentService calls on each injection, not from a stored provider field.
            CoreActivityInjector.injectImageLoader(activity, createImageLoader());
            CoreActivityInjector.injectPaymentService(activity, createPaymentService());
            return activity;
        }

        /**
         * After the five core fields, sets the web activity's fields from three levels. App-level
         * objects come through AppComponentImpl providers. The web session helper and
         * CartRepository come from the retained component. RateTheAppManager, PayPalWebCheckout,
         * DeepLinkLauncher, LinkHandler and DownloadHandler come from this component's scoped
         * providers.
         */
        private BaseWebActivity injectBaseWebActivity(BaseWebActivity activity) {
            CoreActivityInjector.injectConfigStore(activity, (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
            CoreActivityInjector.injectBottomNavigationController(activity, (BottomNavigationController) AppComponentImpl.bottomNavigationControllerProvider(appComponentImpl).get());
            CoreActivityInjector.injectPageTracker(activity, (PageTracker) AppComponentImpl.pageTrackerProvider(appComponentImpl).get());
            CoreActivityInjector.injectImageLoader(activity, createImageLoader());
            CoreActivityInjector.injectPaymentService(activity, createPaymentService());

            BaseWebActivityFieldInjector.setLoginStatusChecker(activity, (LoginStatusChecker) AppComponentImpl.loginStatusCheckerProvider(appComponentImpl).get());
            // The RateTheAppManager comes from helperProvider (index 0). Because that provider is
            // wrapped by ScopedProvider, further get() calls within this activity component go
            // through the same wrapper.
            BaseWebActivityFieldInjector.setRateTheAppManager(activity, (RateTheAppManager) helperProvider.get());
            BaseWebActivityFieldInjector.setOrderService(activity, createOrderService());
            BaseWebActivityFieldInjector.setCustomerProfileManager(activity, (CustomerProfileManager) AppComponentImpl.customerProfileManagerProvider(appComponentImpl).get());
            // webSessionHelper is read from the retained component, so it is tied to that
            // component rather than to this activity component.
            BaseWebActivityFieldInjector.setWebSessionHelper(activity, ActivityComponentImpl2.webSessionHelper(activityRetainedComponentImpl));
            BaseWebActivityFieldInjector.setSessionStore(activity, (SessionStore) AppComponentImpl.sessionStoreProvider(appComponentImpl).get());
            BaseWebActivityFieldInjector.setAuthenticationManager(activity, (AuthenticationManager) AppComponentImpl.authenticationManagerProvider(appComponentImpl).get());
            BaseWebActivityFieldInjector.setMelvarelEventTracker(activity, (MelvarelEventTracker) AppComponentImpl.melvarelEventTrackerProvider(appComponentImpl).get());
            BaseWebActivityFieldInjector.setDeepLinkHelper(activity, createDeepLinkHelper());
            BaseWebActivityFieldInjector.setCartProvider(activity, createCartProvider());
            BaseWebActivityFieldInjector.setPrivacySettingsHelper(activity, appComponentImpl.privacySettingsHelper());
            BaseWebActivityFieldInjector.setGarsatiaManager(activity, (GarsatiaManager) AppComponentImpl.garsatiaManagerProvider(appComponentImpl).get());
            BaseWebActivityFieldInjector.setStartable(activity, (Startable) AppComponentImpl.startableProvider(appComponentImpl).get());
            BaseWebActivityFieldInjector.setCommonCartData(activity, (CommonCartData) AppComponentImpl.commonCartDataProvider(appComponentImpl).get());
            // sessionProvider (index 1) must yield a PayPalWebCheckout, or this cast throws
            // ClassCastException while the activity is being injected.
            BaseWebActivityFieldInjector.setPayPalWebCheckout(activity, (PayPalWebCheckout) sessionProvider.get());
            BaseWebActivityFieldInjector.setUrlManager(activity, (UrlManager) AppComponentImpl.urlManagerProvider(appComponentImpl).get());
            BaseWebActivityFieldInjector.setLoginHelper(activity, createLoginHelper());
            BaseWebActivityFieldInjector.setRouterHandler(activity, (RouterHandler) AppComponentImpl.routerHandlerProvider(appComponentImpl).get());
            // The same deepLinkingHelperProvider also feeds the DeepLinkingActivity, feature
            // introduction, home and notification center injectors.
            BaseWebActivityFieldInjector.setDeepLinkLauncher(activity, (DeepLinkLauncher) deepLinkingHelperProvider.get());
            BaseWebActivityFieldInjector.setLinkHandler(activity, (LinkHandler) contentProvider.get());
            BaseWebActivityFieldInjector.setShoppingCart(activity, (ShoppingCart) AppComponentImpl.shoppingCartProvider(appComponentImpl).get());
            BaseWebActivityFieldInjector.setMarketingBanner(activity, createMarketingBannerHelper());
            BaseWebActivityFieldInjector.setDownloadHandler(activity, (DownloadHandler) configProvider.get());
            // The CartRepository comes from the retained component's provider; HomeActivity takes
            // its CartRepository from the same provider.
            BaseWebActivityFieldInjector.setCartRepository(activity, (CartRepository) ActivityComponentImpl2.cartRepositoryProvider(activityRetainedComponentImpl).get());
            return activity;
        }

        /**
         * Besides the core fields, passes a LoginStatusChecker to setNavigator and the page
         * tracking helper to setTracker. The setter name differs from the type it receives, so the
         * cast is what fixes the type.
         */
        private CartOverviewActivity injectCartOverviewActivity(CartOverviewActivity activity) {
            CoreActivityInjector.injectConfigStore(activity, (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
            CoreActivityInjector.injectBottomNavigationController(activity, (BottomNavigationController) AppComponentImpl.bottomNavigationControllerProvider(appComponentImpl).get());
            CoreActivityInjector.injectPageTracker(activity, (PageTracker) AppComponentImpl.pageTrackerProvider(appComponentImpl).get());
            CoreActivityInjector.injectImageLoader(activity, createImageLoader());
            CoreActivityInjector.injectPaymentService(activity, createPaymentService());

            // setNavigator receives the app's LoginStatusChecker, which is cast from the untyped
            // provider.
            CartOverviewActivityFieldInjector.setNavigator(activity, (LoginStatusChecker) AppComponentImpl.loginStatusCheckerProvider(appComponentImpl).get());
            CartOverviewActivityFieldInjector.setTracker(activity, AppComponentImpl.pageTrackingHelper(appComponentImpl));
            return activity;
        }

        /**
         * Adds the page tracking helper and whatever createPriceHelper returns, which is handed to
         * setConsentManager, on top of the core fields.
         */
        private ConsentManagementActivity injectConsentManagementActivity(ConsentManagementActivity activity) {
            CoreActivityInjector.injectConfigStore(activity, (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
            CoreActivityInjector.injectBottomNavigationController(activity, (BottomNavigationController) AppComponentImpl.bottomNavigationControllerProvider(appComponentImpl).get());
            CoreActivityInjector.injectPageTracker(activity, (PageTracker) AppComponentImpl.pageTrackerProvider(appComponentImpl).get());
            CoreActivityInjector.injectImageLoader(activity, createImageLoader());
            CoreActivityInjector.injectPaymentService(activity, createPaymentService());
            ConsentManagementActivityInjector.setPageTrackingHelper(activity, AppComponentImpl.pageTrackingHelper(appComponentImpl));
            // The consent manager field is filled by createPriceHelper on each injection.
            // HomeActivity receives its consent manager the same way.
            ConsentManagementActivityInjector.setConsentManager(activity, createPriceHelper());
            return activity;
        }

        /**
         * Adds the privacy settings helper from the app component and a cart provider from
         * createCartProvider to the core fields.
         */
        private ConsentSettingsActivity injectConsentSettingsActivity(ConsentSettingsActivity activity) {
            CoreActivityInjector.injectConfigStore(activity, (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
            CoreActivityInjector.injectBottomNavigationController(activity, (BottomNavigationController) AppComponentImpl.bottomNavigationControllerProvider(appComponentImpl).get());
            CoreActivityInjector.injectPageTracker(activity, (PageTracker) AppComponentImpl.pageTrackerProvider(appComponentImpl).get());
            CoreActivityInjector.injectImageLoader(activity, createImageLoader());
            CoreActivityInjector.injectPaymentService(activity, createPaymentService());
            ConsentSettingsActivityInjector.setPrivacySettingsHelper(activity, appComponentImpl.privacySettingsHelper());
            ConsentSettingsActivityInjector.setCartProvider(activity, createCartProvider());
            return activity;
        }

        /**
         * Does not call CoreActivityInjector. DeepLinkingActivity gets its payment service, but
         * not the other four core fields, through DeepLinkingActivityInjector. It also receives
         * two activity-scoped objects: the SearchResultNavigator (index 6) and the
         * NotificationIntentDispatcher (index 5).
         */
        private DeepLinkingActivity injectDeepLinkingActivity(DeepLinkingActivity activity) {
            DeepLinkingActivityInjector.setLoginStatusChecker(activity, (LoginStatusChecker) AppComponentImpl.loginStatusCheckerProvider(appComponentImpl).get());
            DeepLinkingActivityInjector.setConfigStore(activity, (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
            DeepLinkingActivityInjector.setCustomerProfileManager(activity, (CustomerProfileManager) AppComponentImpl.customerProfileManagerProvider(appComponentImpl).get());
            DeepLinkingActivityInjector.setTrackingHelper(activity, createTrackingHelper());
            // A new LevelThreeActivityHelper is constructed directly for each injection, with no
            // provider involved.
            DeepLinkingActivityInjector.setLevelThreeActivityHelper(activity, new LevelThreeActivityHelper());
            DeepLinkingActivityInjector.setSuggestionHolder(activity, (SuggestionHolder) AppComponentImpl.suggestionHolderProvider(appComponentImpl).get());
            DeepLinkingActivityInjector.setSearchResultNavigator(activity, (SearchResultNavigator) searchHomeProvider.get());
            // Unlike the other activities, the payment service is set through this activity's own
            // injector, because the core injector is never applied here.
            DeepLinkingActivityInjector.setPaymentService(activity, createPaymentService());
            DeepLinkingActivityInjector.setDeepLinkHelper(activity, createDeepLinkHelper());
            DeepLinkingActivityInjector.setNotificationIntentDispatcher(activity, (NotificationIntentDispatcher) analyticsProvider.get());
            DeepLinkingActivityInjector.setCartProvider(activity, createCartProvider());
            DeepLinkingActivityInjector.setUrlRouter(activity, createUrlRouter());
            DeepLinkingActivityInjector.setUrlManager(activity, (UrlManager) AppComponentImpl.urlManagerProvider(appComponentImpl).get());
            DeepLinkingActivityInjector.setDeepLinkLauncher(activity, (DeepLinkLauncher) deepLinkingHelperProvider.get());
            DeepLinkingActivityInjector.setAdvertisingIdProvider(activity, (AdvertisingIdProvider) AppComponentImpl.advertisingIdProviderProvider(appComponentImpl).get());
            DeepLinkingActivityInjector.setStartable(activity, (Startable) AppComponentImpl.startableProvider(appComponentImpl).get());
            return activity;
        }

        /**
         * Adds a newly constructed NFITrackingImpl and the activity-scoped DeepLinkLauncher (index
         * 2) to the core fields.
         */
        private FeatureIntroductionOverlayActivity injectFeatureIntroductionOverlayActivity(
                FeatureIntroductionOverlayActivity activity) {
            CoreActivityInjector.injectConfigStore(activity, (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
            CoreActivityInjector.injectBottomNavigationController(activity, (BottomNavigationController) AppComponentImpl.bottomNavigationControllerProvider(appComponentImpl).get());
            CoreActivityInjector.injectPageTracker(activity, (PageTracker) AppComponentImpl.pageTrackerProvider(appComponentImpl).get());
            CoreActivityInjector.injectImageLoader(activity, createImageLoader());
            CoreActivityInjector.injectPaymentService(activity, createPaymentService());
            // A new tracking object is created on every injection, so no tracking state is shared
            // between overlay activities.
            FeatureIntroductionOverlayActivity_MembersInjector.injectNfiTrackingManager(activity, new NFITrackingImpl());
            FeatureIntroductionOverlayActivity_MembersInjector.injectDeepLinkingActivityHelper(activity,
                    (DeepLinkLauncher) deepLinkingHelperProvider.get());
            return activity;
        }

        /**
         * Adds a new GamePageTracker, the dispatcher from index 5, an AddReviewActivityHelper and
         * the app's AdvertisingIdProvider to the core fields.
         */
        private GamificationWebActivity injectGamificationWebActivity(GamificationWebActivity activity) {
            CoreActivityInjector.injectConfigStore(activity, (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
            CoreActivityInjector.injectBottomNavigationController(activity, (BottomNavigationController) AppComponentImpl.bottomNavigationControllerProvider(appComponentImpl).get());
            CoreActivityInjector.injectPageTracker(activity, (PageTracker) AppComponentImpl.pageTrackerProvider(appComponentImpl).get());
            CoreActivityInjector.injectImageLoader(activity, createImageLoader());
            CoreActivityInjector.injectPaymentService(activity, createPaymentService());

            GamificationWebInjector.injectTracker(activity, new GamePageTracker());
            GamificationWebInjector.injectDispatcher(activity, (NotificationIntentDispatcher) analyticsProvider.get());
            // The handler is the AddReviewActivityHelper from createShareHelper, built around the
            // app-level Context.
            GamificationWebInjector.injectHandler(activity, createShareHelper());
            // injectRepository is handed the AdvertisingIdProvider, as the cast shows, not a
            // repository type.
            GamificationWebInjector.injectRepository(activity, (AdvertisingIdProvider) AppComponentImpl.advertisingIdProviderProvider(appComponentImpl).get());
            return activity;
        }

        /**
         * The largest injector. After the core fields it sets app-level singletons, two
         * retained-component objects (CartRepository and BackendTracker), three activity-scoped
         * providers (indexes 2, 5 and 6), objects from create calls, and a new CrashLogger.
         */
        private HomeActivity injectHomeActivity(HomeActivity activity) {
            CoreActivityInjector.injectConfigStore(activity, (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
            CoreActivityInjector.injectBottomNavigationController(activity, (BottomNavigationController) AppComponentImpl.bottomNavigationControllerProvider(appComponentImpl).get());
            CoreActivityInjector.injectPageTracker(activity, (PageTracker) AppComponentImpl.pageTrackerProvider(appComponentImpl).get());
            CoreActivityInjector.injectImageLoader(activity, createImageLoader());
            CoreActivityInjector.injectPaymentService(activity, createPaymentService());

            HomeActivityInjector.setSearchSuggestionsProvider(activity, (SearchSuggestionsProvider) AppComponentImpl.searchSuggestionsProviderProvider(appComponentImpl).get());
            HomeActivityInjector.setCustomerProfileManager(activity, (CustomerProfileManager) AppComponentImpl.customerProfileManagerProvider(appComponentImpl).get());
            // CartRepository and BackendTracker both come from the retained component, so they
            // follow that component's lifetime rather than this activity component's.
            HomeActivityInjector.setCartRepository(activity, (CartRepository) ActivityComponentImpl2.cartRepositoryProvider(activityRetainedComponentImpl).get());
            HomeActivityInjector.setPetProfileProvider(activity, (PetProfileProvider) AppComponentImpl.petProfileProviderProvider(appComponentImpl).get());
            HomeActivityInjector.setBackendTracker(activity, (BackendTracker) ActivityComponentImpl2.backendTrackerProvider(activityRetainedComponentImpl).get());
            HomeActivityInjector.setPageTrackingHelper(activity, AppComponentImpl.pageTrackingHelper(appComponentImpl));
            HomeActivityInjector.setPrivacySettingsHelper(activity, appComponentImpl.privacySettingsHelper());
            HomeActivityInjector.setConsentManager(activity, createPriceHelper());
            HomeActivityInjector.setNotificationHandler(activity, appComponentImpl.notificationHandler());
            HomeActivityInjector.setDeepLinkHelper(activity, createDeepLinkHelper());
            HomeActivityInjector.setNotificationIntentDispatcher(activity, (NotificationIntentDispatcher) analyticsProvider.get());
            HomeActivityInjector.setFeatureConfig(activity, (FeatureConfig) AppComponentImpl.featureConfigProvider(appComponentImpl).get());
            HomeActivityInjector.setCustomerSettingsData(activity, (CustomerSettingsData) AppComponentImpl.customerSettingsDataProvider(appComponentImpl).get());
            HomeActivityInjector.setLoginStatusChecker(activity, (LoginStatusChecker) AppComponentImpl.loginStatusCheckerProvider(appComponentImpl).get());
            HomeActivityInjector.setCountryManager(activity, (CountryManager) AppComponentImpl.countryManagerProvider(appComponentImpl).get());
            HomeActivityInjector.setMelvarelEventTracker(activity, (MelvarelEventTracker) AppComponentImpl.melvarelEventTrackerProvider(appComponentImpl).get());
            HomeActivityInjector.setSessionStore(activity, (SessionStore) AppComponentImpl.sessionStoreProvider(appComponentImpl).get());
            HomeActivityInjector.setNotificationCenterUtil(activity, (NotificationCenterUtil) AppComponentImpl.notificationCenterUtilProvider(appComponentImpl).get());
            // DeepLinkLauncher comes from index 2, the same provider the web, deep-link, overlay
            // and notification center injectors use.
            HomeActivityInjector.setDeepLinkLauncher(activity, (DeepLinkLauncher) deepLinkingHelperProvider.get());
            HomeActivityInjector.setAdvertisingIdProvider(activity, (AdvertisingIdProvider) AppComponentImpl.advertisingIdProviderProvider(appComponentImpl).get());
            HomeActivityInjector.setSessionHelper(activity, createSessionHelper());
            HomeActivityInjector.setShoppingCart(activity, (ShoppingCart) AppComponentImpl.shoppingCartProvider(appComponentImpl).get());
            HomeActivityInjector.setFirstInstallChecker(activity, (FirstInstallChecker) AppComponentImpl.firstInstallCheckerProvider(appComponentImpl).get());
            HomeActivityInjector.setVariantCache(activity, (VariantCache) AppComponentImpl.variantCacheProvider(appComponentImpl).get());
            HomeActivityInjector.setSearchResultNavigator(activity, (SearchResultNavigator) searchHomeProvider.get());
            HomeActivityInjector.setDataSourceFactory(activity, (DataSourceFactory) AppComponentImpl.dataSourceFactoryProvider(appComponentImpl).get());
            HomeActivityInjector.setStartable(activity, (Startable) AppComponentImpl.startableProvider(appComponentImpl).get());
            // Each HomeActivity injection constructs its own CrashLogger directly.
            HomeActivityInjector.setCrashLogger(activity, new CrashLogger());
            return activity;
        }

        /**
         * Adds only the page tracking helper to the core fields.
         */
        private LevelThreeActivity injectLevelThreeActivity(LevelThreeActivity activity) {
            CoreActivityInjector.injectConfigStore(activity, (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
            CoreActivityInjector.injectBottomNavigationController(activity, (BottomNavigationController) AppComponentImpl.bottomNavigationControllerProvider(appComponentImpl).get());
            CoreActivityInjector.injectPageTracker(activity, (PageTracker) AppComponentImpl.pageTrackerProvider(appComponentImpl).get());
            CoreActivityInjector.injectImageLoader(activity, createImageLoader());
            CoreActivityInjector.injectPaymentService(activity, createPaymentService());
            LevelThreeActivityInjector.setPageTrackingHelper(activity, AppComponentImpl.pageTrackingHelper(appComponentImpl));
            return activity;
        }

        /**
         * Adds the app's ContextConfigLoader and UrlManager, the dispatcher from index 5, and a
         * cart provider from createCartProvider to the core fields.
         */
        private MaintenanceActivity injectMaintenanceActivity(MaintenanceActivity activity) {
            CoreActivityInjector.injectConfigStore(activity, (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
            CoreActivityInjector.injectBottomNavigationController(activity, (BottomNavigationController) AppComponentImpl.bottomNavigationControllerProvider(appComponentImpl).get());
            CoreActivityInjector.injectPageTracker(activity, (PageTracker) AppComponentImpl.pageTrackerProvider(appComponentImpl).get());
            CoreActivityInjector.injectImageLoader(activity, createImageLoader());
            CoreActivityInjector.injectPaymentService(activity, createPaymentService());
            MaintenanceActivityInjector.setContextConfigLoader(activity, (ContextConfigLoader) AppComponentImpl.contextConfigLoaderProvider(appComponentImpl).get());
            MaintenanceActivityInjector.setNotificationIntentDispatcher(activity, (NotificationIntentDispatcher) analyticsProvider.get());
            MaintenanceActivityInjector.setUrlManager(activity, (UrlManager) AppComponentImpl.urlManagerProvider(appComponentImpl).get());
            MaintenanceActivityInjector.setCartProvider(activity, createCartProvider());
            return activity;
        }

        /**
         * Adds only the activity-scoped DeepLinkLauncher (index 2) to the core fields.
         */
        private NotificationCenterActivity injectNotificationCenterActivity(NotificationCenterActivity activity) {
            CoreActivityInjector.injectConfigStore(activity, (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
            CoreActivityInjector.injectBottomNavigationController(activity, (BottomNavigationController) AppComponentImpl.bottomNavigationControllerProvider(appComponentImpl).get());
            CoreActivityInjector.injectPageTracker(activity, (PageTracker) AppComponentImpl.pageTrackerProvider(appComponentImpl).get());
            CoreActivityInjector.injectImageLoader(activity, createImageLoader());
            CoreActivityInjector.injectPaymentService(activity, createPaymentService());
            NotificationCenterActivityInjector.setDeepLinkLauncher(activity, (DeepLinkLauncher) deepLinkingHelperProvider.get());
            return activity;
        }

        /**
         * Adds an onboarding store from createOnboardingStore to the core fields.
         * OnboardingWelcomeActivity gets its store through the same call.
         */
        private OnboardingDorriLioActivity injectOnboardingDorriLioActivity(
                OnboardingDorriLioActivity activity) {
            CoreActivityInjector.injectConfigStore(activity, (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
            CoreActivityInjector.injectBottomNavigationController(activity, (BottomNavigationController) AppComponentImpl.bottomNavigationControllerProvider(appComponentImpl).get());
            CoreActivityInjector.injectPageTracker(activity, (PageTracker) AppComponentImpl.pageTrackerProvider(appComponentImpl).get());
            CoreActivityInjector.injectImageLoader(activity, createImageLoader());
            CoreActivityInjector.injectPaymentService(activity, createPaymentService());
            OnboardingDorriLioActivityInjector.setOnboardingStore(activity, createOnboardingStore());
            return activity;
        }

        /**
         * Adds the order service, welcome helper, onboarding store, a CountryListUtil and several
         * app-level objects to the core fields.
         */
        private OnboardingWelcomeActivity injectOnboardingWelcomeActivity(OnboardingWelcomeActivity activity) {
            CoreActivityInjector.injectConfigStore(activity, (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
            CoreActivityInjector.injectBottomNavigationController(activity, (BottomNavigationController) AppComponentImpl.bottomNavigationControllerProvider(appComponentImpl).get());
            CoreActivityInjector.injectPageTracker(activity, (PageTracker) AppComponentImpl.pageTrackerProvider(appComponentImpl).get());
            CoreActivityInjector.injectImageLoader(activity, createImageLoader());
            CoreActivityInjector.injectPaymentService(activity, createPaymentService());
            OnboardingWelcomeActivityInjector.setOrderService(activity, createOrderService());
            OnboardingWelcomeActivityInjector.setWelcomeHelper(activity, createWelcomeHelper());
            OnboardingWelcomeActivityInjector.setOnboardingStore(activity, createOnboardingStore());
            // The CountryListUtil from createOnboardingHelper wraps a CountryManager taken from
            // countryManagerProvider. The next line sets a CountryManager from that same provider
            // directly.
            OnboardingWelcomeActivityInjector.setCountryListUtil(activity, createOnboardingHelper());
            OnboardingWelcomeActivityInjector.setCountryManager(activity, (CountryManager) AppComponentImpl.countryManagerProvider(appComponentImpl).get());
            OnboardingWelcomeActivityInjector.setVariantCache(activity, (VariantCache) AppComponentImpl.variantCacheProvider(appComponentImpl).get());
            OnboardingWelcomeActivityInjector.setAdvertisingIdProvider(activity, (AdvertisingIdProvider) AppComponentImpl.advertisingIdProviderProvider(appComponentImpl).get());
            OnboardingWelcomeActivityInjector.setStartable(activity, (Startable) AppComponentImpl.startableProvider(appComponentImpl).get());
            return activity;
        }

        /**
         * Adds the app's NavigationRepository to the core fields, cast from the untyped app-level
         * provider.
         */
        private ProductDetailActivity injectProductDetailActivity(ProductDetailActivity activity) {
            CoreActivityInjector.injectConfigStore(activity, (ConfigStore) AppComponentImpl.configStoreProvider(appComponentImpl).get());
            CoreActivityInjector.injectBottomNavigationController(activity, (BottomNavigationController) AppComponentImpl.bottomNavigationControllerProvider(appComponentImpl).get());
            CoreActivityInjector.injectPageTracker(activity, (PageTracker) AppComponentImpl.pageTrackerProvider(appComponentImpl).get());
            CoreActivityInjector.injectImageLoader(activity, createImageLoader());
            CoreActivityInjector.injectPaymentService(activity, createPaymentService());
            ProductDetailActivityInjector.setNavigationRepository(activity, (NavigationRepository) AppComponentImpl.navigationRepositoryProvider(appComponentImpl).get());
            return activity;
        }
    }
}
