/*
 * Scroll container that hosts one web view, looked up by id, and shows either raw HTML or URLs
 * passed to it. bindViews must run before setWebClients, check or setWebViewData, because each of
 * them uses the lateinit web view and would throw if it were still unset.
 */
package de.belvevel.lib.feature.pdp.ui.presentation.belvaVex

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.core.widget.NestedScrollView
import app.perf.callbacks.PermissionChecker
import app.webview.HtmlData
import de.belvevel.lib.R
import de.belvevel.web.ZappWebview

class BelvaVexTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : NestedScrollView(context, attrs, defStyle), PermissionChecker {
    private lateinit var zappWebview: ZappWebview

    fun bindViews() {
        zappWebview = findViewById(R.id.webview_feeding_guide)
    }

    fun setWebClients(customeWebviewClient: WebViewClient, customChromeClient: WebChromeClient) {
        zappWebview.setCustomWebChromeClient(customChromeClient)
        zappWebview.setCustomWebviewClient(customeWebviewClient)
    }

    /**
     * Every URL it is asked about is loaded into this tab's own web view, and true is always
     * returned.
     */
    override fun check(context: Context, previousUrl: String?, url: String): Boolean {
        zappWebview.loadUrl(url)
        return true
    }

    fun setWebViewData(htmlData: HtmlData) {
        zappWebview.loadData(htmlData)
    }
}
