/*
 * Home tab fragment that inflates a NativeHomeView, builds a NativeHomePresenter from injected
 * collaborators, and turns the view's callbacks into screen launches, logins and tracking.
 * onAttach subscribes to the activity lifecycle so its ON_CREATE fetches the activity-scoped
 * FeatureIntroductionViewModel; onCreateView inflates the view and wires listeners; onViewCreated
 * creates the presenter, starts loading campaign and home feed and launches flow collectors bound
 * to the view lifecycle. onResume and pull-to-refresh then reload teasers and banners, with
 * recommendations added on resume for logged-in users. The presenter is nullable and every call
 * goes through ?., so calls made before it exists do nothing. Nested Function0 classes wrap
 * lookups of a fragment, store owner, store, factory and creation extras.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import app.tracking2.VariantCache as AdobeRemoteConfigHelper
import app.tracking2.PageTracker as AdobeTracking
import app.analytics.Analytics as AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ixnobex.IxnobexFeatureToggle
import app.cart.ShoppingCart
import app.contextapi.ConfigStore as ContextConfigData
import app.core.ConsentPrefs as ConsentDataProvider
import consent.PushNotificationConsentUtil
import app.locale.CountryManager
import app.cohort.CustomerProfileManager as CustomerProfileRepository
import customer.CustomerSettingsData
import de.belvevel.lib.R
import de.belvevel.lib.presentation.contentful.featureintroduction.FeatureIntroductionViewModel
import de.belvevel.lib.presentation.contentful.renrora.RenroRaViewModel
import de.belvevel.lib.presentation.contentful.renrora.model.CampaignModel
import de.belvevel.lib.presentation.contentful.renrora.ui.OverlayMediaDialogFragment
import de.belvevel.lib.presentation.contentful.marketingbanner.MarketingCouponBannerViewModel
import de.belvevel.lib.presentation.home.HomeActivity
import app.deeplink.DeepLinkLauncher as DeepLinkingActivityHelper
import deliverystatus.BaseHomeFragment
import home.OrderDeliveryStatusStore as DeliveryStatusUtil
import deliverystatus.DeliveryStatusViewModel
import app.core3.NavigationIntents as AppIntentHelper
import app.core3.CustomerSettingsManager as CustomerSettingsController
import app.core3.CountrySelectionHandler as ShopChangeHelper
import kotlinx.coroutines.launch
import levelthree.LevelThreeActivityHelper
import leveltwo.LevelTwoCategoriesUtil
import login.LoginNavigator as LoginActivitySelector
import login.LoginStateStore as LoginStateHelper
import app.auth.SessionClientProvider as HttpClientHelper
import app.auth.LoginStatusChecker as SessionController
import personalisation.PersonalisationRepository
import app.core.PetType
import app.remoteconfig2.FeatureConfig as RemoteConfigHelper
import app.contracts.VersionInfo as CurrentCountryData
import app.auth.SidCookieUtil
import app.config2.ShopSelectViewModel
import app.util2.AdvertisingIdProvider as SystemUtil
import testing.TestingHelper
import app.cart.articles.CartTracking as CartOverviewTracking
import app.almelix.TeaserPosition
import app.almelix.AlmeLixViewModel
import app.dialogs.DialogHelper
import ui.WindowFlagsHelper
import featureflags.FeatureAvailability as ZoopointsFeatureToggle
import javax.inject.Inject
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope
import de.belvevel.lib.api.model.contentful.Brand
import de.belvevel.lib.api.model.contentful.Slide
import de.belvevel.lib.api.model.deliverystate.Parcel
import de.belvevel.lib.api.model.pdp.detail.Product
import de.belvevel.lib.api.model.personalisation.PersonalisedSpecialOffersCategory
import de.belvevel.lib.api.model.shopmagazine.Article
import app.recommendation.ui.RecoUiModel as Recommendation
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity
import de.belvevel.lib.feature.magazine.presentation.categories.MagazineCategoriesActivity
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.home.referfriend.ReferFriendActivity
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity

class NativeHomeFragment :
    BaseHomeFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    LifecycleEventObserver,
    NativeHomeView.NativeHomeListener {

    // NFI control logic with FeatureIntroductionViewModel
    private var featureIntroViewModel: FeatureIntroductionViewModel? = null

    // Contentful APIs ViewModels
    internal val renroRaViewModel: RenroRaViewModel by viewModels()
    /**
     * viewModels() creates this lazily on first access, scoped to the fragment; it is both handed
     * to the presenter and asked in onViewCreated whether delivery status is enabled.
     */
    private val deliveryStatusViewModel: DeliveryStatusViewModel by viewModels()
    /**
     * Reloaded through the marketingBannerRefresh lambda, which the presenter also receives.
     */
    internal val marketingCouponBannerViewModel: MarketingCouponBannerViewModel by viewModels()

    // International shop dialog
    internal val shopCardViewModel: ShopSelectViewModel by viewModels()
    /**
     * Teasers are reloaded on every resume and refresh; clicks and impressions reach it through
     * almeLixListener.
     */
    internal val almeLixViewModel: AlmeLixViewModel by viewModels()

    /**
     * Injected lateinit fields are read only from lifecycle callbacks and listeners; reading one
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var systemUtil: SystemUtil

    @Inject
    lateinit var currentCountryData: CurrentCountryData

    @Inject
    lateinit var appIntentHelper: AppIntentHelper

    @Inject
    lateinit var urlManager: app.url.UrlManager

    @Inject
    lateinit var deepLinkingActivityHelper: DeepLinkingActivityHelper

    @Inject
    lateinit var pushNotificationConsentUtil: PushNotificationConsentUtil

    @Inject
    lateinit var deliveryStatusUtil: DeliveryStatusUtil

    @Inject
    lateinit var loginStateHelper: LoginStateHelper

    @Inject
    lateinit var shoppingCart: ShoppingCart

    @Inject
    lateinit var sidCookieUtil: SidCookieUtil

    @Inject
    lateinit var adobeRemoteConfigHelper: AdobeRemoteConfigHelper

    @Inject
    lateinit var zoopointsFeatureToggle: ZoopointsFeatureToggle

    @Inject
    lateinit var remoteConfig: RemoteConfigHelper

    @Inject
    lateinit var ixnobexFeatureToggle: IxnobexFeatureToggle

    @Inject
    lateinit var contextConfigData: ContextConfigData

    @Inject
    lateinit var countryManager: CountryManager

    @Inject
    lateinit var sessionController: SessionController

    @Inject
    lateinit var customerSettingsController: CustomerSettingsController

    @Inject
    lateinit var customerSettingsData: CustomerSettingsData

    /**
     * Besides going to the presenter, it stores a guest's saved product in
     * onProductPositionChanged.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var loginActivitySelector: LoginActivitySelector

    @Inject
    lateinit var customerProfileRepository: CustomerProfileRepository

    @Inject
    lateinit var shopChangeHelper: ShopChangeHelper

    @Inject
    lateinit var testingHelper: TestingHelper

    @Inject
    lateinit var levelThreeActivityHelper: LevelThreeActivityHelper

    @Inject
    lateinit var adobeTracking: AdobeTracking

    @Inject
    lateinit var cartOverviewTracking: CartOverviewTracking

    @Inject
    lateinit var httpClientHelper: HttpClientHelper

    @Inject
    lateinit var levelTwoCategoriesUtil: LevelTwoCategoriesUtil

    @Inject
    lateinit var consentDataProvider: ConsentDataProvider

    @Inject
    lateinit var personalisationRepository: PersonalisationRepository

    /**
     * Assigned in onCreateView; onResume, onRefresh and the listeners rely on it being set by
     * then.
     */
    internal lateinit var nativeHomeView: NativeHomeView

    /**
     * Stays null when no activity is attached in onViewCreated.
     */
    internal var nativeHomeController: NativeHomePresenter? = null

    /**
     * Property initializers such as campaignListener, almeLixListener, marketingBannerRefresh and
     * balticShopChangeListener have all run at construction, before this and onCreateView, even
     * though they are declared further down.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity's lifecycle is observed rather than the fragment's; a newly added observer
        // is brought up to the current state, so onStateChanged still receives ON_CREATE when the
        // activity is already created.
        activity?.lifecycle?.addObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout's root must be a NativeHomeView, otherwise this cast throws
        // ClassCastException.
        nativeHomeView = inflater.inflate(
            R.layout.fragment_native_home,
            container,
            false,
        ) as NativeHomeView
        // All listeners are set before the view is returned, so every event raised by the view
        // reaches this fragment.
        nativeHomeView.setOnRefreshListener(this)
        nativeHomeView.listener = this
        nativeHomeView.setBelvevelAlmeLixListener(almeLixListener)
        nativeHomeView.setBalticShopChangeListener(balticShopChangeListener)

        return nativeHomeView
    }

    override fun onDetach() {
        super.onDetach()
        // Paired with the addObserver in onAttach so a detached fragment is no longer notified by
        // the activity.
        activity?.lifecycle?.removeObserver(this)
    }

    override fun onRefresh() {
        // The spinner is stopped at once; the reloads below run without it.
        nativeHomeView.setRefreshing(false)
        // Called with no argument, so the pet selection is cleared and the view content refreshed
        // before the presenter refresh.
        applyPetType()
        nativeHomeController?.onRefresh()

        trackPullToRefresh()

        almeLixViewModel.loadTeasers()
        nativeHomeController?.refreshBanners(marketingBannerRefresh)
    }

    /**
     * Repeats the teaser and banner reload of onRefresh; recommendations are only requested while
     * logged in, and the base URL is passed even when null.
     */
    override fun onResume() {
        super.onResume()
        nativeHomeController?.onResume()
        nativeHomeView.onScreenResumed()
        almeLixViewModel.loadTeasers()
        nativeHomeController?.refreshBanners(marketingBannerRefresh)
        if (sessionController.isLoggedIn()) {
            nativeHomeController?.loadRecommendations(
                contextConfigData.staticConfig.apiUrls.recommendationApi?.baseUrl,
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? HomeActivity)?.setReferFriendCallback(nativeHomeView)
        view.setBackgroundColor(requireContext().getColor(R.color.background_grey))

        // The presenter is only created while an activity is attached; the deeplink flag defaults
        // to false when there are no arguments or the key is absent.
        activity?.let { safeActivity ->
            nativeHomeController =
                NativeHomePresenter(
                    safeActivity,
                    nativeHomeView,
                    viewLifecycleOwner.lifecycleScope,
                    personalisationRepository,
                    contextConfigData.dynamicConfig,
                    contextConfigData.staticConfig,
                    currentCountryData,
                    countryManager,
                    customerSettingsController,
                    customerSettingsData,
                    sessionController,
                    sharedPreferences,
                    true,
                    loginActivitySelector,
                    shopChangeHelper,
                    customerProfileRepository,
                    deliveryStatusViewModel,
                    testingHelper,
                    arguments?.getBoolean("isActivityStartedFromDeeplink") ?: false,
                    zoopointsFeatureToggle,
                    levelThreeActivityHelper,
                    cartOverviewTracking,
                    httpClientHelper,
                    levelTwoCategoriesUtil,
                    campaignListener,
                    consentDataProvider,
                    systemUtil,
                    appIntentHelper,
                    urlManager,
                    deepLinkingActivityHelper,
                    pushNotificationConsentUtil,
                    loginStateHelper,
                    deliveryStatusUtil,
                    shoppingCart,
                    sidCookieUtil,
                    adobeRemoteConfigHelper,
                    marketingBannerRefresh,
                    ixnobexFeatureToggle,
                )
        }

        // Both loads start right after construction; with a null presenter they do nothing.
        nativeHomeController?.loadCampaign()
        nativeHomeController?.loadHomeFeed(contextConfigData)

        // RenroRa collection depends on primaryBrandEnabled; the other three collectors always
        // start.
        if (systemUtil.primaryBrandEnabled) collectRenroRa()
        collectDeliveryStatus()
        collectMarketingBanner()
        collectShopSelection()

        // Start the delivery status check when it is enabled
        if (deliveryStatusViewModel.isDeliveryStatusEnabled()) {
            // The check only starts when the view model reports the feature enabled.
            nativeHomeController?.checkDeliveryStatus()
        }
    }

    /**
     * Given to the presenter: the primary action asks for the feature introduction after the
     * campaign overlay, the secondary marks the overlay as shown; both do nothing while
     * featureIntroViewModel is still null.
     */
    private val campaignListener: NativeHomePresenter.NfiInteractionListener =
        object : NativeHomePresenter.NfiInteractionListener {
            override fun onPrimaryAction() {
                featureIntroViewModel?.setShouldShowNFIAfterCampaignOverlay()
            }

            override fun onSecondaryAction() {
                featureIntroViewModel?.setCampaignOverlayShown(true)
            }
        }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // Other events are ignored; ViewModelProvider on the activity returns the one instance
        // stored for that activity.
        if (event == Lifecycle.Event.ON_CREATE) {
            // ACTIVITY scoped, so every new fragment will have the exact same ViewModel
            featureIntroViewModel =
                ViewModelProvider(
                    requireActivity(),
                ).get(FeatureIntroductionViewModel::class.java)
        }
    }

    /**
     * repeatOnLifecycle starts the block each time the view reaches RESUMED and cancels it when it
     * drops below, and stops for good when the view lifecycle ends.
     */
    private fun collectRenroRa() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                RenroRaCollectingJob(this@NativeHomeFragment)(this)
            }
        }
    }

    /**
     * Same pattern as collectRenroRa, but active from STARTED, so collection continues while the
     * view is visible yet paused.
     */
    private fun collectMarketingBanner() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                MarketingCollectingLauncher(this@NativeHomeFragment)(this)
            }
        }
    }

    private fun collectDeliveryStatus() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                deliveryStatusViewModel.state
            }
        }
    }

    /**
     * Runs the navigation-event job from STARTED on, tied to the view lifecycle like the other
     * collectors.
     */
    private fun collectShopSelection() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                NavigationEventCollectingJob(this@NativeHomeFragment)(this)
            }
        }
    }

    /**
     * Two campaign types are handled. Gamification notifies the presenter and hands the data to a
     * HomeActivity host. Overlay media shows the dialog only under a HomeActivity, but
     * saveCampaignShown and resetFlow run regardless, so the campaign counts as shown even when no
     * dialog appeared.
     */
    internal fun showCampaign(campaign: CampaignModel) {
        when (campaign) {
            is CampaignModel.GamificationCampaign -> {
                nativeHomeController?.onGamificationCampaignStarted()
                (activity as? HomeActivity)?.setGameCampaignData(campaign)
            }
            is CampaignModel.OverlayMediaCampaign -> {
                (activity as? HomeActivity)?.let {
                    // The class name is used as the fragment tag.
                    OverlayMediaDialogFragment.newInstance(campaign)
                        .show(it.supportFragmentManager, OverlayMediaDialogFragment::class.java.name)
                }
                renroRaViewModel.saveCampaignShown(
                    campaign.title,
                )
                renroRaViewModel.resetFlow()
            }
        }
    }

    /**
     * Clears the window flags and hides the content, then offers the international shop dialog.
     */
    internal fun hideNativeHomeView() {
        activity?.window?.let { WindowFlagsHelper.clearFlags(it) }
        nativeHomeView.setContentVisible(false)

        showInternationalShopDialog()
    }

    /**
     * Both intent helpers clear the window flags before starting the activity, as
     * hideNativeHomeView does.
     */
    internal fun openAppIntent() {
        activity?.window?.let { WindowFlagsHelper.clearFlags(it) }
        startActivity(appIntentHelper.createHomeIntent(null))
    }

    internal fun openDefaultAppIntent() {
        activity?.window?.let { WindowFlagsHelper.clearFlags(it) }
        startActivity(appIntentHelper.createLoggedOutIntent())
    }

    private fun showInternationalShopDialog() {
        // The dialog is skipped while the activity is finishing or destroyed.
        if (activity?.isFinishing != true) {
            if (activity?.isDestroyed != true) {
                DialogHelper
                    .showConfirmDialog(
                        requireActivity(),
                        R.string.international_shop_change_title,
                        R.string.international_shop_change_message,
                        R.string.international_shop_change_confirm,
                        object : DialogHelper.DialogCallback {
                            // Confirming does nothing; only the cancel button switches to the
                            // "International" shop, using the view's hidden web view.
                            override fun onConfirm() {}

                            override fun onCancel() {
                                val countryCurrency =
                                    countryManager.findByName("International")
                                shopCardViewModel.onCountryClicked(
                                    countryCurrency,
                                    nativeHomeView.getHiddenWebView(),
                                )
                            }
                        },
                    ).show()
            }
        }
    }

    /**
     * Reverse of hideNativeHomeView: reapplies the window flags and shows the content.
     */
    internal fun showNativeHomeView() {
        activity?.window?.let { WindowFlagsHelper.applyFlags(it) }
        nativeHomeView.setContentVisible(true)
    }

    // region BelvevelAlmeLixViewModel
    private val almeLixListener: NativeHomeView.BelvevelAlmeLixListener =
        object : NativeHomeView.BelvevelAlmeLixListener {
            // onTeaserReset forwards to trackClick and onTeaserTracked to trackShow, each with the
            // teaser's position.
            override fun onTeaserReset(order: TeaserPosition) {
                almeLixViewModel.trackClick(order)
            }

            override fun onTeaserTracked(order: TeaserPosition) {
                almeLixViewModel.trackShow(order)
            }
        }
    // endregion

    private val marketingBannerRefresh: () -> Unit = {
        marketingCouponBannerViewModel.getMarketingBanner()
    }

    private fun trackPullToRefresh() {
        // toMutableMap makes a new map, so adding the tab key leaves the map returned by
        // buildOrientationContext unchanged.
        val trackingParams = adobeTracking.buildOrientationContext(context).toMutableMap()
        trackingParams["app.tab"] = "native_home"
        AnalyticsTracker.trackAction("app.pull_to_refresh", trackingParams)
    }

    private val balticShopChangeListener: NativeHomeView.BalticShopChangeListener =
        object : NativeHomeView.BalticShopChangeListener {
            override fun onShopChangeConfirmed() {
                // Also reached from onBalticChangeConfirmed once the language dialog is confirmed.
                AnalyticsTracker.trackAction("app.home.international_shop_card_confirmation: click", null)
                val countryCurrency = countryManager.findByName("International")
                shopCardViewModel.onCountryClicked(
                    countryCurrency,
                    nativeHomeView.getHiddenWebView(),
                )
            }
        }

    // region NativeHomeListener
    // Links from the content system (banners, teasers, offers, brands) go through the deep-link
    // router, which opens a native screen where one exists and the web view otherwise. Shop pages
    // named in the static config open in the web view.
    override fun onStampCardClicked() {
        // A null stamp card path makes the tap do nothing; the details tap below opens the same
        // page.
        contextConfigData.staticConfig.paths.stampCard?.let { openShopPage(it) }
    }

    override fun onStampCardDetailsClicked() {
        contextConfigData.staticConfig.paths.stampCard?.let { openShopPage(it) }
    }

    override fun onAlmeLixClicked(url: String) {
        deepLinkingActivityHelper.launch(url, false)
    }

    override fun onSpecialOfferSelected(url: String, animalType: String) {
        deepLinkingActivityHelper.launch(url, false)
    }

    override fun onCartOverviewClicked() {
        CartOverviewActivity.start(requireContext())
    }

    override fun onDeliveryItemClicked(deliveryStateItem: Parcel) {
        // A parcel without an order id is ignored.
        deliveryStateItem.orderId?.let {
            BaseWebActivity.startWebActivity(requireContext(), urlManager.getOrderDeliveryUrl(it))
        }
    }

    override fun onDeliveryStateAction() {
        contextConfigData.staticConfig.paths.orderDetail?.let { openShopPage(it) }
    }

    override fun onBannerSlideClicked(banner: Slide) {
        deepLinkingActivityHelper.launch(banner.targetLink, false)
    }

    override fun onCampaignClicked() {
        nativeHomeController?.onCampaignClicked()
    }

    // A guest's save: the product is kept for after the login, as the recommendation lists do.
    override fun onProductPositionChanged(productId: Int, position: Int) {
        // apply() writes asynchronously and the login screen opens straight after; the id is
        // stored widened to Long.
        sharedPreferences.edit()
            .putLong("KEY_SAVED_PRODUCT_ID", productId.toLong())
            .putInt("KEY_SAVED_PRODUCT_POSITION_AT_RECOS", position)
            .apply()
        loginActivitySelector.openLogin(requireActivity(), "native_home", 1358)
    }

    override fun onPersonalisedSpecialOfferClicked(category: PersonalisedSpecialOffersCategory) {
        levelThreeActivityHelper.openLevelThree(requireContext(), category.path, true, false)
    }

    override fun onRecommendationSelected(product: Recommendation) {
        // A null link is passed on as an empty string before being made absolute.
        appIntentHelper.openProductDetail(urlManager.toAbsoluteUrl(product.link.orEmpty()), "recommended_product", false)
    }

    override fun onTopBrandSelected(brand: Brand, position: Int) {
        deepLinkingActivityHelper.launch(brand.targetLink, false)
    }

    override fun onCategorySelected(isL2: Boolean, path: String, animalType: String?, title: String) {
        levelThreeActivityHelper.openLevelThree(requireContext(), path, true, false)
    }

    override fun onCartProductSelected(product: Product) {
        appIntentHelper.openProductDetail(urlManager.toAbsoluteUrl(product.path), "native_home", false)
    }

    override fun onMagazineArticleSelected(article: Article, position: Int) {
        BaseWebActivity.startWebActivity(requireContext(), article.url)
    }

    override fun onNewsletterClicked() {
        contextConfigData.staticConfig.paths.newsletter?.let { openShopPage(it) }
    }

    // The slides are not kept here, so the visible positions have nothing to be matched with.
    override fun onCarouselPositionsChanged(firstPosition: Int, firstCompletePosition: Int, lastPosition: Int, lastCompletePosition: Int) {
    }

    override fun onPersonalisedCategoriesClicked() {
        SearchHomeActivity.start(requireContext(), showCurrentPetFirst = true)
    }

    override fun onBalticChangeConfirmed() {
        nativeHomeView.showBalticLanguageChangeDialog { balticShopChangeListener.onShopChangeConfirmed() }
    }

    override fun onBalticChangeDismissed() {
        nativeHomeView.clearBalticChangeMarket()
    }

    override fun onLoginClicked() {
        loginActivitySelector.openLogin(requireActivity(), "native_home", 1362)
    }

    override fun onMagazineLoading(onStart: Function0<Unit>, onComplete: () -> Unit) {
        // startActivity only requests the launch, so onComplete runs immediately after, not once
        // the magazine screen is visible.
        onStart()
        MagazineCategoriesActivity.start(requireContext())
        onComplete()
    }

    override fun onPersonalisedSpecialOfferSelected(category: PersonalisedSpecialOffersCategory) {
        deepLinkingActivityHelper.launch(category.link, false)
    }

    override fun onBonusPointsClicked() {
        // Unlike the other static paths, bonusPoints is used without a null check.
        openShopPage(contextConfigData.staticConfig.paths.bonusPoints)
    }

    override fun onReferFriendClicked() {
        ReferFriendActivity.launch(requireContext())
    }

    /**
     * Turns a relative shop path into an absolute URL and opens it in the web activity.
     */
    private fun openShopPage(path: String) {
        BaseWebActivity.startWebActivity(requireContext(), urlManager.toAbsoluteUrl(path))
    }
    // endregion

    fun scrollToTop() {
        // Public entry point for the host, e.g. when the tab is selected again.
        nativeHomeView.scrollToTop()
    }

    fun reloadContent() {
        nativeHomeController?.reload()
    }

    override fun onLoginResult(resultCode: Int) {
        // Any result other than RESULT_OK is reported as false; applyPetType() then clears the pet
        // selection and refreshes the view.
        nativeHomeController?.onLoginResult(resultCode == Activity.RESULT_OK)
        applyPetType()
    }

    fun onPaymentResult(resultCode: Int) {
        nativeHomeController?.onPaymentResult(resultCode == Activity.RESULT_OK)
        applyPetType()
    }

    /**
     * A null pet type clears the selection and any other value selects it; the view content is
     * refreshed in both cases.
     */
    fun applyPetType(petType: PetType? = null) {
        if (petType == null) nativeHomeController?.clearPetType() else { nativeHomeController?.selectPetType(petType) }
        nativeHomeView.refreshContent()
    }

    /**
     * Callable wrapper around the fragment, invoked as HomeFlowCollector(fragment)(scope) in the
     * same way as the other collecting jobs.
     */
    class HomeFlowCollector(
        private val fragment: de.belvevel.lib.presentation.home.tabs.nativehome.NativeHomeFragment
    ) {

        // Collects the view model's state for as long as the coroutine lives; never returns normally
        suspend operator fun invoke(scope: CoroutineScope) {
            // The state is handed to a AlmeLixStateCollector built from this same fragment.
            fragment.almeLixViewModel.uiState
                .collect(de.belvevel.lib.presentation.home.tabs.nativehome.AlmeLixStateCollector(fragment))
        }

    }

    /**
     * Prefers the owner's default factory when the owner implements
     * HasDefaultViewModelProviderFactory, otherwise the fragment's; the owner Lazy is first
     * resolved at invoke time.
     */
    class HomeFragmentFactoryProvider(
        private val fragment: Fragment,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {

        override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
            val hasDefault = owner.value as? HasDefaultViewModelProviderFactory
            return hasDefault?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    /**
     * Returns the fragment it was built with on every call.
     */
    class HomeFragmentProvider(
        private val fragment: Fragment
    ) : Function0<androidx.fragment.app.Fragment> {
        override operator fun invoke(): androidx.fragment.app.Fragment = fragment
    }

    /**
     * Calls the wrapped provider on every invocation without caching the owner.
     */
    class HomeStoreOwnerProvider(
        private val provider: Function0<ViewModelStoreOwner>
    ) : Function0<ViewModelStoreOwner> {
        override operator fun invoke(): ViewModelStoreOwner = provider()
    }

    /**
     * Resolves the owner on first use and returns its ViewModelStore.
     */
    class HomeViewModelStoreProvider(
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
    }

    /**
     * Takes extras from the explicit provider first, then from the owner's defaults, and finally
     * falls back to CreationExtras.Empty.
     */
    class HomeCreationExtrasProvider(
        private val provider: Function0<CreationExtras>?,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override operator fun invoke(): CreationExtras {
            return provider?.invoke()
                ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

    /**
     * Same owner-then-fragment factory choice as HomeFragmentFactoryProvider.
     */
    class HomeFragmentFactoryProviderAlt(
        private val fragment: Fragment,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {

        override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
            val hasDefault = owner.value as? HasDefaultViewModelProviderFactory
            return hasDefault?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    class HomeFragmentProviderAlt(
        private val fragment: Fragment
    ) : Function0<Fragment> {
        override operator fun invoke(): Fragment = fragment
    }

    /**
     * Delegates to its provider each call, like HomeStoreOwnerProvider.
     */
    class HomeStoreOwnerProviderAlt(
        private val provider: Function0<ViewModelStoreOwner>
    ) : Function0<ViewModelStoreOwner> {
        override operator fun invoke(): ViewModelStoreOwner = provider()
    }

    class HomeViewModelStoreProviderAlt(
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
    }

    /**
     * Same three-step fallback as HomeCreationExtrasProvider.
     */
    class HomeCreationExtrasProviderAlt(
        private val provider: Function0<CreationExtras>?,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override operator fun invoke(): CreationExtras {
            return provider?.invoke()
                ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

    class HomeFragmentProviderSecond(
        private val fragment: Fragment
    ) : Function0<Fragment> {
        override operator fun invoke(): Fragment = fragment
    }

    /**
     * Same owner-then-fragment factory choice as HomeFragmentFactoryProvider.
     */
    class HomeFragmentFactoryProviderSecond(
        private val fragment: Fragment,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {

        override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
            val hasDefault = owner.value as? HasDefaultViewModelProviderFactory
            return hasDefault?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    class HomeFragmentProviderThird(
        private val fragment: Fragment
    ) : Function0<Fragment> {
        override operator fun invoke(): Fragment = fragment
    }

    class HomeStoreOwnerProviderSecond(
        private val provider: Function0<ViewModelStoreOwner>
    ) : Function0<ViewModelStoreOwner> {
        override operator fun invoke(): ViewModelStoreOwner = provider()
    }

    class HomeViewModelStoreProviderSecond(
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
    }

    /**
     * Same three-step fallback as HomeCreationExtrasProvider.
     */
    class HomeCreationExtrasProviderSecond(
        private val provider: Function0<CreationExtras>?,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override operator fun invoke(): CreationExtras {
            return provider?.invoke()
                ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

    /**
     * Same owner-then-fragment factory choice as HomeFragmentFactoryProvider.
     */
    class HomeFragmentFactoryProviderThird(
        private val fragment: Fragment,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {

        override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
            val hasDefault = owner.value as? HasDefaultViewModelProviderFactory
            return hasDefault?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    class HomeStoreOwnerProviderThird(
        private val provider: Function0<ViewModelStoreOwner>
    ) : Function0<ViewModelStoreOwner> {
        override operator fun invoke(): ViewModelStoreOwner = provider()
    }

    companion object {
        /**
         * Sets no arguments, so the deeplink flag read in onViewCreated is false unless arguments
         * are attached afterwards.
         */
        fun newInstance() = NativeHomeFragment()
    }
}
