/*
 * Shows an HTML fragment in an embedded ZappWebview inside a scroll container, and opens product
 * links in that same web view. onFinishInflate binds the web view. The caller then sets the
 * activity, calls setupWebClients, and finally calls loadHtmlData. The view is its own
 * ProductLinkListener through SectionsWebViewClient, and only link clicks do anything.
 */
package de.belvevel.lib.presentation.pdp.tabs.belvavex

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import de.belvevel.R
import de.belvevel.lib.presentation.web.ZappWebview
import webclient.ActivityChromeClient
import webclient.ProductLinkListener
import webclient.SectionsWebViewClient

class BelvaVexTabView @JvmOverloads
constructor(context: Context,

            attrs: AttributeSet? = null,

            defStyle: Int = 0) : NestedScrollView(context, attrs, defStyle), ProductLinkListener {

    private lateinit var zappWebview: ZappWebview

    // Read only when setupWebClients runs, so it must be set before that call; assigning it later
    // does not reach the chrome client already built.
    private var callingActivity: Activity? = null // must be set from external, used to make ActivityChromeClient

    fun setCallingActivity(activity: Activity?) {
        callingActivity = activity
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        zappWebview = findViewById(R.id.webview_pdp_feeding_guide)
    }

    fun setupWebClients() {
        // Needs onFinishInflate to have run first, otherwise the lateinit web view throws
        // UninitializedPropertyAccessException.
        zappWebview.setCustomWebChromeClient(ActivityChromeClient(callingActivity))

        zappWebview.setCustomWebviewClient(SectionsWebViewClient(this))
    }

    fun loadHtmlData(baseUrl: String, htmlData: String?) {
        zappWebview.loadHtml(baseUrl, htmlData)
    }

    override fun onProductLinkClicked(url: String): Boolean {
        // The clicked link replaces the current content in this same web view.
        zappWebview.loadUrl(url)
        return true
    }

    /* UNSUED */
    override fun onPageLoaded() {}
    override fun onRetry() {}

    override fun onPageStarted(url: String) {}
    override fun onError(errorCode: Int, recoverable: Boolean) { }
}
