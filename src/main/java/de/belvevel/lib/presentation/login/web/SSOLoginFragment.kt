/*
 * Shows the login page in a WebView and decides which pages may reach the native WebCartBridge.
 * onCreateView inflates the layout, creates and registers the bridge, and installs a back handler
 * that walks the WebView history before closing the activity. setupWebView needs the view created
 * first, because webview is lateinit. It records the start URI, installs a LoginWebViewClient,
 * sets up settings and cookies, then loads the URL. On each navigation the presenter does not
 * handle, and on each back step, the bridge is added for pages on the start URI's origin and
 * removed for all others.
 */
package de.belvevel.lib.presentation.login.web

import de.belvevel.R
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.LoginStatusChecker
import app.core.ConsentPrefs
import app.core.UrlParser
import app.tracking2.PageTracker
import app.web.WebCartBridge
import app.cart.CommonCartData
import javax.inject.Inject
import org.json.JSONObject
import security.GarsatiaManager

class SSOLoginFragment : SSOLoginFragmentBase() {

    @Inject
    lateinit var sessionController: LoginStatusChecker

    @Inject
    lateinit var adobeTracking: PageTracker

    @Inject
    lateinit var consentDataProvider: ConsentPrefs

    @Inject
    lateinit var garsatiaHelper: GarsatiaManager

    @Inject
    lateinit var commonCartData: CommonCartData


    private lateinit var webview: WebView
    private lateinit var mySwipeRefreshLayout: SwipeRefreshLayout
    private var cartBridge: WebCartBridge? = null
    private var startUri: Uri? = null

    // The bridge is only offered to pages on the start URL's origin.
    private fun updateBridgeFor(url: Uri?) {
        val start = startUri
        if (url != null && start != null && url.scheme == start.scheme && url.host == start.host && url.port == start.port) {
            cartBridge?.let { webview.addJavascriptInterface(it, JAVASCRIPT_OBJECT_NAME) }
        } else {
            webview.removeJavascriptInterface(JAVASCRIPT_OBJECT_NAME)
        }
    }

    //  Sets a value in local storage
    private fun setLocalStorageItem(key: String, value: String) {
        // JSONObject.quote escapes each string into a valid JavaScript literal, so quotes or
        // backslashes in a key or value cannot break the script. The result callback is null, so
        // the outcome is ignored. The write goes to the localStorage of the page currently loaded.
        webview.evaluateJavascript("window.localStorage.setItem(" + JSONObject.quote(key) + "," + JSONObject.quote(value) + ");",null)
    }

    /**
     * Loads nothing. The outgoing tracking values are stored first and then replaced. Swapping
     * these steps would store the new page's values as the previous ones.
     */
    private fun resetAndLoadUrl(startUrl: String) {
        // store the previous screen tracking values in local storage
        storePreviousPageState()
        // set current section, page type and screen name
        adobeTracking.section = WEBVIEW_SECTION
        adobeTracking.pageType = WEBVIEW_PAGE_TYPE
        // The screen name comes from the start URL, not from the page that just loaded, so every
        // load inside the flow reports the same screen name.
        adobeTracking.screenName = UrlParser.getHostAndPath(startUrl)
    }

    private fun storePreviousPageState() {
        setLocalStorageItem("app.page.prvsection", adobeTracking.section)
        setLocalStorageItem("app.page.prvpagetype", adobeTracking.pageType)
        setLocalStorageItem("app.page.prvscreenname", adobeTracking.screenName)
    }

    fun setupWebView(presenter: LoginWebPresenter, startUrl: String) {
        startUri = Uri.parse(startUrl)

        webview.webViewClient = LoginWebViewClient(object : LoginWebViewClient.LoginWebViewListener {
            override fun onLoadStarted(url: String?) {
                // The device id cookie is set for each URL as its load starts.
                garsatiaHelper.setDeviceIdCookie(url)
            }

            override fun onLoadFinished(url: String?) {
                // Ends the spinner started by a swipe-to-refresh.
                mySwipeRefreshLayout.isRefreshing = false
                resetAndLoadUrl(startUrl)
            }

            override fun shouldOverrideLoad(url: Uri): Boolean {
                // When the presenter handles the URL, true is returned: the WebView does not load
                // it and the bridge stays as it is. Otherwise the bridge is updated before the
                // load, because an added or removed interface takes effect only on the next page
                // load.
                val handled = presenter.handleUrl(url)
                if (!handled) {
                    updateBridgeFor(url)
                }
                return handled
            }
        })

        webview.settings.javaScriptEnabled = true
        webview.settings.javaScriptCanOpenWindowsAutomatically = true
        webview.settings.mediaPlaybackRequiresUserGesture = false
        webview.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webview.settings.useWideViewPort = true
        webview.settings.loadWithOverviewMode = true
        webview.settings.setSupportZoom(true)
        webview.settings.builtInZoomControls = true
        webview.settings.displayZoomControls = false
        webview.settings.domStorageEnabled = true
        webview.settings.databaseEnabled = true
        // File access is off, and an HTTPS page cannot load HTTP subresources.
        webview.settings.allowFileAccess = false
        webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // use android option to disable dark webview rendering
            webview.settings.setAlgorithmicDarkeningAllowed(false)
        }
        // Accepting third-party cookies for this WebView keeps cookies set by other hosts during
        // the login flow.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true)
        CookieManager.getInstance().setAcceptCookie(true)
        webview.loadUrl(startUrl)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_web, container, false)
        mySwipeRefreshLayout = view.findViewById<View>(R.id.swipeRefreshWebViewLayout) as SwipeRefreshLayout
        // A refresh reloads the current page, and onLoadFinished then clears the spinner.
        mySwipeRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { webview.reload() })
        webview = view.findViewById(R.id.web_view)

        // JavaScript bridge exposed to the login page
        val webCartBridge = WebCartBridge(
            getActivity(),
            null, consentDataProvider.getWebConsentQueryString(), commonCartData
        )
        cartBridge = webCartBridge
        // The page reaches the bridge as window.belvevelApp. The interface is added here, before
        // setupWebView loads a URL, so it is visible on the first load.
        webview.addJavascriptInterface(webCartBridge, JAVASCRIPT_OBJECT_NAME)
        val dispatcher = getActivity()?.onBackPressedDispatcher
        if (dispatcher != null) {
            (dispatcher).addCallback(getViewLifecycleOwner(), object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (webview.canGoBack()) {
                        // Takes a snapshot of the history. If the previous entry has the same URL
                        // as the current one, the back press closes the activity instead. For
                        // example, with history [A, A] at index 1, the URLs match and the code
                        // falls through to finish.
                        val webBackForwardList = webview.copyBackForwardList()
                        val currentItem = webBackForwardList.currentItem
                        if (webBackForwardList.currentIndex > 0) {
                            val previousUrl = webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex - 1).getUrl()
                            if (currentItem?.getUrl() != previousUrl) {
                                // The bridge is updated for the page being returned to before
                                // going back, so the permission matches that page when it loads.
                                updateBridgeFor(previousUrl?.let { Uri.parse(it) })
                                webview.goBack()
                                return
                            }
                        } else {
                            webview.goBack()
                            return
                        }
                    }
                    // Reached when there is no history, or when the previous entry repeats the
                    // current URL.
                    getActivity()?.finish()
                }
            })
        }

        return view
    }

    companion object {
        private const val WEBVIEW_SECTION = "webview"
        private const val WEBVIEW_PAGE_TYPE = "webview"
        private const val JAVASCRIPT_OBJECT_NAME = "belvevelApp"
    }

}
