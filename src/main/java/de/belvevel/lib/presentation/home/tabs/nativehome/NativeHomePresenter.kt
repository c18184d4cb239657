package de.belvevel.lib.presentation.home.tabs.nativehome

import android.app.Activity
import android.content.SharedPreferences
import app.tracking2.VariantCache as AdobeRemoteConfigHelper
import ixnobex.IxnobexFeatureToggle
import app.cart.ShoppingCart
import app.core.ConsentPrefs as ConsentDataProvider
import consent.PushNotificationConsentUtil
import app.locale.CountryManager
import app.cohort.CustomerProfileManager as CustomerProfileRepository
import customer.CustomerSettingsData
import de.belvevel.lib.api.model.contextapi.DynamicConfig
import de.belvevel.lib.api.model.contextapi.StaticConfig
import app.deeplink.DeepLinkLauncher as DeepLinkingActivityHelper
import home.OrderDeliveryStatusStore as DeliveryStatusUtil
import deliverystatus.DeliveryStatusViewModel
import app.core3.NavigationIntents as AppIntentHelper
import app.core3.CustomerSettingsManager as CustomerSettingsController
import app.core3.CountrySelectionHandler as ShopChangeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import levelthree.LevelThreeActivityHelper
import leveltwo.LevelTwoCategoriesUtil
import login.LoginNavigator as LoginActivitySelector
import login.LoginStateStore as LoginStateHelper
import app.auth.SessionClientProvider as HttpClientHelper
import app.auth.LoginStatusChecker as SessionController
import personalisation.PersonalisationRepository
import app.core.PetType
import app.contracts.VersionInfo as CurrentCountryData
import app.auth.SidCookieUtil
import app.util2.AdvertisingIdProvider as SystemUtil
import testing.TestingHelper
import app.cart.articles.CartTracking as CartOverviewTracking
import featureflags.FeatureAvailability as ZoopointsFeatureToggle
import de.belvevel.lib.api.model.campaign.ActiveCampaign
import de.belvevel.lib.presentation.campaign.CampaignLoader
import de.belvevel.lib.presentation.campaign.CampaignManagerActivity
import app.api3.BannerClient
import app.api3.BrandsClient
import app.api3.CustomerSegment
import app.contextapi.ConfigStore as ContextConfig
import de.belvevel.lib.api.model.shoppingcategories.ShoppingCategoriesModel
import retrofit2.await
import app.recommendation.RecommendationClient
import app.recommendation.ui.RecommendationsController

/**
 * Drives the native home tab: what the fragment's lifecycle, pull-to-refresh, login and payment
 * results and the pet type selection mean for the sections of [view]. Created by
 * NativeHomeFragment once its view exists, with the collaborators the fragment was injected with.
 */
class NativeHomePresenter(
    private val activity: Activity,
    private val view: NativeHomeView,
    private val scope: CoroutineScope,
    private val personalisationRepository: PersonalisationRepository,
    private val dynamicConfig: DynamicConfig,
    private val staticConfig: StaticConfig,
    private val currentCountryData: CurrentCountryData,
    private val countryManager: CountryManager,
    private val customerSettingsController: CustomerSettingsController,
    private val customerSettingsData: CustomerSettingsData,
    private val sessionController: SessionController,
    private val sharedPreferences: SharedPreferences,
    private val isNativeHome: Boolean,
    private val loginActivitySelector: LoginActivitySelector,
    private val shopChangeHelper: ShopChangeHelper,
    private val customerProfileRepository: CustomerProfileRepository,
    private val deliveryStatusViewModel: DeliveryStatusViewModel,
    private val testingHelper: TestingHelper,
    private val isActivityStartedFromDeeplink: Boolean,
    private val zoopointsFeatureToggle: ZoopointsFeatureToggle,
    private val levelThreeActivityHelper: LevelThreeActivityHelper,
    private val cartOverviewTracking: CartOverviewTracking,
    private val httpClientHelper: HttpClientHelper,
    private val levelTwoCategoriesUtil: LevelTwoCategoriesUtil,
    private val nfiInteractionListener: NfiInteractionListener,
    private val consentDataProvider: ConsentDataProvider,
    private val systemUtil: SystemUtil,
    private val appIntentHelper: AppIntentHelper,
    private val urlManager: app.url.UrlManager,
    private val deepLinkingActivityHelper: DeepLinkingActivityHelper,
    private val pushNotificationConsentUtil: PushNotificationConsentUtil,
    private val loginStateHelper: LoginStateHelper,
    private val deliveryStatusUtil: DeliveryStatusUtil,
    private val shoppingCart: ShoppingCart,
    private val sidCookieUtil: SidCookieUtil,
    private val adobeRemoteConfigHelper: AdobeRemoteConfigHelper,
    private val marketingBannerRefresh: () -> Unit,
    private val ixnobexFeatureToggle: IxnobexFeatureToggle,
) : CampaignLoader.CampaignListener {

    /**
     * Coordinates the new-feature introduction (NFI) with campaign overlays: the primary action
     * lets the NFI show (no overlay, or the overlay is done), the secondary one marks an overlay as
     * shown so the NFI waits for it.
     */
    interface NfiInteractionListener {
        fun onPrimaryAction()

        fun onSecondaryAction()
    }

    /** The running campaign that the promotion card shows, once loaded. */
    private var campaign: ActiveCampaign? = null

    /**
     * Loads the running campaign for the promotion card; its overlay screen is held back when the
     * home was opened from a deep link.
     */
    fun loadCampaign() {
        CampaignLoader(activity, staticConfig, sharedPreferences, countryManager, currentCountryData, this,
            isActivityStartedFromDeeplink, testingHelper, httpClientHelper, pushNotificationConsentUtil)
    }

    override fun onCampaignLoaded(campaign: ActiveCampaign) {
        this.campaign = campaign
        view.setPromotionCardDetails(campaign)
        view.setCampaignVisible(true)
    }

    override fun onNoCampaign() {
        if (campaign == null) view.setCampaignVisible(false)
    }

    /** The campaign's overlay screen took the screen, so the new-feature introduction waits for it. */
    override fun onCampaignShown() {
        nfiInteractionListener.onSecondaryAction()
    }

    /** The promotion card opens its campaign's screen. */
    fun onCampaignClicked() {
        campaign?.let { CampaignManagerActivity.start(activity, it) }
    }

    /** The configuration the category sections draw with; set by [loadHomeFeed]. */
    private var contextConfig: ContextConfig? = null

    /**
     * Loads the home feed's sections: the content system's banner carousel and top brands, the
     * shop's category tree, and the sections of the selected pet type ([loadPetContent]).
     */
    fun loadHomeFeed(contextConfig: ContextConfig) {
        this.contextConfig = contextConfig
        val client = httpClientHelper.plainClient
        val rootProductGroup = staticConfig.websites.rootProductGroup
        staticConfig.apiUrls.bannerCarouselBasePath?.let { banner ->
            // As for the twin teasers, the segment follows whether the customer was ever logged in.
            val segment = if (loginStateHelper.wasLoggedInOnce()) CustomerSegment.EXISTING_CUSTOMERS else CustomerSegment.NEW_CUSTOMERS
            scope.launch {
                // The carousel is zone M1 of the content system (M2 holds the twin teasers, M3 the brands).
                runCatching { BannerClient(banner.baseUrl + banner.path, client).fetchBanner(rootProductGroup, "M1", rootProductGroup, segment, true).await() }
                    .onSuccess { view.setBannerCarousel(it.model) }
            }
        }
        val brandsUrl = staticConfig.apiUrls.contentful?.getBrandCarouselUrl(staticConfig.websites.languageAndRegion)
        if (brandsUrl == null) view.hideTopBrands() else scope.launch {
            view.resetTopBrands()
            runCatching { BrandsClient(brandsUrl, client).fetchBrands(rootProductGroup).await() }
                .onSuccess { view.setTopBrandsOptions(it.model) }
                .onFailure { view.hideTopBrands() }
        }
        levelTwoCategoriesUtil.loadCategories(object : LevelTwoCategoriesUtil.LevelTwoCategoriesListener {
            override fun onLoadingStarted() = view.resetCategories()

            // The answer may come on the network's thread; the section is drawn on the main one.
            override fun onCategoriesResponse(categoriesResponse: ShoppingCategoriesModel) {
                scope.launch { view.setCategories(categoriesResponse.header, contextConfig) }
            }

            override fun isLevelTwoVisible() = true
        })
        loadPetContent()
    }

    /**
     * The sections of the selected pet type: its categories (hidden without a pet type) and its
     * special offers.
     */
    private fun loadPetContent() {
        val petType = selectedPetType?.takeIf { it != PetType.ALL_PETS }
        val contextConfig = contextConfig
        if (petType == null || contextConfig == null) view.hidePersonalisedCategories() else scope.launch {
            personalisationRepository.sendRequest(sidCookieUtil.scope.value, countryManager.getCurrentCountry().siteId,
                staticConfig.websites.languageAndRegion, petType.name, false)
                .onSuccess { view.setPersonalisedCategories(petType, listOf(it.l2Category) + it.l3categories, contextConfig) }
                .onFailure { view.hidePersonalisedCategories() }
        }
        loadSpecialOffers()
    }

    /**
     * Loads the special offers of the selected pet type into their section; a guest's save from
     * it goes to the login (request 1362). Without a pet type, or when the request fails, the
     * section is hidden.
     */
    private fun loadSpecialOffers() {
        val petType = selectedPetType?.toMagazineMenuPetType() ?: return view.hidePersonalisedSpecialOffers()
        scope.launch {
            personalisationRepository.sendBatch(countryManager.getCurrentCountry().siteId, staticConfig.websites.languageAndRegion, petType, "")
                .onSuccess { view.setPersonalisedSpecialOffers(app.recommendation.ui.RecommendationMapper.mapToUiModels(it.products), it.categories, customerSettingsController, 1362, "native_home") }
                .onFailure { view.hidePersonalisedSpecialOffers() }
        }
    }

    /** The pet type the home content is narrowed to; null shows the content for all pets. */
    var selectedPetType: PetType? = null
        private set

    /**
     * Loads the customer profile the first time any screen asks for it in this process and shows
     * the login button in the state that fits a customer who was logged in before.
     */
    fun onResume() {
        if (!isProfileRequested) {
            customerProfileRepository.loadCustomerProfile()
            isProfileRequested = true
        }
        if (!sessionController.isLoggedIn()) {
            view.setLoginButtonState(loginStateHelper.wasLoggedInOnce())
        }
        view.startBannerCarousel()
    }

    /** Pull-to-refresh reloads every section. */
    fun onRefresh() {
        reload()
    }

    /**
     * Reloads the sections whose content depends on the session or the selected pet type; the
     * profile is fetched again for a logged-in customer.
     */
    fun reload() {
        customerProfileRepository.refreshProfile()
        view.refreshCategories()
        view.refreshPersonalisedCategories()
        view.refreshTopBrands()
        view.refreshMagazine()
        if (sessionController.isLoggedIn()) {
            view.refreshRecommendations()
        }
    }

    /** Fetches the marketing banners again through [refresh]. */
    fun refreshBanners(refresh: () -> Unit) {
        refresh()
    }

    /**
     * Shows the recommendations section for a logged-in customer, filled with the recommendation
     * service's lists for the home page; without its address in the configuration the section is
     * reset instead.
     */
    fun loadRecommendations(baseUrl: String?) {
        if (baseUrl.isNullOrEmpty()) {
            view.resetRecommendations()
        } else {
            view.showRecommendations()
            view.refreshRecommendations()
            val controller = RecommendationsController(activity, null, staticConfig, sessionController, sharedPreferences,
                loginActivitySelector, RecommendationClient.PageType.MOBILE_HOME.value)
            scope.launch {
                runCatching {
                    RecommendationClient(baseUrl, httpClientHelper.sessionRenewalClientCallAlways, systemUtil.advertisingId)
                        .getRecommendations(countryManager.getCurrentCountry().siteId, staticConfig.websites.language, RecommendationClient.PageType.MOBILE_HOME).await()
                }.onSuccess { lists ->
                    // Drawn on the main thread into the section's container; a resume draws them anew.
                    view.recosContainer.removeAllViews()
                    lists.forEachIndexed { index, list ->
                        controller.renderRecommendations(list, view.recosContainer, countryManager, customerSettingsController,
                            customerSettingsData, sharedPreferences, index > 0, "native_home")
                    }
                }.onFailure { view.resetRecommendations() }
            }
        }
    }

    /**
     * The delivery state section is only kept while there are orders whose delivery status is
     * followed; without any it is hidden.
     */
    fun checkDeliveryStatus() {
        if (deliveryStatusUtil.getOrders().isNullOrEmpty()) {
            view.hideDeliveryState()
        } else {
            view.resetDeliveryState()
        }
    }

    /**
     * A gamification campaign overlay takes the screen: the banner carousel pauses and the
     * new-feature introduction waits for the overlay.
     */
    fun onGamificationCampaignStarted() {
        view.pauseBannerCarousel()
        nfiInteractionListener.onSecondaryAction()
    }

    /**
     * The content system has no campaign overlay to show (none running, or loading it failed), so
     * nothing holds back the new-feature introduction.
     */
    fun showCampaign() {
        nfiInteractionListener.onPrimaryAction()
    }

    /** After a successful login the profile and the personal sections are loaded again. */
    fun onLoginResult(isSuccess: Boolean) {
        if (isSuccess) {
            reload()
            marketingBannerRefresh()
        }
    }

    /** After a successful payment the home content (cart, delivery state) is reloaded. */
    fun onPaymentResult(isSuccess: Boolean) {
        if (isSuccess) {
            reload()
            checkDeliveryStatus()
        }
    }

    fun clearPetType() {
        selectedPetType = null
        loadPetContent()
    }

    fun selectPetType(petType: PetType) {
        selectedPetType = petType
        loadPetContent()
    }

    companion object {
        /**
         * Set once the customer profile was requested in this process, by the home tab or by the
         * deep-link screen, whichever comes first.
         */
        var isProfileRequested: Boolean = false
    }
}
