/*
 * Hosts a web page in a shared WebView screen and connects it to native login, product detail,
 * cart sync, checkout payment, downloads and purchase analytics. onCreate wires the WebView with a
 * FullscreenChromeClient for progress and a RouterWebViewClient whose UrlRouter reports back
 * through this activity's callback overrides. It also adds two WebCartBridge JavaScript interfaces
 * and a download listener, then loads the WEB_URL extra. Page callbacks re-add the hybridApp class
 * and drive tracking, while onFlag, onEvent and onComplete turn intercepted URLs into other
 * activities. A login intercepted by onFlag is kept in interceptedLoginUrl, survives recreation
 * through the saved state, and is loaded again in onActivityResult when request 222 returns
 * RESULT_OK.
 */
package de.belvevel.lib.presentation.base

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics as AnalyticsHelper
import apiresult.fold
import app.auth.AuthenticationManager
import app.auth.LoginStatusChecker
import app.perf.callbacks.CompletionCallback
import app.perf.callbacks.ErrorCallback
import app.perf.callbacks.EventCallback
import app.perf.callbacks.FlagCallback
import app.perf.callbacks.MessageCallback
import app.perf.callbacks.StateCallback
import app.cart.CartRepository
import app.cart.CommonCartData
import app.cohort.CustomerProfileManager
import com.belvevel.base.activities.BottomNavType
import app.contracts.Startable
import app.core.ConsentPrefs
import app.core.IntentHelper
import app.core.SourceChecker
import app.core.UrlParser
import app.binding.WebviewScreenBinding
import de.belvevel.lib.R
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity
import de.belvevel.lib.model.Cart
import de.belvevel.lib.model.Customer
import de.belvevel.lib.model.OrderCart
import de.belvevel.lib.model.OrderData
import de.belvevel.lib.presentation.contentful.marketingbanner.AppMarketingBannerHelper
import de.belvevel.lib.presentation.home.HomeActivity
import de.belvevel.lib.presentation.login.web.SSOLoginActivity
import de.belvevel.lib.presentation.pdp.ProductDetailActivity
import app.deeplink.DeepLinkLauncher
import app.dialogs.ActivityNavigator
import app.dialogs.DialogHelper
import app.dialogs.setupNavigationAccessibility
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import login.LoginNavigator
import app.navigation.UrlRouter
import org.json.JSONObject
import app.paypal.PayPalWebCheckout
import tracking2.PurchaseTracker
import rating.PictureUrlBuilder
import rating.RateTheAppManager
import security.GarsatiaManager
import app.core3.RouterHandler
import app.melvarel.MelvarelEventTracker
import app.cart.ShoppingCart
import app.survey.SurveyHelper
import app.analytics.Analytics as TrackingHelper
import app.url.UrlManager
import app.web.DownloadHandler
import app.web.LinkHandler
import app.web.PageRouter
import app.web.WebCartBridge
import app.webview.FullscreenChromeClient
import webview.WebViewListener
import app.webview.RouterWebViewClient
import java.util.HashMap
import java.util.Locale

/**
 * Open so subclasses can choose a bottom navigation type and override onBeforeCreate or
 * shouldFinishOnBack. The activity itself is the listener handed to the chrome client, the URL
 * router and both JavaScript bridges.
 */
open class BaseWebActivity : BaseWebActivityBase, WebViewListener, StateCallback, FlagCallback, ErrorCallback,
    FullscreenChromeClient.ProgressListener, EventCallback, CompletionCallback, MessageCallback {
    @Inject lateinit var sessionController: LoginStatusChecker
    @Inject lateinit var appRateUtil: RateTheAppManager
    @Inject lateinit var loginActivitySelector: LoginNavigator
    @Inject lateinit var customerProfileRepository: CustomerProfileManager
    @Inject lateinit var purchaseEventsAnalytics: PurchaseTracker
    @Inject lateinit var surveyHelper: SurveyHelper
    @Inject lateinit var authenticationManager: AuthenticationManager
    @Inject lateinit var melvarelEventTracker: MelvarelEventTracker
    @Inject lateinit var sectionsUtil: PageRouter
    @Inject lateinit var intentUtil: IntentHelper
    @Inject lateinit var consentDataProvider: ConsentPrefs
    @Inject lateinit var garsatiaHelper: GarsatiaManager
    @Inject lateinit var appConfig: Startable
    @Inject lateinit var commonCartData: CommonCartData
    @Inject lateinit var payPalNativeCheckout: PayPalWebCheckout
    @Inject lateinit var urlManager: UrlManager
    @Inject lateinit var baseWebActivityHelper: PictureUrlBuilder
    @Inject lateinit var featureFlags: RouterHandler
    @Inject lateinit var deepLinkingActivityHelper: DeepLinkLauncher
    @Inject lateinit var webUtil: LinkHandler
    @Inject lateinit var pdfDownloader: DownloadHandler
    @Inject lateinit var cartRepository: CartRepository
    @Inject lateinit var shoppingCart: ShoppingCart
    @Inject lateinit var appMarketingBannerHelper: AppMarketingBannerHelper
    /**
     * URL the WebView reported at the last onPageFinished, null until a page finishes;
     * trackAdobePage reads it for the screen name.
     */
    protected var currentUrl: String? = null
        private set
    /**
     * Starting URL from the WEB_URL extra. It is not changed by later navigation, and loadWebUrl
     * and the upload menu item reuse it.
     */
    private var webUrl: String? = null
    lateinit var binding: WebviewScreenBinding

    /**
     * Set only in onCreate, from the starting URL, and read by onCreateOptionsMenu to show the
     * upload item.
     */
    private var isCustomerPicturesPage = false
    private var webChromeClient: FullscreenChromeClient? = null
    private var errorDialog: AlertDialog? = null
    private var connectionErrorDialog: AlertDialog? = null
    /**
     * URL whose load was replaced by a login screen. While it is non-empty, onFlag ignores further
     * login requests, so only one login flow runs at a time.
     */
    private var interceptedLoginUrl: String? = null
    /**
     * Stops the order confirmation from being tracked twice if a CHECKOUT_FINISH page finishes
     * loading again in this activity.
     */
    private var orderConfirmationTracked = false

    constructor() : super(BottomNavType.MutableBottomNavType(), true)

    constructor(bottomNavType: BottomNavType) : super(bottomNavType, false)

    /**
     * Returning false makes back step straight through WebView history, skipping the page-type
     * rules in handleBackNavigation.
     */
    protected open fun shouldFinishOnBack(): Boolean = true
    /**
     * Shared by the system back callback and the toolbar up button. Example: on a CHECKOUT_FINISH
     * page with history, the default path opens HomeActivity and finishes, while a subclass
     * returning false just goes back one page. With no history, both paths update the tracking
     * fields before finishing.
     */
    fun handleBackPress() {
        if (shouldFinishOnBack()) {
            if (binding.webview.canGoBack) {
                handleBackNavigation()
            } else {
                trackAdobePage()
                finish()
            }
        } else {
            if (binding.webview.canGoBack) {
                binding.webview.goBack()
            } else {
                trackAdobePage()
                finish()
            }
        }
    }

    protected open fun onBeforeCreate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the base onCreate but before the binding is inflated, so overrides must not
        // touch binding.
        onBeforeCreate()
        binding = WebviewScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // Restored before any page loads, so a login interrupted by recreation can still resume in
        // onActivityResult.
        savedInstanceState?.let { interceptedLoginUrl = it.getString("interceptedLoginUrl") }
        webUtil.syncCloudId(urlManager.baseUrl)
        // Kept in a field because onActivityResult forwards request 100 to it.
        webChromeClient = FullscreenChromeClient(this, this)
        binding.webview.setCustomWebChromeClient(webChromeClient)
        // The activity fills five listener positions, so routing outcomes arrive at this class's
        // callback overrides.
        val urlRouter = UrlRouter(
            sectionsUtil,
            sessionController,
            authenticationManager,
            this,
            this,
            this,
            this,
            this,
            deepLinkingActivityHelper
        )
        val routerClient = RouterWebViewClient(urlRouter, this)
        binding.webview.setCustomWebviewClient(routerClient)

        // The same kind of bridge is registered under two names, "android" and "belvevelApp", as
        // two separate instances. Pages calling either name reach equivalent handlers.
        binding.webview.webView.addJavascriptInterface(
            WebCartBridge(
                this,
                this,
                consentDataProvider.getWebConsentQueryString(),
                commonCartData
            ),
            "android"
        )
        binding.webview.webView.addJavascriptInterface(
            WebCartBridge(
                this,
                this,
                consentDataProvider.getWebConsentQueryString(),
                commonCartData
            ),
            "belvevelApp"
        )

        // The receiver is registered before the listener exists; the listener passes the WebView's
        // URL, content disposition and MIME type on to the same downloader.
        pdfDownloader.registerDownloadReceiver()
        binding.webview.webView.setDownloadListener { url, _, contentDisposition, mimetype, _ ->
            pdfDownloader.startDownload(url, contentDisposition, mimetype)
        }

        // extract the URL from the intent
        intent.getStringExtra("WEB_URL")?.let {
            webUrl = it
            // The pictures check happens only here, so the upload item reflects the starting URL,
            // not later navigation.
            if (it.contains(contextConfigData.staticConfig.paths.customerPictures)) {
                isCustomerPicturesPage = true
            }
            binding.webview.loadUrl(it)
            // The title checks run in order. A URL that matches both the payment check and an
            // account, login or home path ends up with the my-account title.
            if (sectionsUtil.isPaymentUrl(it)) {
                supportActionBar?.title = getString(R.string.page_title_payment)
            }
            if (sectionsUtil.isLoginPath(it) || sectionsUtil.isAccountPath(it) || sectionsUtil.isHomePath(it)) {
                supportActionBar?.title = getString(R.string.page_title_my_account)
            }
        }

        // Always enabled and tied to this activity's lifecycle, so every system back press goes
        // through handleBackPress instead of the default finish.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            }

        )
    }

    /**
     * Used by the connection dialog's cancel action. It does nothing if the activity was started
     * without a WEB_URL extra.
     */
    fun loadWebUrl() {
        webUrl?.let { binding.webview.loadUrl(it) }
    }

    /**
     * Setting a URL blocks onFlag, and clearing it lets onFlag intercept again.
     */
    fun updateInterceptedLoginUrl(url: String?) {
        interceptedLoginUrl = url
    }

    /**
     * Example: progress 40 shows the bar at full opacity, and 100 hides it. The class is re-added
     * on every update because a newly loaded document starts without it.
     */
    override fun onProgress(progress: Int) {
        addHybridAppClass()
        binding.webview.progressBar?.progress = progress
        if (progress < 100) {
            binding.webview.progressBar?.visibility = View.VISIBLE
            binding.webview.progressBar?.alpha = 1.0f
        } else {
            binding.webview.progressBar?.visibility = View.GONE
        }
    }

    /**
     * saveAdobePreviousPage writes the tracking fields as the last trackAdobePage call left them,
     * before anything for this page is tracked.
     */
    override fun onPageFinished() {
        addHybridAppClass()
        binding.webview.progressBar?.visibility = View.GONE
        val url = binding.webview.url
        currentUrl = url
        saveAdobePreviousPage()
        // A null URL stops here, so no menu refresh or checkout handling happens.
        if (url == null) return

        val pageType = sectionsUtil.getPageType(url)
        if (pageType == PageRouter.PageType.CHECKOUT_FINISH && !orderConfirmationTracked) {
            trackOrderConfirmation()
        }

        // Rebuilds the options menu for the page that just finished.
        invalidateOptionsMenu()
        if (sectionsUtil.getPageType(url) == PageRouter.PageType.CHECKOUT_FINISH) {
            WebViewHelper.requestUserData(binding.webview, url)
            launchCartSync()
            resetSessionFlags()
            appMarketingBannerHelper.updateTheFlagForCurrentCampaign()
        }
    }

    /**
     * URLs reported as errors are handed to another app instead of the WebView.
     */
    override fun onError(url: String) {
        intentUtil.openInExternalApp(this, url)
    }

    /**
     * Example: substate checkout opens SSOLoginActivity with request 222, and any other substate
     * goes through loginActivitySelector with the same code, so onActivityResult treats both
     * alike. A second flag that arrives before the result is dropped by the empty check.
     */
    override fun onFlag(enableSignup: Boolean, url: String, loginSubstate: String) {
        if (!TextUtils.isEmpty(interceptedLoginUrl)) return
        interceptedLoginUrl = url
        when (loginSubstate) {
            "checkout" -> {
                SSOLoginActivity.startForResult(this, enableSignup, loginSubstate, 222)
            }
            else -> {
                loginActivitySelector.openLogin(
                    this,
                    loginSubstate,
                    222
                )
            }
        }
    }

    /**
     * The error code is logged as text. recoverable decides whether confirming the dialog finishes
     * the activity (see ConnectionErrorListener).
     */
    override fun onState(errorCode: Int, recoverable: Boolean) {
        showConnectionErrorDialog(recoverable)
        val errorType = DialogHelper.DialogErrorType.CONNECTION_ERROR
        AnalyticsHelper.logAlertDialog(
            errorType.caseFromWiki,
            errorType.description,
            errorCode.toString(),
            recoverable
        )
    }

    /**
     * Replaces this screen with the cart overview instead of stacking the overview on top.
     */
    override fun onComplete() {
        CartOverviewActivity.start(this)
        finish()
    }

    /**
     * Begin-checkout is logged only for the overview and preview checkout pages. The device id
     * cookie is set for every URL reported here.
     */
    override fun onName(url: String?) {
        val pageType = sectionsUtil.getPageType(url)
        addHybridAppClass()
        if (pageType === PageRouter.PageType.CHECKOUT_OVERVIEW ||
            pageType === PageRouter.PageType.CHECKOUT_PREVIEW
        ) {
            AnalyticsHelper.logBeginCheckout()
        }
        garsatiaHelper.setDeviceIdCookie(url)
    }

    /**
     * Always returns true, whether webUtil claimed the URL or the WebView loaded it.
     */
    override fun openUrl(url: String): Boolean {
        if (!webUtil.handleUrl(url)) {
            // not handled by webUtil, so load the url in the webview
            binding.webview.loadUrl(url)
        }
        return true
    }

    /**
     * Pressing the dialog button finishes the activity through the listener set in
     * showErrorDialog.
     */
    override fun onDefaultError() {
        val title = resources.getString(R.string.error_dialog_title_oops)
        val message = resources.getString(R.string.error_dialog_default_message)
        showErrorDialog(title, message)
    }

    /**
     * AnalyticsHelper and TrackingHelper are import aliases of the same Analytics class. Both
     * events are sent before checkout starts for orderId in the visible WebView.
     */
    override fun onMessage(orderId: String) {
        AnalyticsHelper.logEvent("paypal_payment_initiated", null)
        val data = HashMap<String, String>()
        data["&&events"] = "event410"
        TrackingHelper.trackAction("app.checkout.paypal: show modal", data)
        payPalNativeCheckout.startCheckout(binding.webview.webView, orderId)
    }

    /**
     * Example: a URL containing feedbackThanks=true returns RESULT_OK with isWebFeedbackSuccess to
     * the caller and closes. On the picture upload page, any product event only closes the screen.
     * Otherwise the product detail screen opens on top and this one stays.
     */
    override fun onEvent(
        pId: String,
        productPath: String?,
        url: String,
        groupPath: String,
        variantId: Long?
    ) {
        if (url.contains("feedbackThanks=true") || url.contains("stockReminderThanks=true")) {
            val intent = Intent()
            intent.putExtra("isWebFeedbackSuccess", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            if (sectionsUtil.isPictureUploadPath(binding.webview.url)) {
                finish()
            } else {
                ProductDetailActivity.start(
                    this,
                    pId,
                    productPath,
                    url,
                    groupPath,
                    "normal",
                    "",
                    false,
                    "",
                    "",
                    "",
                    variantId
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.home_web_activity, menu)
        // isCustomerPicturesPage is fixed in onCreate, so menu rebuilds in onPageFinished never
        // change this item's visibility.
        menu.findItem(R.id.upload).isVisible = isCustomerPicturesPage
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow follows the same rules as system back.
            android.R.id.home -> {
                handleBackPress()
            }
            R.id.upload -> {
                trackUploadPhotoClick()
                // The upload item is visible only when the starting URL contained the pictures
                // path, so webUrl is non-null whenever this item can be chosen. The URL goes
                // through openUrl so webUtil can claim it.
                openUrl(baseWebActivityHelper.toPictureUploadUrl(webUrl!!))
            }
        }
        // Always delegates afterwards, so the superclass also sees every selection.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Acts only after a recorded disconnect, so a connected callback does not reload a working
     * page. Open dialogs are dismissed before the reload.
     */
    override fun onNetworkConnected() {
        if (isNetworkLost) {
            hideErrorDialog()
            hideConnectionDialog()
            binding.webview.webView.reload()
            isNetworkLost = false
        }
    }

    override fun onNetworkDisconnected() {
        isNetworkLost = true
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Stores the new intent so later getIntent calls see its extras; no page is loaded here.
        intent = newIntent
    }

    override fun onPause() {
        super.onPause()
        // Records the current URL as the screen name whenever the activity leaves the foreground.
        trackAdobePage()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the shared cart each time the screen returns, so changes from other screens
        // are picked up.
        launchCartSync()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreate, so a pending login URL outlives recreation.
        outState.putString("interceptedLoginUrl", interceptedLoginUrl)
    }

    /**
     * Example: back on ACCOUNT finishes the activity, and back on CHECKOUT_FINISH opens
     * HomeActivity first and then finishes. Any page type outside the listed ones steps back in
     * WebView history.
     */
    private fun handleBackNavigation() {
        val pageType = sectionsUtil.getPageType(binding.webview.url)
        when (pageType) {
            PageRouter.PageType.CHECKOUT_OVERVIEW, PageRouter.PageType.CHECKOUT_FINISH, PageRouter.PageType.BONUS_POINTS_OVERVIEW, PageRouter.PageType.ACCOUNT, PageRouter.PageType.EMPTY_CART, PageRouter.PageType.CHECKOUT_PREVIEW, PageRouter.PageType.CHECKOUT_EDIT_PAYMENT, PageRouter.PageType.REORDER -> {
                trackAdobePage()
                if (PageRouter.PageType.CHECKOUT_FINISH == pageType) {
                    HomeActivity.startHome(this, false)
                }
                finish()
            }
            else -> binding.webview.goBack()
        }
    }

    /**
     * Request 100 always goes to the chrome client, whatever the result. After that, order
     * matters: a successful 222 with a stored URL loads that URL. Any canceled result retries
     * through reloadOrGoBack for 222 and finishes for every other code. Other cases, such as a
     * successful 222 with no stored URL, do nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 100 -> {
                webChromeClient?.handleActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }

            resultCode == Activity.RESULT_OK && requestCode == 222 && interceptedLoginUrl != null -> {
                binding.webview.loadUrl(interceptedLoginUrl)
                interceptedLoginUrl = null
            }

            resultCode == Activity.RESULT_CANCELED -> {
                when (requestCode) {
                    222 -> {
                        reloadOrGoBack()
                    }
                    else -> {
                        finish()
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun reloadOrGoBack() {
        // If the WebView has no original URL there is no page to return to, so the activity
        // finishes. Otherwise the stored login URL is cleared so onFlag can intercept again.
        binding.webview.webView.reload()
        if (binding.webview.webView.originalUrl == null) {
            finish()
        } else {
            interceptedLoginUrl = null
        }
    }

    /**
     * Order data is requested from the page with the value 3000. In the callback, the cart summary
     * is logged even when the cart is null, and purchase events are logged only when a cart
     * exists. Either the rating dialog or the survey is shown, never both. The flag is set right
     * away, before the order data arrives.
     */
    private fun trackOrderConfirmation() {
        surveyHelper.apply {
            setParameter("screenName", "OrderConfirmation")
        }
        WebViewHelper.postOrderDataRequest(
            binding.webview.webView,
            3000
        ) {
            val cart = it?.order?.order_cart?.cart
            val stage = customerProfileRepository.getNextStage()
            trackCartSummary(cart, stage)
            cart?.let { cart ->
                trackPurchase(it?.order?.order_cart, it, stage)
            }
        }
        if (!appRateUtil.shouldShowRateDialog()) {
            surveyHelper.showSurvey(this@BaseWebActivity)
        } else {
            appRateUtil.showRateDialogDelayed(3000L)
        }
        orderConfirmationTracked = true
    }

    /**
     * Skipped while finishing. An earlier dialog is dismissed first so only one stays open, and
     * pressing its button finishes the activity.
     */
    private fun showErrorDialog(title: String?, message: String?) {
        if (isFinishing) return
        errorDialog?.dismiss()
        errorDialog = DialogHelper.showMessageDialogWithListener(
            this,
            title,
            message
        ) { _: DialogInterface?, _: Int -> finish() }
        errorDialog!!.show()
    }

    /**
     * Also skipped once the activity is destroyed. It replaces any open connection dialog in the
     * same way as showErrorDialog.
     */
    private fun showConnectionErrorDialog(recoverable: Boolean) {
        if (!isFinishing && !isDestroyed) {
            connectionErrorDialog?.dismiss()
            connectionErrorDialog = DialogHelper.showConfirmDialog(
                this,
                R.string.error_dialog_title_connection,
                R.string.error_dialog_message_connection,
                R.string.error_dialog_ok_button,
                ConnectionErrorListener(recoverable, this@BaseWebActivity)
            )

            connectionErrorDialog!!.show()
        }
    }

    /**
     * Dismisses the dialog but keeps the reference; the next showErrorDialog call replaces it.
     */
    private fun hideErrorDialog() {
        errorDialog?.let { errorDialog ->
            errorDialog.dismiss()
        }
    }

    private fun hideConnectionDialog() {
        connectionErrorDialog?.let { connectionErrorDialog ->
            connectionErrorDialog.dismiss()
        }
    }

    /**
     * Adds the hybridApp class to document.body of the current page; the result of the script is
     * ignored.
     */
    private fun addHybridAppClass() {
        binding.webview.webView.evaluateJavascript(
            "document.body.classList.add('hybridApp')",
            null
        )
    }

    /**
     * Confirm closes the activity only for unrecoverable errors. Cancel reloads the starting URL
     * through loadWebUrl.
     */
    internal class ConnectionErrorListener(
        private val recoverable: Boolean,
        private val activity: BaseWebActivity
    ) : DialogHelper.DialogCallback {
        override fun onConfirm() {
            if (!recoverable) {
                activity.finish()
            }
        }

        override fun onCancel() = activity.loadWebUrl()

    }

    /**
     * Example: a null customer or null type counts as guest, and so does any type containing nc in
     * any letter case, such as NC.
     */
    private fun isGuestCustomer(customerData: Customer?): Boolean {
        if (customerData?.type == null) {
            return true
        }
        return customerData.type.contains("nc", ignoreCase = true)
    }

    /**
     * Up to three events, and each needs a non-null order. The first-purchase event fires for a
     * missing cart, a missing customer or a guest. The first-app-purchase event fires when the
     * profile says so, with null treated as false. The general purchase event gets an esc-stage
     * flag and the order count, 0 when unknown.
     */
    private fun trackPurchase(
        orderCart: OrderCart?,
        orderData: OrderData?,
        customerStageForCheckout: String?
    ) {
        if (orderCart == null ||
            orderCart.customer == null ||
            isGuestCustomer(orderCart.customer)
        ) {
            orderData?.order?.let { purchaseEventsAnalytics.trackFirstPurchase(it) }
        }
        val firstCustomer = customerProfileRepository.getFirstAppCustomer() ?: false
        if (firstCustomer) {
            orderData?.order?.let { purchaseEventsAnalytics.trackFirstAppPurchase(it) }
        }
        val orderCount = customerProfileRepository.getOrderCount() ?: 0
        orderData?.order?.let { purchaseEventsAnalytics.trackPurchase(
            it,
            customerStageForCheckout == "esc",
            orderCount
        ) }
    }

    /**
     * A null cart still logs a purchase, with null cart properties. The currency is uppercased
     * with the default locale.
     */
    private fun trackCartSummary(cart: Cart?, customerStageForCheckout: String?) {
        val cartProperties = cart?.let {
            AnalyticsHelper.FirebaseCart(
                it.summary.grand_total,
                it.currency.uppercase(Locale.getDefault())
            )
        }
        AnalyticsHelper.logPurchase(cartProperties, customerStageForCheckout)
    }

    /**
     * Copies the three tracking fields into the page's localStorage under fixed keys.
     */
    private fun saveAdobePreviousPage() {
        setLocalStorageItem("app.page.prvsection", adobeTracking.section)
        setLocalStorageItem("app.page.prvpagetype", adobeTracking.pageType)
        setLocalStorageItem("app.page.prvscreenname", adobeTracking.screenName)
    }

    /**
     * Clears the activities above HomeActivity instead of finishing only this screen.
     */
    private fun navigateHome() {
        trackAdobePage()
        ActivityNavigator.startActivityClearTop(this, HomeActivity::class.java)
    }

    /**
     * Puts SourceChecker back to a zero target and disabled after an order completes.
     */
    private fun resetSessionFlags() {
        SourceChecker.targetId = 0L
        SourceChecker.enabled = false
    }

    private fun setupToolbar() {
        binding.stateLayout.baseWebviewToolbar.run {
            // The toolbar's first child becomes a tap target for navigateHome. setPadding takes
            // pixels, so 24 is not scaled by screen density.
            val containerView = this.getChildAt(0)
            containerView?.setOnClickListener {
                navigateHome()
            }
            containerView?.setPadding(0, 24, 0, 24)
        }
        setSupportActionBar(binding.stateLayout.baseWebviewToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.stateLayout.baseWebviewToolbar.setupNavigationAccessibility(this)
    }

    /**
     * Example: with a starting URL and a finished page, the screen name is that page's host and
     * path. If either value is null, it is not_applicable.
     */
    private fun trackAdobePage() {
        adobeTracking.section = "webview"
        adobeTracking.pageType = "webview"
        val url = currentUrl
        if (webUrl != null && url != null) {
            adobeTracking.screenName = UrlParser.getHostAndPath(url)
        } else {
            adobeTracking.screenName = "not_applicable"
        }
    }

    private fun trackUploadPhotoClick() {
        // Both names alias the same Analytics class, so trackAction runs twice with the same
        // action name.
        TrackingHelper.trackAction(
            "app.toolbar.click: upload_product_photo",
            null
        )
        AnalyticsHelper.trackAction("app.toolbar.click: upload_product_photo", null)
    }

    /**
     * JSONObject.quote escapes and quotes both strings, so quotes or backslashes in the value stay
     * inside the string literal.
     */
    private fun setLocalStorageItem(key: String, value: String) {
        binding.webview.webView.evaluateJavascript(
            "window.localStorage.setItem(${JSONObject.quote(key)},${JSONObject.quote(value)});",
            null
        )
    }

    /**
     * The collector runs in lifecycleScope and stops when the activity is destroyed. collectLatest
     * cancels handling of an older result when a newer one arrives, and failures are ignored.
     */
    private fun launchCartSync() {
        lifecycleScope.launch {
            cartRepository.getDetails().collectLatest { result ->
                result.fold(
                    success = { cartApiModel -> shoppingCart.onCartUpdated(cartApiModel) },
                    failure = {}
                )
            }
        }
    }

    companion object {
        private val CLASS_NAME = BaseWebActivity::class.java.simpleName

        /**
         * With a null context the intent is built but nothing is started.
         */
        fun startWebActivity(context: Context?, url: String?) {
            Intent(context, BaseWebActivity::class.java).also { intent ->
                intent.putExtra("WEB_URL", url)
                context?.startActivity(intent)
            }
        }

        /**
         * Uses request code 333, which the caller's onActivityResult sees; with a null activity
         * nothing is started.
         */
        fun startWebActivityForResult(activity: Activity?, url: String?) {
            val intent = Intent(activity, BaseWebActivity::class.java)
            intent.putExtra("WEB_URL", url)
            activity?.startActivityForResult(intent, 333)
        }
    }
}
