/*
 * Scrolling container that holds a web view and a linear layout. bindViews must run before
 * setWebClient or setWebViewData, since both use the lateinit views it looks up. setWebClient
 * first installs a fullscreen chrome client, but only when the view was created with an Activity
 * context, and then sets the routing web client.
 */
package de.belvevel.lib.feature.pdp.ui.presentation.description

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import de.belvevel.components.ui.PdfTextView
import de.belvevel.lib.R
import de.belvevel.web.ZappWebview
import app.webview.FullscreenChromeClient
import app.webview.HtmlData
import app.webview.RouterWebViewClient

class DescriptionTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NestedScrollView(context, attrs, defStyle), View.OnClickListener {

    private lateinit var zappWebview: ZappWebview
    private lateinit var container: LinearLayout
    private lateinit var onLoadPdf: (String) -> Unit
    /**
     * Null when the context is not an Activity itself, and in that case no chrome client is
     * installed.
     */
    private var activity: Activity? = context as? Activity

    private fun applyChromeClient() {
        activity?.let {
            zappWebview.setCustomWebChromeClient(FullscreenChromeClient(it))
        }
    }

    fun bindViews() {
        zappWebview = findViewById(R.id.webview)
        container = findViewById(R.id.layout_container)
    }

    fun setWebClient(webClient: RouterWebViewClient){
        applyChromeClient()
        zappWebview.setCustomWebviewClient(webClient)
    }

    override fun onClick(v: View) {
        val pdfLink = (v as PdfTextView).pdfLink
        onLoadPdf(pdfLink)
    }


    fun setWebViewData(htmlData: HtmlData) {
        zappWebview.loadData(htmlData)
    }

}
