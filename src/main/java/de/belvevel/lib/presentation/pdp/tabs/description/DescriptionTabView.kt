/*
 * Shows a product description as HTML in a web view, followed by a column of underlined document
 * links, and passes every user click to a DescriptionTabListener. onFinishInflate binds the web
 * view and link container, initialize then sets the web and chrome clients, and only after that
 * should loadHtml and setAdditionalDocuments be called. The view is its own link and load
 * listener, so URL, product-link and document-link clicks all go to the single listener set
 * through setDescriptionViewListener.
 */
package de.belvevel.lib.presentation.pdp.tabs.description

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import de.belvevel.R
import de.belvevel.lib.presentation.web.ZappWebview
import de.belvevel.lib.ui.util.PdfTextView
import util.SectionsUtil
import webclient.ActivityChromeClient
import webclient.ProductLinkListener
import webclient.SectionsWebViewClient
import weblistener.WebLoadListener

class DescriptionTabView : NestedScrollView, ProductLinkListener, WebLoadListener, View.OnClickListener {

    private lateinit var zappWebview: ZappWebview
    private lateinit var tvContainer: LinearLayout
    private var descriptionViewListener: DescriptionTabListener? = null
    private var activity: Activity? = null

    /**
     * Does nothing while activity is null, so the chrome client is only set once initialize has
     * stored an activity.
     */
    private fun applyChromeClient() {
        val act = activity
        if (act != null) {
            zappWebview.setCustomWebChromeClient(ActivityChromeClient(act))
        }
    }

    /**
     * Each read inflates a new row, because one view can have only one parent.
     * setAdditionalDocuments reads it once per document so that each entry gets its own view.
     */
    private val pdfTextView: PdfTextView
        get() {
            val pdfTextView = View.inflate(
                context, R.layout.view_pdf_links, null
            ) as PdfTextView
            pdfTextView.paintFlags = pdfTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            pdfTextView.setOnClickListener(this)
            return pdfTextView
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        zappWebview =
            findViewById<ZappWebview>(R.id.webview_pdp_description)
        tvContainer = findViewById<LinearLayout>(R.id.document_container)
    }

    override fun onPageStarted(url: String) {}

    /**
     * Returns true whether or not a listener is set, so the URL is reported as handled even when
     * no listener receives it.
     */
    override fun handleUrl(url: String): Boolean {
        descriptionViewListener?.onUrlClicked(url)
        return true
    }

    override fun onProductLinkClicked(
        pId: String,
        productPath: String,
        url: String,
        groupPath: String
    ) {
        descriptionViewListener?.onProductClicked(pId, productPath, url, groupPath)
    }

    override fun onLoadingStarted() {
    }

    override fun onPageLoadCompleted() {
    }

    override fun onPageError(errorCode: Int, recoverable: Boolean) {
    }

    fun loadHtml(baseUrl: String?, htmlData: String?) {
        zappWebview.loadHtml(baseUrl, htmlData)
    }

    fun setDescriptionViewListener(descriptionViewListener: DescriptionTabListener?) {
        this.descriptionViewListener = descriptionViewListener
    }

    /**
     * Keys are the links and values are the display names. Rows are added to the existing ones and
     * never cleared, so calling this twice repeats every row. For example, {"a.pdf" to "Manual"}
     * adds one row that shows "Manual" and whose pdfLink is "a.pdf". A null name is rendered as
     * the text "null".
     */
    fun setAdditionalDocuments(additionalDocuments: Map<String?, String?>?) {
        if (additionalDocuments == null || additionalDocuments.isEmpty()) {
            return
        }

        for (entry in additionalDocuments.entries) {
            val pdfLink = entry.key
            val pdfName = entry.value
            val pdfTextView = this.pdfTextView
            pdfTextView.pdfLink = pdfLink
            pdfTextView.text = Html.fromHtml("$pdfName<br>")
            tvContainer.addView(pdfTextView)
        }
    }

    /**
     * Needs zappWebview to be bound by onFinishInflate first. The activity field must be set
     * before applyChromeClient, which reads it. This view is passed twice, once as the
     * product-link listener and once as the load listener.
     */
    fun initialize(sectionsUtil: SectionsUtil?, activity: Activity?) {
        this.activity = activity
        val sectionsWebViewClient = SectionsWebViewClient(
            sectionsUtil, this, this
        )
        applyChromeClient()
        zappWebview.setCustomWebviewClient(sectionsWebViewClient)
        zappWebview.errorMessage = context.resources.getString(
            R.string.pdp_description_tab_empty_page
        )
    }

    /**
     * The cast holds because this listener is only registered on rows built by the pdfTextView
     * getter.
     */
    override fun onClick(v: View) {
        val pdfTextView: PdfTextView = v as PdfTextView
        descriptionViewListener?.onPdfLinkClicked(
            pdfTextView.pdfLink
        )
    }

    interface DescriptionTabListener {
        fun onUrlClicked(url: String)

        fun onPdfLinkClicked(pdf: String?)

        fun onProductClicked(
            pId: String?,
            productPath: String?,
            url: String?,
            groupPath: String?
        )
    }
}
