/*
 * Activity that opens one URL, passed under the "PDP_DESCRIPTION_WEB_LINK_URL" extra, in a
 * full-screen web view. The back key moves back through the web view's history before it closes
 * the screen. Each completed page load sets the analytics group, function and page URL, and
 * product links open the product detail screen.
 */
package de.belvevel.lib.presentation.pdp.tabs.description

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.pdp.ProductDetailActivity
import app.url.AppUrlBuilder

class DescriptionWebActivity : BaseWebActivity() {

    /**
     * When no completed URL is known, the page URL is set to "not_applicable" and is not
     * formatted.
     */
    private fun trackPageLoad() {
        AnalyticsTracker.setGroupName(
            "webview"
        )
        AnalyticsTracker.setFunctionName(
            "webview"
        )
        val webUrl = webUrlOnPageLoadCompleted
        AnalyticsTracker.setPageUrl(
            if (webUrl != null) AppUrlBuilder.formatTrackingUrl(webUrl) else "not_applicable"
        )
    }

    override fun onPageLoadCompleted() {
        super.onPageLoadCompleted()
        trackPageLoad()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = this.intent.extras
        if (extras != null) {
            // With no extras, nothing is loaded.
            webView.loadUrl(extras.getString("PDP_DESCRIPTION_WEB_LINK_URL"))
        }
    }

    override fun onKeyDown(
        keyCode: Int, event: KeyEvent
    ): Boolean {
        // Only the down action of the back key is consumed. Any other key goes to the superclass.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onProductLinkClicked(
        pId: String,
        productPath: String,
        url: String,
        groupPath: String
    ) {
        ProductDetailActivity.start(this, pId, productPath, url, groupPath)
    }

    companion object {
        /**
         * If context is null, the intent is still built but nothing is started.
         */
        fun launch(context: Context?, url: String) {
            val intent = Intent(
                context, DescriptionWebActivity::class.java
            )
            intent.putExtra("PDP_DESCRIPTION_WEB_LINK_URL", url)
            context?.startActivity(intent)
        }
    }
}
