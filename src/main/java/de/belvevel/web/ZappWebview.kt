/*
 * A RelativeLayout that inflates a layout holding a WebView and a progress bar, and configures the
 * WebView during construction. It also exposes back navigation, URL loading and HTML loading.
 * loadData wraps the given HTML fragment in a page with a viewport tag and a bundled stylesheet.
 * When there is no HTML, it builds a centred page showing the error string resource instead.
 * Loading is skipped when the built page matches the last one loaded. Callers may swap in their
 * own chrome and page clients; null replacements are ignored.
 */
package de.belvevel.web

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.webview.HtmlData
import webview.R

class ZappWebview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned once by initWebView during construction; callers can read it but not replace it.
     */
    lateinit var webView: WebView
        private set
    var progressBar: ProgressBar? = null
        private set

    /**
     * Non-empty htmlData such as "<p>Hi</p>" becomes the body of the styled page. Null or empty
     * htmlData yields the error page, whose body is the errorMessage string, or empty when
     * errorMessage is null.
     */
    private fun buildHtml(data: HtmlData, context: Context): String =
        if (!data.htmlData.isNullOrEmpty()) "<html><head>" +
            "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\"/>" +
            "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/BelvevelStyles.css\" /></head><body>${data.htmlData}</body></html>" else "<html><head>" +
            "<style type=\"text/css\">body{margin:100 auto;text-align:center;}</style>" +
            "</head><body>${data.errorMessage?.let { context.getString(it) } ?: ""}</body></html>"

    private fun initWebView() {
        inflate(context, R.layout.view_zapp_webview, this)
        webView = findViewById(R.id.zapp_webview)
        progressBar = findViewById(R.id.webviewProgressBar)
        webView.webChromeClient = WebChromeClient()
        val settings = webView.settings
        // The algorithmic darkening setting is available only from API 33, so older versions leave
        // it untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            settings.isAlgorithmicDarkeningAllowed = false
        }
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.allowFileAccess = true
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }

    val canGoBack: Boolean
        get() = webView.canGoBack()

    fun goBack() {
        webView.goBack()
    }

    fun loadUrl(url: String?) {
        url?.let { webView.loadUrl(it) }
    }

    fun loadData(data: HtmlData) {
        val html = buildHtml(data, this.context)
        /** Make sure to load html if it's not already loaded(same data) */
        if (webView.tag as? Int != html.hashCode()) {
            // data.url serves as the base for resolving relative links in the built page.
            webView.loadDataWithBaseURL(data.url, html, "text/html", "utf-8", null)
            webView.tag = html.hashCode()
        }
    }

    val url: String?
        get() = webView.url

    fun setCustomWebChromeClient(webChromeClient: WebChromeClient?) {
        webChromeClient?.let { webView.webChromeClient = it }
    }

    fun setCustomWebviewClient(webviewClient: WebViewClient?) {
        webviewClient?.let { webView.webViewClient = it }
    }

    /**
     * This block sits after the progressBar initializer. If it came earlier, that "= null" would
     * run afterwards and clear the reference set by initWebView.
     */
    init {
        initWebView()
    }
}
