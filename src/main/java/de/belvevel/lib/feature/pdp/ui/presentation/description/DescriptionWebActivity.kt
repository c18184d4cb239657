/*
 * Full-screen web page opened from description links. start puts the URL under an extra key, and
 * onCreate reads it back and loads it. The back key steps through the web view's history before
 * closing the screen, and product events launch the product detail screen. Page tracking labels
 * the page as a web view and uses the host and path of the current URL as its screen name.
 */
package de.belvevel.lib.feature.pdp.ui.presentation.description

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.perf.callbacks.EventCallback
import app.core.UrlParser
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.pdp.ProductDetailActivity

class DescriptionWebActivity : BaseWebActivity(), EventCallback {

    private fun setUpAdobeTracking() {
        adobeTracking.section = "webview"
        adobeTracking.pageType = "webview"
        // Without a current URL, the screen name falls back to the literal "not_applicable".
        adobeTracking.screenName = currentUrl?.let { UrlParser.getHostAndPath(it) } ?: "not_applicable"
    }

    override fun trackPage() {
        super.trackPage()
        // The tracking fields are assigned after the base trackPage call has returned.
        setUpAdobeTracking()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        // When the activity is started without extras, no URL is loaded.
        if (bundle != null) {
            val htmlData = bundle.getString("PDP_DESCRIPTION_WEB_LINK_URL")
            binding.webview.loadUrl(htmlData)
        }
    }

    // Back navigates inside the web view first and closes the screen when there is no history left
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (binding.webview.canGoBack) {
                        binding.webview.goBack()
                    } else {
                        finish()
                    }
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onEvent(pId: String, productPath: String?, url: String, groupPath: String, variantId: Long?) {
        ProductDetailActivity.Launcher.start(this, pId, productPath, url, groupPath)
    }

    companion object {
        /**
         * A null context yields no launch at all, because startActivity is only reached through
         * the safe call.
         */
        fun start(context: Context?, url: String) {
            val starter = Intent(context, DescriptionWebActivity::class.java)
            starter.putExtra("PDP_DESCRIPTION_WEB_LINK_URL", url)
            context?.startActivity(starter)
        }
    }
}
