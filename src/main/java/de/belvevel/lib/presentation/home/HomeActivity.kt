/*
 * Builds and runs the app's main screen. onCreate inflates MainScreenBinding and then sets up
 * listeners, login-status observation, the consent check, the tabs (native home at position 0 and,
 * when primaryBrandEnabled is set, pet home at position 1), the cart collection and the flow
 * observers. After that, each onResume refreshes the greeting, the recycler observer and the
 * tracking. togglePetSection drives the pet selection panel through isDrawerExpanded,
 * animateOutNavigation, showPetList and collapseNavigation, filling the list from
 * DorriLioViewModel state. The SHOW_PET_PROFILE and GAME_OVERLAY_FROM_DEEPLINK extras are acted on
 * in onCreate and onNewIntent and then removed from the intent.
 */
package de.belvevel.lib.presentation.home

import app.dialogs.AccessibilityRole
import app.dialogs.setAccessibilityRole
import app.analytics.Analytics
import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.melvarel.MelvarelEventTracker
import tracking.TrackingApi
import app.bottomnav.BottomNavItem
import bottomnav.BottomNavListener
import app.braze.BrazeManager
import app.cart.CartRepository
import apiresult.successOrNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.belvevel.base.activities.BottomNavType
import app.remoteconfig2.FeatureConfig
import app.auth.SidManager
import app.auth.SidCookieUtil
import app.locale.CountryManager
import dagger.hilt.android.lifecycle.withCreationCallback
import app.binding.MainScreenBinding
import databinding.ViewFeedbackBannerBinding
import de.belvevel.analytics.tealium.models.TlPageView
import de.belvevel.lib.api.model.tracking.LetoTrackingPageType
import de.belvevel.lib.api.model.tracking.PageVisitTrackingBody
import de.belvevel.lib.presentation.contentful.featureintroduction.FeatureIntroductionViewModel
import de.belvevel.lib.presentation.contentful.renrora.model.CampaignModel
import de.belvevel.lib.presentation.home.onetrust.ConsentManagementActivity
import de.belvevel.lib.presentation.home.tabs.nativehome.HomeImpressionTracker
import de.belvevel.lib.presentation.home.tabs.nativehome.NativeHomeFragment
import de.belvevel.lib.presentation.home.tabs.nativehome.NativeHomeView
import de.belvevel.lib.presentation.notificationcenter.NotificationCenterActivity
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity
import de.belvevel.lib.presentation.search.searchresult.SearchSuggestionsProvider
import de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator
import de.belvevel.lib.presentation.settings.SettingsActivity
import app.deeplink.DeepLinkLauncher
import app.tracking2.VariantCache
import app.gamification.GamificationBannerViewModel
import gamification.HomeFeedGamification
import app.core3.NavigationIntents
import app.core3.CustomerSettingsInitializer
import app.cohort.CustomerProfileManager
import home.HomeTabBottomPresenter
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import login.LoginManager
import app.notificationcenter.NotificationCenterUtil
import app.notificationcenter.NotificationCenterViewModel
import app.consent.ConsentManager
import app.petprofile.PetHomeFragment
import app.petprofile.PetProfileProvider
import app.dorrilio.getIconRes
import app.dorrilio.DorriLioAdapter
import app.dorrilio.DorriLioViewModel
import app.dorrilio.PetTypeItem
import recyclerobserver.RecyclerViewObserver
import app.auth.LoginStatusChecker
import app.cart.ShoppingCart
import app.survey.SurveyHelper
import tracking3.BackendTracker
import tracking3.TrackingEventData
import tracking3.TrackingManager
import app.core.ConsentPrefs
import app.core.PetType
import app.util2.FirstInstallChecker
import app.util2.CrashLogger
import app.util2.AdvertisingIdProvider
import app.web.FileChooserChromeClient
import de.belvevel.lib.presentation.base.WebViewHelper

/**
 * Main home screen of the app.
 *
 * Hosts the native home and pet profile tabs, the search bar, the pet selection panel,
 * the gamification overlay and the coupon animation.
 */
open class HomeActivity : HomeActivityBase(BottomNavType.FixedBottomNavType(BottomNavItem.Home), false),
    BottomNavListener,
    FileChooserChromeClient.ProgressChangeListener {

    /**
     * initHoppsClient is called on this once in onCreate.
     */
    @Inject
    lateinit var hoppsSearchResultManager: SearchSuggestionsProvider

    @Inject
    lateinit var homeDataRepository: CustomerProfileManager

    @Inject
    lateinit var cartRepository: CartRepository

    @Inject
    lateinit var petProfileProvider: PetProfileProvider

    @Inject
    lateinit var backendTracker: BackendTracker

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var consentDataProvider: ConsentPrefs

    @Inject
    lateinit var oneTrustHelper: ConsentManager

    @Inject
    lateinit var brazeManager: BrazeManager

    @Inject
    lateinit var webViewHelper: WebViewHelper

    @Inject
    lateinit var appIntentHelper: NavigationIntents

    @Inject
    lateinit var remoteConfig: FeatureConfig

    @Inject
    lateinit var loginManager: LoginManager

    @Inject
    lateinit var sessionController: LoginStatusChecker

    @Inject
    lateinit var countryManager: CountryManager

    @Inject
    lateinit var appUpdateHelper: MelvarelEventTracker

    @Inject
    lateinit var surveyHelper: SurveyHelper

    @Inject
    lateinit var notificationCenterUtil: NotificationCenterUtil

    @Inject
    lateinit var deepLinkingActivityHelper: DeepLinkLauncher

    @Inject
    lateinit var systemUtil: AdvertisingIdProvider

    @Inject
    lateinit var cachingUtil: CustomerSettingsInitializer

    @Inject
    lateinit var shoppingCart: ShoppingCart

    @Inject
    lateinit var firstInstallUtils: FirstInstallChecker

    @Inject
    lateinit var eventLogger: VariantCache

    @Inject
    lateinit var searchResultActivityHelper: SearchResultNavigator

    @Inject
    lateinit var sidCookieUtil: SidCookieUtil

    @Inject
    lateinit var appCookieUtils: SidManager

    @Inject
    lateinit var nonFatalExceptionLogger: CrashLogger

    /**
     * Attached to the home recycler in every onResume and released in onPause and onDestroy, so it
     * is only bound while the activity is in the foreground.
     */
    private val recyclerViewObserver = RecyclerViewObserver()
    /**
     * Set in onCreate before any other member reads it. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: MainScreenBinding
    /**
     * Nullable because the raw id lookup can return null. In that case showCouponAnimation hides
     * the animation instead of positioning it.
     */
    private var bottomNavigationView: BottomNavigationView? = null
    private lateinit var viewFeedbackBannerBinding: ViewFeedbackBannerBinding
    /**
     * Created in setupBottomController and refreshed on every resume through refreshHomeData.
     */
    private var homeBottomPresenter: HomeTabBottomPresenter? = null
    private val notificationCenterViewModel: NotificationCenterViewModel by viewModels()
    private var petAdapter: DorriLioAdapter? = null
    /**
     * Stays null until showTabFragment runs for the native home container. Every call through ?.
     * is skipped while it is null, and onNetworkConnected restarts the activity instead.
     */
    private var nativeHomeFragment: NativeHomeFragment? = null
    private var petHomeFragment: PetHomeFragment? = null
    /**
     * Read once from the starting intent and passed to each tab fragment as an argument.
     */
    private var isActivityStartedFromDeeplink = false
    /**
     * Holds the saved state from onCreate, so setupPetProfileTabs can restore the selected tab. It
     * is null on a fresh start, and the restore is then skipped.
     */
    private var startActivityBundle: Bundle? = null
    private val petListViewModel: DorriLioViewModel by viewModels()
    /**
     * Index 0 is the native home container and index 1 the pet home container. This matches the
     * tab positions because the tabs are added in that order.
     */
    private lateinit var fragmentViews: Array<FrameLayout>
    /**
     * Set by handleGameOverlayIntent when the overlay is requested before the gamification view
     * model exists. setGameCampaignData consumes it.
     */
    private var shouldOpenGameOverlay = false
    internal val featureIntroductionViewModel: FeatureIntroductionViewModel by viewModels()
    /**
     * Created only inside setGameCampaignData, because its factory needs the campaign. Code
     * reading it must check isInitialized first or risk UninitializedPropertyAccessException.
     */
    private lateinit var homefeedGamificationViewModel: GamificationBannerViewModel

    /** Whether the pet selection panel is currently expanded */
    private var isDrawerExpanded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The survey helper gets the site id of the current country as a string before anything
        // else is set up.
        surveyHelper.setCountryId(countryManager.getCurrentCountry().siteId.toString())
        isActivityStartedFromDeeplink = intent.getBooleanExtra("isActivityStartedFromDeeplink", false)

        // The binding is inflated and set as content view first, because every following setup
        // step reads views from it.
        binding = MainScreenBinding.inflate(layoutInflater)
        // Looks up the bottom navigation view by a raw view id, separate from the binding.
        bottomNavigationView = binding.root.findViewById(2131361952)
        // Binds the feedback banner views on the same root, so showFeedbackBanner can reach its
        // inner message and container.
        viewFeedbackBannerBinding = ViewFeedbackBannerBinding.bind(binding.root)
        setContentView(binding.root)

        val websites = contextConfigData.staticConfig.websites
        // Uses the first configured language. first() throws NoSuchElementException if the
        // languages list is empty.
        localeManager.updateLocale(websites.languages.first(), websites.region, true)
        fragmentViews = arrayOf(binding.nativeHomeFragmentContainer, binding.petHomeFragmentContainer)
        startActivityBundle = savedInstanceState
        // initHomeScreen can start the consent screen and skip the focus setup. onCreate still
        // continues with the steps below.
        initHomeScreen()
        setupBottomController()
        // Runs after initHomeScreen so the tab fragments can be created once listeners and
        // observers exist.
        updateTabContent()
        hoppsSearchResultManager.initHoppsClient()
        // The logged-out flag shows the timed banner. The extra is then removed, so later reads of
        // this intent object do not show the banner again.
        if (intent.getBooleanExtra("isLoggedOut", false)) {
            showFeedbackBannerTimed()
            intent.removeExtra("isLoggedOut")
        }
        // Called after updateTabContent, so tab 1 already exists when this selects it.
        handleShowPetProfileIntent(intent)
        observeFeatureFlags()

        // repeatOnLifecycle cancels the cart collection on stop and starts a new one on each
        // start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeCart()
            }
        }
        // At this point the gamification view model usually does not exist yet, so the request is
        // mostly stored in shouldOpenGameOverlay.
        handleGameOverlayIntent(intent)
        observeFeatureIntroduction()

        // Back finishes this activity together with every activity below it in the same task
        // (finishAffinity) instead of returning to an earlier screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishAffinity()
            }
        })
    }

    override fun onDestroy() {
        // Released before super.onDestroy while the binding is still reachable. onPause does the
        // same, so this covers a destroy without a preceding pause.
        releaseResources()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        releaseResources()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the cache, greeting and bottom view on every resume, not only the first.
        refreshHomeData()
        sendHomePageView()
        // The performance-consent flag travels with the page-visit event, so the backend tracker
        // receives the consent state together with the event.
        backendTracker.send(
            consentDataProvider.isPerformanceConsent(),
            TrackingApi.TrackingEvent.PageVisit { PageVisitTrackingBody(LetoTrackingPageType.APP_HOME) }
        )
        // Reattaches the observer that onPause released.
        bindRecycler(binding.homeRecyclerLayout.recyclerView)
        // A new empty map per resume, so impressions are counted again on each visit.
        HomeImpressionTracker.setTrackedImpressions(HashMap())
        updateNotificationButton()
    }

    /** Clears any running coupon animation when the activity stops. */
    override fun onStop() {
        super.onStop()
        // Any exception while stopping the coupon animation is logged instead of crashing.
        // Removing all listeners also drops the end listeners that each showCouponAnimation call
        // adds.
        try {
            if (binding.couponAnimationView.isAnimating) {
                binding.couponAnimationView.clearAnimation()
            }
            binding.couponAnimationView.removeAllAnimatorListeners()
        } catch (e: Exception) {
            nonFatalExceptionLogger.logError("Error while clearing animation onStop", e)
        }
    }

    /** Persists the active tab index to restore it later. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // setupPetProfileTabs reads this value back. If no tab is selected, selectedTabPosition is
        // -1, getTabAt(-1) returns null and the restore is skipped.
        outState.putInt("CURRENT_TAB_POSITION", binding.tabLayout.selectedTabPosition)
    }

    override fun onNewIntent(intent: Intent) {
        // startHome uses FLAG_ACTIVITY_REORDER_TO_FRONT, so a running instance receives new
        // requests here. Both extras are therefore handled again.
        super.onNewIntent(intent)
        handleShowPetProfileIntent(intent)
        handleGameOverlayIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Whatever branch runs, the result is also passed to every fragment in
        // supportFragmentManager below. A fragment can therefore see a result that the activity
        // has already acted on.
        if (requestCode == 333) {
            restartActivity()
        } else if (requestCode == 1358) {
            nativeHomeFragment?.onLoginResult(resultCode)
        } else if (requestCode == 1362) {
            nativeHomeFragment?.onLoginResult(resultCode)
        } else if (requestCode == 1357 && resultCode == RESULT_OK) {
            nativeHomeFragment?.reloadContent()
        }
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * When the network is restored after a loss, reloads the native home
     * or restarts the activity if the native home fragment is unavailable.
     */
    override fun onNetworkConnected() {
        // The home is reloaded only if a loss was recorded. The flag is reset afterwards, so later
        // connected callbacks without a loss only hide the snackbar.
        hideErrorMessageSnackbar()
        if (isNetworkLost) {
            val fragment = nativeHomeFragment
            if (fragment != null) {
                fragment.reloadContent()
            } else {
                restartActivity()
            }
            isNetworkLost = false
        }
    }

    override fun onItemReselected() {
        // Reselecting the home item of the bottom navigation always returns to the home tab at the
        // top.
        resetToHomeTab()
    }

    /** Shows the page loading progress and fades the bar out once loading completes. */
    override fun onProgress(loadingProgress: Int) {
        // For example, progress 40 shows the bar fully opaque. Progress 100 starts a fade that
        // waits 200 ms and then runs for 500 ms.
        binding.progressBar.progress = loadingProgress
        if (loadingProgress < 100) {
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBar.alpha = 1.0f
        } else {
            // A new animator is loaded from a raw animator resource id each time progress reaches
            // 100.
            val fadeOut = AnimatorInflater.loadAnimator(
                this,
                2130837508
            )
            fadeOut.setTarget(binding.progressBar)
            fadeOut.startDelay = 200L
            fadeOut.duration = 500L
            fadeOut.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Hides the bar only if progress is still at least 100 when the fade ends. If
                    // a new load started during the fade, the bar stays visible.
                    if (binding.progressBar.progress >= 100) {
                        binding.progressBar.visibility = View.GONE
                    }
                }
            })
            fadeOut.start()
        }
    }

    /** Shows the gamification compose view for [campaign], creating its view model on first use. */
    fun setGameCampaignData(
        campaign: CampaignModel.GamificationCampaign
    ) {
        // The compose view is shown at once. The isVisible collection in observeGamification can
        // hide it again later.
        binding.composeView.visibility = View.VISIBLE
        // The view model is created once per activity instance. Later calls reuse it, so a
        // different campaign passed later is not given to it.
        if (!::homefeedGamificationViewModel.isInitialized) {
            // withCreationCallback hands the campaign to the view model's assisted factory.
            // Reading .value forces creation right here.
            homefeedGamificationViewModel = viewModels<GamificationBannerViewModel>(
                extrasProducer = {
                    defaultViewModelCreationExtras.withCreationCallback<GamificationBannerViewModel.Factory> { factory ->
                        factory.create(campaign)
                    }
                }
            ).value
            // Started only on creation, so repeated calls do not stack collectors.
            observeGamification()
            // Opens the overlay that a deep link requested before the view model existed, then
            // clears the pending flag.
            if (shouldOpenGameOverlay) {
                shouldOpenGameOverlay = false
                homefeedGamificationViewModel.showGameOverlay()
            }
        }
        // Each call replaces the composed content, bound to the single view model.
        binding.composeView.setContent {
            HomeFeedGamification(homefeedGamificationViewModel = homefeedGamificationViewModel)
        }
    }

    fun setReferFriendCallback(nativeHomeView: NativeHomeView) {
        // The bottom view becomes the listener for the refer-friend callback of the given home
        // view.
        nativeHomeView.referFriendCallbackListener = binding.nativeHomeBottomLayout.nativeHomeBottomView
    }

    open fun bindRecycler(recyclerView: RecyclerView) {
        recyclerViewObserver.attach(recyclerView)
    }

    /**
     * Suspends until the observer attached in bindRecycler reports idle.
     */
    open suspend fun awaitRecyclerIdle() = recyclerViewObserver.awaitIdle()

    /**
     * Release the recycler view observer
     */
    open fun releaseResources() {
        recyclerViewObserver.release()
    }

    /**
     * Entry point to start main [HomeActivity]
     */
    companion object Factory {
        /**
         * Declared but not read in this class.
         */
        private val TAG = HomeActivity::class.java.simpleName

        /**
         * Gives other code in the module access to the private view model. Throws if
         * setGameCampaignData has not run yet.
         */
        internal fun gamificationViewModelOf(activity: HomeActivity): GamificationBannerViewModel =
            activity.homefeedGamificationViewModel

        internal fun nativeHomeOf(activity: HomeActivity): NativeHomeFragment? = activity.nativeHomeFragment

        /**
         * Mutates the given intent and returns that same object.
         */
        fun createGameOverlayIntent(intent: Intent): Intent {
            intent.putExtra("GAME_OVERLAY_FROM_DEEPLINK", true)
            return intent
        }

        fun createPetProfileIntent(intent: Intent): Intent {
            intent.putExtra("SHOW_PET_PROFILE", true)
            return intent
        }

        /**
         * Starts [HomeActivity]
         *
         * @param context        Context to start activity
         * @param showPetProfile true to open the pet profile tab
         */
        fun startHome(context: Context, showPetProfile: Boolean) {
            val intent = Intent(context, HomeActivity::class.java).apply {
                // Brings a running instance to the front instead of stacking a new one, so the
                // extras arrive through onNewIntent.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            context.startActivity(if (showPetProfile) createPetProfileIntent(intent) else intent)
        }
    }

    /** Restarts [HomeActivity] from scratch. */
    private fun restartActivity() {
        // Starts a fresh home screen without a transition animation and finishes this instance, so
        // the swap looks instant.
        startActivity(appIntentHelper.createHomeIntent(null))
        overridePendingTransition(0, 0)
        finish()
    }

    /** Refreshes caches, greeting and the bottom view on resume. */
    private fun refreshHomeData() {
        // Order: settings sync, then greeting, then the bottom view refresh.
        clearCacheIfLoggedIn()
        updateGreeting()
        homeBottomPresenter?.refresh()
    }

    private fun clearCacheIfLoggedIn() {
        if (sessionController.isLoggedIn()) {
            // Runs syncSettingsOnce only for a logged-in session.
            cachingUtil.syncSettingsOnce()
        }
    }

    /** Collects the cart of the current user. */
    private suspend fun observeCart() {
        // collectLatest cancels handling of an older cart when a newer one arrives. Each result is
        // unwrapped with successOrNull before reaching the shopping cart.
        cartRepository.getDetails().collectLatest { cart ->
            shoppingCart.onCartUpdated(cart.successOrNull())
        }
    }

    /** Observes the gamification view model while the activity is started. */
    private fun observeGamification() {
        lifecycleScope.launch {
            // Runs only while started. On each restart both the launch coroutine and the
            // visibility collection begin anew.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The banner's navigation events (game page, deep link, coupon, brand search).
                GamificationLaunchCoroutine(this@HomeActivity)(this)
                // collect suspends for as long as the block runs, switching the compose view
                // between VISIBLE and GONE.
                homefeedGamificationViewModel.isVisible.collect { visible ->
                    binding.composeView.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun observeFeatureIntroduction() {
        lifecycleScope.launch {
            // flowWithLifecycle delivers items only while the activity is started. Each item goes
            // to FeatureIntroductionCollector.
            featureIntroductionViewModel.featureIntroductionFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(FeatureIntroductionCollector(this@HomeActivity))
        }
    }

    /** Observes [DorriLioViewModel] state and drives the pet selection UI accordingly. */
    private fun observePetList() {
        lifecycleScope.launch {
            // Called once from setupListeners. Each state updates the panel's pet image, applies
            // the pet type to the native home and switches the error view.
            petListViewModel.stateFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    state.selectedPet?.let { setPetImage(binding.dorriLioLayout.imgCurrentPet, it.type) }
                    // the home content follows the chosen pet (its special offers)
                    state.selectedPet?.let { nativeHomeFragment?.applyPetType(it.type) }
                    // A non-null errorMsgId shows the error view in place of the title and current
                    // pet.
                    updatePetListVisibility(state.errorMsgId != null)
                }
        }
    }

    /** Observes unread notifications when the notification center is enabled. */
    private fun observeFeatureFlags() {
        // The flag is read once here, so a later change takes effect only in a new activity
        // instance.
        if (remoteConfig.isAppNotificationCenterEnabled()) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each emission while started updates the dot and also sends a badge-status
                    // tracking event.
                    notificationCenterViewModel.hasUnreadNotifications.collect { hasUnread ->
                        binding.notificationIndicator.visibility = if (hasUnread) View.VISIBLE else View.GONE
                        trackBadgeStatus(hasUnread)
                    }
                }
            }
        }
    }

    /** Sets up listeners, cookies and session observation, then asks for consent or sets the focus order. */
    private fun initHomeScreen() {
        // Listeners are set first, so the greeting and pet list exist before the coroutine and the
        // consent check run.
        setupListeners()
        lifecycleScope.launch {
            // The cookie helper is started only when this is not the first install.
            if (!firstInstallUtils.isFirstInstall()) {
                appCookieUtils.start()
            }
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every login status emission reloads the native home and sends a home page view.
                sessionController.loginStatus.collect {
                    nativeHomeFragment?.reloadContent()
                    sendHomePageView()
                }
            }
        }
        // When the consent screen is launched, the focus traversal below is not configured in this
        // call.
        if (oneTrustHelper.shouldShowDialog()) {
            ConsentManagementActivity.start(this)
            return
        }
        setFocusTraversal()
    }

    /** Shows both tabs when the pet profile is supported, otherwise only the native home. */
    private fun updateTabContent() {
        // Without primaryBrandEnabled, only the native home tab is added and the tab bar is
        // hidden.
        if (systemUtil.primaryBrandEnabled) {
            setupPetProfileTabs()
        } else {
            showTabFragment(2131362757)
            binding.tabLayout.visibility = View.GONE
        }
    }

    /** Adds the tab for [containerId] and places its fragment into that container. */
    private fun showTabFragment(containerId: Int) {
        val fragmentManager = supportFragmentManager
        // Reuses a fragment the fragment manager already holds for the container, for example
        // after recreation. Otherwise a new instance is created.
        var fragment = fragmentManager.findFragmentById(containerId)
        when (containerId) {
            2131362757 -> {
                // The home tab is added first, which makes it position 0. tabLayout.addTab selects
                // the first tab added to an empty layout.
                binding.tabLayout.newTab().apply {
                    setTag("tab_home")
                    setText(2132018259)
                    binding.tabLayout.addTab(this)
                }
                if (fragment == null) {
                    fragment = NativeHomeFragment.newInstance()
                }
                nativeHomeFragment = fragment as NativeHomeFragment
            }
            2131362862 -> {
                // Added second, so this is position 1, which handleShowPetProfileIntent and
                // buildTrackingMap rely on.
                binding.tabLayout.newTab().apply {
                    setTag("tab_mypet")
                    setText(2132018260)
                    binding.tabLayout.addTab(this)
                }
                if (fragment == null) {
                    fragment = PetHomeFragment.newInstance()
                }
                petHomeFragment = fragment as PetHomeFragment
            }
        }
        // Skips the transaction while the activity is finishing. commit() runs the replacement
        // asynchronously.
        if (!this.isFinishing && fragment != null) {
            val bundle = Bundle().apply {
                putBoolean("isActivityStartedFromDeeplink", isActivityStartedFromDeeplink)
            }
            fragment.arguments = bundle
            fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commit()
        }
        // On the home-container call petHomeFragment is still null, so the listener is set once
        // the pet fragment exists. It refreshes the greeting when pet data changes.
        petHomeFragment?.setOnDataChangedListener {
            updateGreeting()
        }
    }

    /** Adds both tabs, restores the saved tab and switches containers on tab selection. */
    private fun setupPetProfileTabs() {
        showTabFragment(2131362757)
        showTabFragment(2131362862)
        // The saved tab is selected before the tab listener is added, so the listener does not
        // fire. showFragmentLayout is therefore called directly.
        val bundle = startActivityBundle
        if (bundle != null) {
            val tab = binding.tabLayout.getTabAt(bundle.getInt("CURRENT_TAB_POSITION"))
            if (tab != null) {
                tab.select()
                showFragmentLayout(fragmentViews[bundle.getInt("CURRENT_TAB_POSITION")])
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The native home bottom view is shown only on tab 0.
                binding.nativeHomeBottomLayout.nativeHomeBottomView.visibility =
                    if (tab.position == 0) View.VISIBLE else View.GONE
                showFragmentLayout(fragmentViews[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
    }

    /** Selects the home tab, expands the app bar, scrolls home to the top and refreshes shortly after. */
    private fun resetToHomeTab() {
        // selectTab on an already selected tab does not fire onTabSelected, so the container is
        // also shown directly on the next line.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
        showFragmentLayout(binding.nativeHomeFragmentContainer)
        binding.appBarLayout.setExpanded(true)
        nativeHomeFragment?.scrollToTop()

        // Reloads both tabs 300 ms later on the main thread, after the selection and scroll have
        // started.
        Handler(Looper.getMainLooper()).postDelayed({
            refreshFragments()
        }, 300L)
    }

    private fun refreshFragments() {
        nativeHomeFragment?.reloadContent()
        petHomeFragment?.refresh()
    }

    /** Slides the greeting and search bar off-screen, then fades the pet selection panel in. */
    private fun animateOutNavigation(onComplete: () -> Unit) {
        // The greeting and summary slide to x -700 and the search bar to x 700 over 300 ms. After
        // 100 ms the panel fades in over 300 ms, so onComplete runs about 400 ms after the start.
        binding.tvGreeting.animate()
            .x(-700f)
            .setDuration(300L)
            .start()
        binding.tvPetSummary.animate()
            .x(-700f)
            .setDuration(300L)
            .start()
        binding.searchText.animate()
            .x(700f)
            .setDuration(300L)
            .withEndAction {
                hideSearchTextAndBlur()
            }
            .start()
        lifecycleScope.launch {
            delay(100L)
            // Made visible at alpha 0 first, so the fade starts from transparent instead of
            // flashing fully opaque.
            binding.dorriLioOverlay.visibility = View.VISIBLE
            binding.dorriLioLayout.dorriLioContainer.visibility = View.VISIBLE
            binding.dorriLioOverlay.alpha = 0f
            binding.dorriLioLayout.dorriLioContainer.alpha = 0f
            binding.searchText.animate().alpha(0f).setDuration(100L).start()
            binding.tvPetSummary.animate().alpha(0f).setDuration(100L).start()
            binding.dorriLioOverlay.animate().alpha(1f).setDuration(300L).start()
            binding.dorriLioLayout.dorriLioContainer.animate()
                .alpha(1f)
                .setDuration(300L)
                .withEndAction { onComplete() }
                .start()
        }
    }

    /** Hides the search text and blurs the content behind the panel where the device supports it. */
    private fun hideSearchTextAndBlur() {
        binding.searchText.visibility = View.INVISIBLE
        // RenderEffect needs API 31 (S). Older devices show the panel without a blur.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            binding.blurContainer.setRenderEffect(
                RenderEffect.createBlurEffect(
                    20f,
                    20f,
                    Shader.TileMode.CLAMP
                )
            )
    }

    /**
     * Hides the pet selection panel, brings the greeting and search bar back
     * and removes the blur.
     */
    private fun collapseNavigation() {
        // Set here, not in togglePetSection alone, so closing through closePetSelector keeps the
        // next toggle in sync.
        isDrawerExpanded = false
        binding.dorriLioLayout.dorriLioContainer.animate()
            .alpha(0f)
            .setDuration(300L)
            .withEndAction {
                hidePetList()
            }
            .start()
        binding.dorriLioOverlay.animate()
            .alpha(0f)
            .setDuration(300L)
            .withEndAction {
                hideDorriLioOverlay()
            }
            .start()
        // After 200 ms, while the panel is still fading out, the summary and search reappear, fade
        // in over 100 ms and slide back to x 0 over 300 ms.
        lifecycleScope.launch {
            delay(200L)
            binding.tvPetSummary.visibility = View.VISIBLE
            binding.searchText.visibility = View.VISIBLE
            binding.tvPetSummary.animate().alpha(1f).setDuration(100L).start()
            binding.searchText.animate().alpha(1f).setDuration(100L).start()
            binding.tvGreeting.animate().x(0f).setDuration(300L).start()
            binding.tvPetSummary.animate().x(0f).setDuration(300L).start()
            binding.searchText.animate().x(0f).setDuration(300L).start()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            binding.blurContainer.setRenderEffect(null)
        // Returns focus to the pet selector button and tells accessibility services that it gained
        // focus.
        binding.petSelectorButton.requestFocus()
        binding.petSelectorButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * Lets other code in the module close the panel through the same path, which also resets
     * isDrawerExpanded.
     */
    internal fun closePetSelector() = collapseNavigation()

    internal fun getPetListViewModel(): DorriLioViewModel = petListViewModel

    /** Hides the pet selection panel and empties its list. */
    private fun hidePetList() {
        binding.dorriLioLayout.dorriLioContainer.visibility = View.GONE
        // Empties the adapter, so the next showPetList fills it again and the layout animation
        // runs again.
        petAdapter?.setItems(emptyList(), null)
    }

    private fun hideDorriLioOverlay() {
        binding.dorriLioOverlay.visibility = View.GONE
    }

    /**
     * Sets the greeting with the user's name for logged-in users or a plain greeting
     * for anonymous sessions, and updates the content description.
     */
    private fun updateGreeting() {
        if (sessionController.isLoggedIn()) {
            // Logged-in users get their given name in the greeting and a summary built from their
            // pets.
            binding.tvGreeting.text = getString(2132017597, sessionController.givenNameOrEmpty)
            binding.tvPetSummary.text = buildPetSummary()
        } else {
            // For anonymous users the greeting is formatted with an empty name, and every space is
            // then removed from the result.
            binding.tvGreeting.text = getString(2132017597, "").replace(" ", "")
            binding.tvPetSummary.text = getString(2132017601)
        }
        // Joins greeting and summary with an ellipsis character, so screen readers read the
        // container as one item.
        binding.greetingContainer.contentDescription = "${binding.tvGreeting.text}\u2026 ${binding.tvPetSummary.text}"
    }

    private fun setPetImage(imgPet: ImageView, selectedPetType: PetType) {
        // The drawable comes from getIconRes with its second argument set to true. The background
        // is cleared so only that icon shows.
        imgPet.setImageDrawable(ContextCompat.getDrawable(this, imgPet.getIconRes(selectedPetType, true)))
        imgPet.background = null
    }

    /**
     * Builds the Adobe tracking map for the selected tab.
     * With [forState] the map starts from the default state data and includes the active pet.
     */
    private fun buildTrackingMap(context: Context, forState: Boolean): MutableMap<String, Any?> {
        val tabLayout = binding.tabLayout
        val resourceMap: MutableMap<String, Any?>
        if (forState) {
            // With forState, the map starts from the orientation context. The active pet is added
            // only if one is selected.
            resourceMap = adobeTracking.buildOrientationContext(context).toMutableMap()
            val selectedPet = petListViewModel.stateFlow.value.selectedPet
            if (selectedPet != null) {
                resourceMap["app.user.activepet"] = selectedPet.type.toAdobeTracking()
            }
        } else {
            // Without forState, the map starts empty. LinkedHashMap keeps the insertion order of
            // the keys.
            resourceMap = LinkedHashMap()
        }
        // Position -1 (no tab selected) is also counted as the native home. For example, a search
        // tap on tab 1 gives app.tab pethome and pagetype pet profile, but no subsection, because
        // forState is false.
        if (tabLayout.selectedTabPosition <= 0) {
            resourceMap["app.tab"] = "native_home"
            resourceMap["app.page.section"] = "homepage"
            resourceMap["app.page.pagetype"] = "homepage"
            adobeTracking.putSubsections(resourceMap, null)
        } else if (tabLayout.selectedTabPosition == 1) {
            resourceMap["app.tab"] = "pethome"
            resourceMap["app.page.section"] = "homepage"
            resourceMap["app.page.pagetype"] = "pet profile"
            if (forState) {
                adobeTracking.putSubsections(resourceMap, "/petprofile/home")
            }
        }
        return resourceMap
    }

    /**
     * Configures the focus and TalkBack traversal order of the pet selection panel.
     */
    private fun setFocusTraversal() {
        // Links the panel's views by raw view ids, so keyboard focus and the screen reader move
        // through them in a fixed order. The current pet image also requests focus.
        with(binding) {
            with(dorriLioLayout.tvPetListTitle) {
                accessibilityTraversalAfter = 2131362270
                accessibilityTraversalBefore = 2131362462
            }

            with(dorriLioLayout.imgCurrentPet) {
                requestFocus()
                nextFocusDownId = 2131362962
                nextFocusRightId = 2131362962
                accessibilityTraversalBefore = 2131362962
                accessibilityTraversalAfter = 2131363262
            }

            with(dorriLioLayout.rvPets) {
                nextFocusDownId = 2131362270
                nextFocusUpId = 2131362462
                nextFocusRightId = 2131362270
                accessibilityTraversalAfter = 2131362462
                accessibilityTraversalBefore = 2131362270
            }

            with(dorriLioOverlay) {
                nextFocusUpId = 2131362962
                nextFocusLeftId = 2131362962
                nextFocusDownId = 2131362462
                nextFocusRightId = 2131362462
                accessibilityTraversalBefore = 2131363262
                accessibilityTraversalAfter = 2131362962
            }
        }
    }

    /**
     * Assigns click listeners to the search bar, settings button and pet selection views
     * and sets up the pet list.
     */
    private fun setupListeners() {
        // Marks the search view as a text box for accessibility, although a click opens a separate
        // search screen.
        binding.searchText.setAccessibilityRole(AccessibilityRole.TEXT_BOX)
        binding.searchText.setOnClickListener { onSearchClicked() }
        binding.settingsButton.setOnClickListener {
            onSettingsClicked()
        }
        // Sets the first greeting during creation, before onResume refreshes it.
        updateGreeting()

        // The selector button, the current pet image and the overlay all call the same toggle, so
        // any of them opens or closes the panel.
        binding.petSelectorButton.setOnClickListener {
            togglePetSection()
        }
        binding.dorriLioLayout.imgCurrentPet.setOnClickListener {
            togglePetSection()
        }
        binding.dorriLioOverlay.setOnClickListener {
            togglePetSection()
        }

        // The panel collapses 200 ms after the tap, then the pet is selected and the tap tracked.
        petAdapter = DorriLioAdapter(object : DorriLioAdapter.DorriLioListener {
            override fun onPetSelected(petItem: PetTypeItem) {
                lifecycleScope.launch {
                    PetSelectorClickCoroutine(this@HomeActivity, petItem)()
                }
            }
        })
        // The adapter is set before the layout manager, and both are set before observePetList and
        // fetchPetTypes run.
        binding.dorriLioLayout.rvPets.adapter = petAdapter
        binding.dorriLioLayout.rvPets.layoutManager =
            object : LinearLayoutManager(this@HomeActivity, RecyclerView.HORIZONTAL, false) {

                /** Returns the view at [targetPos]; if not laid out yet, scrolls there and focuses it afterwards. */
                fun findOrScrollToPosition(targetPos: Int): View? {
                    // If the target view is not laid out yet, this scrolls there and returns null
                    // for now. The posted callback then finds the view and requests focus on it.
                    var view: View? = findViewByPosition(targetPos)
                    if (view == null) {
                        scrollToPosition(targetPos)
                        binding.dorriLioLayout.rvPets.post {
                            view = binding.dorriLioLayout.rvPets
                                .findViewHolderForAdapterPosition(targetPos)?.itemView
                            view?.requestFocus()
                        }
                    }
                    return view
                }

                // Moves focus out of the list at its first and last item.
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    // Backward, left and up move to the previous item, or to the current pet image
                    // at position 0. Forward, right and down move to the next item, or to the
                    // overlay at the last position. For example, with 4 items, right from position
                    // 3 goes to the overlay.
                    if (direction != View.FOCUS_BACKWARD && direction != View.FOCUS_LEFT && direction != View.FOCUS_UP) {
                        if (direction != View.FOCUS_FORWARD && direction != View.FOCUS_RIGHT && direction != View.FOCUS_DOWN) {
                            return super.onInterceptFocusSearch(focused, direction)
                        }
                        val position = getPosition(focused)
                        return if (position == itemCount - 1) {
                            binding.dorriLioOverlay
                        } else {
                            findOrScrollToPosition(position + 1)
                        }
                    }
                    val position = getPosition(focused)
                    return if (position == 0) {
                        binding.dorriLioLayout.imgCurrentPet
                    } else {
                        findOrScrollToPosition(position - 1)
                    }
                }
            }
        // The observer is set up before the fetch. showPetList also fetches again each time the
        // panel opens.
        observePetList()
        petListViewModel.fetchPetTypes()
    }

    /** Opens [SearchHomeActivity] and fires the search_bar tap Adobe event. */
    private fun onSearchClicked() {
        // Search taps use the map without state data, so only the tab keys are sent.
        SearchHomeActivity.start(this)
        Analytics.trackAction(
            "app.click: search_bar",
            buildTrackingMap(this, false)
        )
    }

    /** Fires the settings tap Adobe event and opens the settings. */
    private fun onSettingsClicked() {
        Analytics.trackAction("app.settings.click", null)
        SettingsActivity.start(this)
    }

    /** Opens [NotificationCenterActivity] and hides the unread indicator. */
    private fun onNotificationClicked() {
        // The unread state is read from the indicator's visibility. This state is passed to the
        // notification screen and the indicator is then hidden.
        val hasUnread = binding.notificationIndicator.visibility == View.VISIBLE
        NotificationCenterActivity.start(this, hasUnread)
        if (hasUnread) {
            binding.notificationIndicator.visibility = View.GONE
        }
    }

    /** Shows or hides the notification button based on feature flag and login state. */
    private fun updateNotificationButton() {
        val isLoggedIn = sessionController.isLoggedIn()
        // The button appears only for logged-in users with the remote flag on. In that case
        // notifications are loaded and the click listener is set again on each resume.
        if (isLoggedIn && remoteConfig.isAppNotificationCenterEnabled()) {
            notificationCenterViewModel.loadNotifications()
            binding.notificationButton.visibility = View.VISIBLE
            binding.notificationButton.setOnClickListener { onNotificationClicked() }
        } else {
            binding.notificationButton.visibility = View.GONE
        }
    }

    /** Shows only [frameLayout] of [fragmentViews] and fires the home page view. */
    private fun showFragmentLayout(frameLayout: FrameLayout) {
        // Exactly one container stays visible. Every call, including each tab switch, also sends a
        // home page view.
        for (fragmentView in fragmentViews) {
            fragmentView.visibility = if (frameLayout == fragmentView) View.VISIBLE
            else View.GONE
        }
        sendHomePageView()
    }

    /** Fires the Adobe home state and a Tealium page_view event. */
    private fun sendHomePageView() {
        // The state map includes the active pet and the current tab keys, and a page_view event
        // for homepage is tracked as well.
        val resourceMap = buildTrackingMap(this, true)
        adobeTracking.trackState("app.home", resourceMap)
        trackingManager.track(
            TrackingEventData.TrackEventData("page_view", TlPageView("homepage"))
        )
    }

    /**
     * Toggles the pet selection panel between expanded and collapsed states.
     */
    private fun togglePetSection() {
        // The flag flips before the animation starts, so a second tap during the opening animation
        // takes the collapse path.
        val wasExpanded = isDrawerExpanded
        isDrawerExpanded = !wasExpanded
        if (!wasExpanded) {
            // The app bar is expanded first, so the panel in the header is on screen while it
            // animates in.
            binding.appBarLayout.setExpanded(true)
            animateOutNavigation {
                showPetList()
            }
        } else {
            collapseNavigation()
        }
    }

    /** Fills the pet list from the current state and moves focus to its title. */
    private fun showPetList() {
        // The adapter gets a snapshot of the current state. The fetch that follows changes the
        // image and the error views through observePetList, but not these list items.
        petAdapter?.setItems(petListViewModel.stateFlow.value.petTypes, petListViewModel.stateFlow.value.selectedPet)
        binding.dorriLioLayout.rvPets.scheduleLayoutAnimation()
        petListViewModel.fetchPetTypes()
        // Announces the list title and moves focus to it, so a screen reader starts at the title.
        binding.dorriLioLayout.tvPetListTitle.sendAccessibilityEvent(
            AccessibilityEvent.TYPE_VIEW_FOCUSED
        )
        binding.dorriLioLayout.tvPetListTitle.requestFocus()
    }

    /** Shows the error view instead of the pet list title and current pet, or the other way round. */
    private fun updatePetListVisibility(showErrorView: Boolean) {
        // Exactly one of the two groups is shown: the error text, or the title and current pet.
        binding.dorriLioLayout.tvPetListTitle.visibility = if (!showErrorView) View.VISIBLE else View.GONE
        binding.dorriLioLayout.imgCurrentPet.visibility = if (!showErrorView) View.VISIBLE else View.GONE
        binding.dorriLioLayout.tvError.visibility = if (showErrorView) View.VISIBLE else View.GONE
    }

    /** Fires an Adobe event recording whether the notification badge is on or off. */
    private fun trackBadgeStatus(isBadgeOn: Boolean) {
        val map = mapOf(
            "app.page.pagetype" to "homepage",
            "app.page.badgestatus" to if (isBadgeOn) "on" else "off"
        )
        Analytics.trackAction(
            "app.notification_center.badgestatus",
            map
        )
    }

    /** Opens the game overlay if the intent carries the deeplink flag. */
    private fun handleGameOverlayIntent(intent: Intent) {
        // Cleared first, so an intent without the flag also cancels an earlier pending overlay
        // request.
        shouldOpenGameOverlay = false
        if (!intent.getBooleanExtra("GAME_OVERLAY_FROM_DEEPLINK", false)) {
            return
        }
        // If setGameCampaignData has not yet created the view model, the overlay opens once it
        // does. The extra is removed either way, so the same intent is not handled twice.
        if (::homefeedGamificationViewModel.isInitialized) {
            homefeedGamificationViewModel.showGameOverlay()
        } else {
            shouldOpenGameOverlay = true
        }
        intent.removeExtra("GAME_OVERLAY_FROM_DEEPLINK")
    }

    /** Switches to the pet profile tab if the intent carries the SHOW_PET_PROFILE flag. */
    private fun handleShowPetProfileIntent(intent: Intent) {
        if (!intent.getBooleanExtra("SHOW_PET_PROFILE", false)) {
            return
        }
        // Tab 1 exists only when primaryBrandEnabled is set. Otherwise this does nothing, but the
        // extra is still removed. Selecting the tab fires the listener, which shows the pet
        // container.
        binding.tabLayout.getTabAt(1)?.select()
        intent.removeExtra("SHOW_PET_PROFILE")
    }

    /** Shows the feedback banner for 5.5 s then hides it. */
    private fun showFeedbackBannerTimed() {
        showFeedbackBanner()
        // The banner is hidden after 5500 ms through a main-thread handler.
        Handler(Looper.getMainLooper()).postDelayed({
            hideFeedbackBanner()
        }, 5500L)
    }

    private fun showFeedbackBanner() {
        binding.feedbackBanner.visibility = View.VISIBLE
        // The message text and background color both come from raw resource ids.
        viewFeedbackBannerBinding.tvFeedbackMessage.setText(2132017684)
        viewFeedbackBannerBinding.feedbackBannerContainer.setBackgroundColor(
            ContextCompat.getColor(
                this,
                2131100551
            )
        )
    }

    private fun hideFeedbackBanner() {
        binding.feedbackBanner.visibility = View.GONE
    }

    /** Shows the coupon animation above the bottom navigation's target item. */
    fun showCouponAnimation() {
        try {
            binding.couponAnimationView.visibility = View.VISIBLE
            // The target item is found inside the bottom navigation by a raw view id.
            val targetView = bottomNavigationView?.findViewById<View>(2131361947)
            if (targetView != null) {
                // The two nested posts wait until both the target and the animation view have been
                // laid out, so their sizes and positions are known.
                targetView.post {
                    binding.couponAnimationView.post {
                        val location = IntArray(2)
                        targetView.getLocationOnScreen(location)
                        val x = location[0]
                        val y = location[1]
                        // Nothing is placed or played if the target's screen position, its size or
                        // the animation view's size is zero. The view then stays visible but idle.
                        if (x > 0 && y > 0) {
                            if (binding.couponAnimationView.width > 0 && binding.couponAnimationView.height > 0) {
                                if (targetView.width > 0 && targetView.height > 0) {
                                    // For example, a target at x 300, y 1800 with width 120 has
                                    // its center at 360. A 200×150 animation is then placed at x
                                    // 260, y 1650, centered directly above the target.
                                    val targetCenterX = x + targetView.width / 2
                                    val animationX = targetCenterX - binding.couponAnimationView.width / 2
                                    val animationY = y - binding.couponAnimationView.height
                                    binding.couponAnimationView.x = animationX.toFloat()
                                    binding.couponAnimationView.y = animationY.toFloat()
                                    // A new end listener is added on each call. onStop removes
                                    // them all.
                                    binding.couponAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            binding.couponAnimationView.visibility = View.GONE
                                        }
                                    })
                                    // A play that is already running is not restarted.
                                    if (!binding.couponAnimationView.isAnimating) {
                                        binding.couponAnimationView.playAnimation()
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Without a target item, the animation view is hidden.
                binding.couponAnimationView.visibility = View.GONE
            }
        } catch (e: Exception) {
            nonFatalExceptionLogger.logError("Exception in apply coupon animation", e)
        }
    }

    private fun buildPetSummary(): String {
        val petList = petProfileProvider.getPets()

        // A null or empty pet list gives one fixed string, exactly one pet gives a string with
        // that pet's name, and two or more pets give a third string.
        return if (petList.isNullOrEmpty()) {
            getString(2132017601)
        } else if (petList.size == 1) {
            getString(2132017602, petList[0].name)
        } else {
            getString(2132017600)
        }
    }

    private fun setupBottomController() {
        // The presenter controls the native home bottom view. It receives the country manager,
        // this activity, the remote config and the session checker.
        homeBottomPresenter = HomeTabBottomPresenter(
            binding.nativeHomeBottomLayout.nativeHomeBottomView,
            countryManager,
            this,
            remoteConfig,
            sessionController
        )
    }
}
