/*
 * Shows a consent detail page for a given URL in a WebView inside an activity without bottom
 * navigation. Callers use start(), which passes the URL and a flag telling whether it is the SDK
 * page. The flag picks the tracking name and subsection path. onCreate builds the binding and
 * toolbar, and onStart loads the URL, so the page reloads each time the activity comes back into
 * view.
 */
package de.belvevel.lib.presentation.home.onetrust

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.belvevel.base.activities.BaseBottomNavActivity
import com.belvevel.base.activities.BottomNavType
import app.binding.WebViewLinearBinding
import de.belvevel.lib.R
import app.dialogs.setupNavigationAccessibility

class CookieDescriptionActivity : BaseBottomNavActivity(BottomNavType.NoBottomNavType, false) {

    private lateinit var binding: WebViewLinearBinding

    companion object {
        private const val SDK_COOKIE_URL = "SDK_COOKIE_URL"
        private const val IS_SDK_URL = "IS_SDK_URL"

        /**
         * The flag is true for the SDK list page and false for the cookies page, matching the two
         * buttons in ConsentDialogFragment.
         */
        fun start(context: Context, url: String, isSdkURL: Boolean) {
            context.startActivity(
                Intent(context, CookieDescriptionActivity::class.java).apply {
                    putExtra(SDK_COOKIE_URL, url)
                    putExtra(IS_SDK_URL, isSdkURL)
                }
            )
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            title = this@CookieDescriptionActivity.resources.getString(R.string.txt_onetrust)
            setDisplayHomeAsUpEnabled(true)
        }
        toolbar.setupNavigationAccessibility(this)
    }

    override fun buildAdobeContextData(trackingName: String): MutableMap<String, Any?> {
        val contextData = super.buildAdobeContextData(trackingName).toMutableMap()
        contextData["app.page.section"] = "consent"
        contextData["app.page.pagetype"] = "consent"
        // A missing flag or missing extras falls into the else branch, so such a screen is tracked
        // as the cookie details page.
        val path = when (intent.extras?.getBoolean(IS_SDK_URL)) {
            true -> "/consent/SDK details (4)"; else -> "/consent/cookie details (4)"
        }
        // The returned map carries the section, page type and subsection entries added to the
        // parent's context data.
        adobeTracking.putSubsections(contextData, path); return contextData
    }
    override fun getAdobeTrackingName(): String = when (intent.extras?.getBoolean(IS_SDK_URL)) {
        true -> "app.consent_SDK_Details"; else -> "app.consent_cookie_details"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewLinearBinding.inflate(layoutInflater).also { setContentView(it.root) }
        setupToolbar()
        binding.webView.apply {
            // JavaScript is turned on for the loaded page. A plain WebViewClient keeps link
            // navigation inside this WebView instead of handing it to another app.
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes the screen. The result still comes from the
            // superclass.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Without a URL extra nothing is loaded and the WebView stays blank.
        intent.extras?.getString(SDK_COOKIE_URL)?.let {
            binding.webView.loadUrl(it)
        }
    }

}
