/*
 * Takes the link from the launching intent, sends the user to the matching screen and then
 * finishes. onCreate first checks the maintenance gate, starts the cookie startable, applies the
 * default locale and reads the tracking and force flags from the intent. Links the view model does
 * not treat as one-link go straight to handleUri. The others are resolved by the AppsFlyer handler
 * with a 2000 ms timeout and come back through handleDeferredLink. handleUri lets the view model
 * record and rewrite the URL and pull out a marketing source, and routeDeepLink then picks a
 * destination, sends analytics and requests the customer profile while a shared flag is unset.
 */
package de.belvevel.lib.ui

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import tracking2.AppsFlyerDeepLinkHandler
import app.auth.LoginStatusChecker
import levelthree.LevelThreeActivityHelper
import app.cohort.CustomerProfileManager
import app.contextapi.ConfigStore
import app.contextapi.RemoteConfigFlagGate
import app.contracts.Startable
import app.core.IntentHelper
import app.core.UrlParser
import app.core3.NavigationIntents
import app.deeplink.DeepLinkLauncher
import app.deeplink.DeepLinkViewModel
import app.locale.LocaleSwitcher
import app.search.ui.SuggestionHolder
import app.url.UrlManager
import app.util2.AdvertisingIdProvider
import app.web.PageRouter
import app.web.PageRouter.PageType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.belvevel.lib.R
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity
import de.belvevel.lib.feature.magazine.presentation.categories.MagazineCategoriesActivity
import de.belvevel.lib.feature.reorder.ui.presentation.ReorderVariantActivity
import de.belvevel.lib.feature.wishlist.ui.presentation.WishListActivity
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.gamification.GamificationWebActivity
import de.belvevel.lib.presentation.home.HomeActivity
import de.belvevel.lib.presentation.home.referfriend.ReferFriendActivity
import de.belvevel.lib.presentation.home.tabs.nativehome.NativeHomePresenter
import de.belvevel.lib.presentation.maintenance.MaintenanceActivity
import de.belvevel.lib.presentation.notificationcenter.NotificationCenterActivity
import de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator
import javax.inject.Inject
import kotlinx.coroutines.launch

class DeepLinkingActivity : DeepLinkingBaseActivity() {
    @Inject
    lateinit var sessionController: LoginStatusChecker

    @Inject
    lateinit var contextConfigData: ConfigStore

    @Inject
    lateinit var customerProfileRepository: CustomerProfileManager

    @Inject
    lateinit var appsFlyerDeepLinkHandler: AppsFlyerDeepLinkHandler

    @Inject
    lateinit var levelThreeActivityHelper: LevelThreeActivityHelper

    @Inject
    lateinit var suggestionHolder: SuggestionHolder

    @Inject
    lateinit var searchResultActivityHelper: SearchResultNavigator

    @Inject
    lateinit var localeManager: LocaleSwitcher

    @Inject
    lateinit var sectionsUtil: PageRouter

    @Inject
    lateinit var appIntentHelper: NavigationIntents

    @Inject
    lateinit var intentUtil: IntentHelper

    @Inject
    lateinit var maintenanceScreenContextConfig: RemoteConfigFlagGate

    @Inject
    lateinit var urlManager: UrlManager

    @Inject
    lateinit var detailsHelper: DeepLinkLauncher

    @Inject
    lateinit var feedbackHelper: AdvertisingIdProvider

    @Inject
    lateinit var appCookieUtils: Startable
    /**
     * Read from the force_perform extra, default false, and passed to the AppsFlyer handler as
     * forceDeepLinking; openDeepLink never sets it.
     */
    private var forcePerform = false
    private val viewModel: DeepLinkViewModel by viewModels()
    /**
     * Set from the no_tracking extra, default true. When true, handleUri asks the view model to
     * record the request and routeDeepLink sends the analytics event, so passing false suppresses
     * both.
     */
    private var noTracking = true

    private fun showRegionToast() {
        // The message takes the canonical host of the app's own base URL, not of the link that was
        // opened.
        val currentLocation =
            String.format(getString(R.string.another_region_error), UrlParser.getCanonicalHost(
                urlManager.baseUrl
            ))
        // Both branches run the same runnable, so the text is identical whichever thread calls
        // this.
        val showToastRunnable = Runnable { showToast(currentLocation) }
        // toasts must be shown on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastRunnable.run()
        } else {
            runOnUiThread(showToastRunnable)
        }
    }

    private fun showToast(currentLocation: String) {
        Toast.makeText(this, currentLocation, Toast.LENGTH_LONG).show()
    }

    /**
     * Picks one destination for the final URL, sends the deeplink event with the collected map and
     * always finishes this activity, even when no branch opens anything.
     */
    private fun routeDeepLink(url: String, referrer: Uri?, trackingcode: String?) {
        // Analytics payload; a null referrer or tracking code is stored as the literal "empty",
        // and url_type is only added by four of the branches.
        val map = HashMap<String, String>()
        map["app.url"] = url
        map["app.referrer"] = referrer?.toString() ?: "empty"
        map["app.trackingcode"] = trackingcode ?: "empty"

        viewModel.initializeRegion()
        val config: StaticConfig = contextConfigData.staticConfig
        val type: PageType? = sectionsUtil.getPageType(url)
        // Branches are tested top to bottom and the first match wins. Gamification, notification
        // settings and native paths are handled before the domain check. For example, a search URL
        // on a foreign host goes to openOtherDomain, not to the search screen.
        when {
            (type == PageType.GAMIFICATION) -> GamificationWebActivity.launch(this, playableUrl = url)
            (type == PageType.NOTIFICATION_SETTINGS) -> startActivity(intentUtil.buildNotificationSettingsIntent())
            (sectionsUtil.isNativePath(url)) -> SplashActivity.start(this)
            // Links for a different base URL are handed to another app, with the region toast
            // passed as the callback.
            !urlManager.isSameBaseUrl(url) -> {
                openOtherDomain(url)
                map["app.url_type"] = "redirected_other_domain"
            }
            (type == PageType.SEARCH) -> {
                searchResultActivityHelper.handleDeepLink(url)
                map["app.url_type"] = "search"
            }
            (type == PageType.PRODUCT_DETAILS) -> {
                appIntentHelper.openProductDetail(url, "normal", false)
                map["app.url_type"] = "product_detail"
            }
            ((type == PageType.MAGAZINE) && (config.apiUrls.magazine
                    ?.baseUrl != null)) -> MagazineCategoriesActivity.start(this)
            (sectionsUtil.isCategoryPage(url)) -> {
                val category = UrlParser.getCategoryPath(url)
                // If no category path can be parsed, nothing is started, but tracking and finish
                // still run.
                if (category != null) {
                    levelThreeActivityHelper.openLevelThree(this, category, false, false)
                }
            }
            (type == PageType.CHECKOUT_FINISH) -> BaseWebActivity.startWebActivity(this, url)
            (type == PageType.WISHLIST) -> WishListActivity.start(this)
            (type == PageType.REORDER) -> ReorderVariantActivity.start(this)
            (type == PageType.PET_PROFILE) -> startActivity(
                HomeActivity.createPetProfileIntent(appIntentHelper.createHomeIntent(null, true)))
            ((type == PageType.REFERAFRIEND) && (config.apiUrls
                    .referAFriend?.referAFriendUrl != null)) -> ReferFriendActivity.launch(this)
            ((type == PageType.CHECKOUT_PREVIEW) || (type == PageType.CHECKOUT_OVERVIEW)) -> CartOverviewActivity.start(this)
            (type == PageType.APP_INBOX_NOTIFICATION) -> if (sessionController.isLoggedIn()) {
                NotificationCenterActivity.start(this)
            } else {
                startActivity(appIntentHelper.createHomeIntent(null, true))
            }
            (type == PageType.GAME_OVERLAY) -> startActivity(
                HomeActivity.createGameOverlayIntent(appIntentHelper.createHomeIntent(null, true)))
            (sectionsUtil.isHomePath(url)) -> this.startActivity(
                appIntentHelper.createHomeIntent(null, true))
            else -> {
                // Fallback for every URL no earlier branch matched; it is shown in the web
                // activity.
                map["app.url_type"] = "website"
                BaseWebActivity.startWebActivity(this, url)
            }
        }
        // An unparsable base URL gives an empty hostname rather than null.
        map["app.hostname"] = UrlParser.getCanonicalHost(
            urlManager.baseUrl).orEmpty()
        if (noTracking) {
            Analytics.trackAction(EVENT_DEEPLINK, map)
        }
        // The flag lives on a companion object, so the profile is loaded at most once while it
        // stays set, across all launches of this activity.
        val nativeHome = NativeHomePresenter.Companion
        if (!nativeHome.isProfileRequested) {
            customerProfileRepository.loadCustomerProfile()
            nativeHome.isProfileRequested = true
        }
        // Finishing here keeps this routing activity out of the back stack behind the destination.
        finish()
    }

    private fun openMaintenanceScreen() {
        MaintenanceActivity.start(applicationContext)
    }

    /**
     * A null result from the AppsFlyer lookup, for example when nothing arrives in time, falls
     * back to the splash screen.
     */
    private fun handleDeferredLink(deferredDeepLink: String?) {
        if (deferredDeepLink != null) {
            handleUri(deferredDeepLink.toUri())
        } else {
            SplashActivity.start(this)
            finish()
        }
    }

    /**
     * Without a URI the user lands on the home screen and this activity finishes.
     */
    private fun handleUri(deepLinkUri: Uri?) {
        if (deepLinkUri != null) {
            // Activity.getReferrer, which may be null; it goes both to the view model and into the
            // analytics map.
            val referrer = referrer
            val url = deepLinkUri.toString()

            if (noTracking) {
                viewModel.requestDeepLink(url, referrer)
            }

            // Runs whether or not tracking is on.
            viewModel.processUrl(url)

            // Handle the deep link - use DeepLinkViewModel
            val finalUrl = viewModel.buildDeepLinkUrl(this, deepLinkUri)
            val trackingCode = viewModel.extractMarketingSource(deepLinkUri)
            routeDeepLink(finalUrl, referrer, trackingCode)
        } else {
            startActivity(appIntentHelper.createHomeIntent(null, true))
            finish()
        }
    }

    private fun openOtherDomain(url: String) {
        intentUtil.openInExternalApp(this, url) { showRegionToast() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logged before super.onCreate, so the breadcrumb exists even if setup fails.
        FirebaseCrashlytics.getInstance().log(EVENT_STARTING_ACTIVITY + this::class.java.simpleName)
        super.onCreate(savedInstanceState)

        // Check if maintenance screen should be shown
        if (maintenanceScreenContextConfig.whenEnabled { this@DeepLinkingActivity.openMaintenanceScreen() }) {
            // When whenEnabled returns true, the maintenance screen was requested and the link is
            // dropped without being read.
            finish()
            return
        }

        // Started in lifecycleScope without waiting, so routing below does not wait for it to
        // complete.
        lifecycleScope.launch {
            appCookieUtils.start()
        }

        localeManager.applyDefaultLocale()
        noTracking = intent.getBooleanExtra(EXTRA_NO_TRACK, true)
        forcePerform = intent.getBooleanExtra(EXTRA_FORCE_PERFORM_ACTION, false)

        val deepLinkUri = intent.data
        // Only links recognised as one-link go through the asynchronous AppsFlyer lookup;
        // everything else is routed synchronously here.
        if (!viewModel.isOneLinkUri(deepLinkUri)) {
            handleUri(deepLinkUri)
            return
        }

        // AppsFlyer handling with timeout
        appsFlyerDeepLinkHandler.retrieveDeepLink(
            this, intent,
            timeout = 2000L,
            forceDeepLinking = forcePerform,
        ) { link -> this@DeepLinkingActivity.handleDeferredLink(link) }
    }

    companion object {
        private const val EXTRA_NO_TRACK: String = "no_tracking"
        private const val EXTRA_FORCE_PERFORM_ACTION: String = "force_perform"
        /**
         * Action name for the analytics event sent from routeDeepLink.
         */
        private const val EVENT_DEEPLINK: String = "app.deeplink: received"
        private const val EVENT_STARTING_ACTIVITY: String = "Starting Activity: "

        /** Routes url through this activity, as a link opened from inside the app. */
        @JvmStatic
        fun openDeepLink(context: android.content.Context, url: String?, noTracking: Boolean) {
            // A null url leaves the intent without data, and the force extra is never added, so
            // forcePerform stays false.
            context.startActivity(
                android.content.Intent(context, DeepLinkingActivity::class.java)
                    .setData(url?.let { android.net.Uri.parse(it) })
                    .putExtra(EXTRA_NO_TRACK, noTracking)
            )
        }
    }
}
