/*
 * Shows a product description and its videos in a Compose screen and routes the links inside it.
 * Callers pass the description HTML and videos through bindContent, and the UI redraws from the
 * view model's content state. Link taps in the web content go through WebLinkHandler: product
 * detail links become view model requests, and all other links open in DescriptionWebActivity.
 * While the view is at least STARTED, the fragment collects UiEffect events from the view model
 * and turns them into product detail launches or PDF opens.
 */
package de.belvevel.lib.feature.pdp.ui.presentation.description

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.perf.callbacks.PermissionChecker
import app.content.VideoEmbedViewModel
import app.core.UrlParser
import de.belvevel.components.ui.PdfTextView
import de.belvevel.lib.presentation.pdp.ProductDetailActivity
import app.description.DescriptionTab
import app.model.VideoModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.product2.UiEffect
import app.theme.CommonTheme
import app.web.PageRouter
import app.webview.RouterWebViewClient

class DescriptionTabFragment : DescriptionFragmentBase(), View.OnClickListener {

    private val viewModel: VideoEmbedViewModel by viewModels()
    private val webLinkHandler = WebLinkHandler()

    @Inject
    lateinit var sectionsUtil: PageRouter

    /**
     * Only PdfTextView instances may use this listener, because the unchecked cast fails for any
     * other view type.
     */
    override fun onClick(v: View) {
        viewModel.appendHtml((v as PdfTextView).pdfLink)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition follows the fragment's view lifecycle, not the fragment's, so it is
            // released whenever the view is destroyed, even if the fragment stays alive.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.getContentState().collectAsState()
                CommonTheme {
                    DescriptionTab(state, RouterWebViewClient(webLinkHandler, null))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectEffects()
    }

    fun bindContent(description: String?, videos: List<VideoModel>?) {
        viewModel.setHtmlAndVideos(description, videos)
    }

    /**
     * The first attempt asks for an app that handles the PDF MIME type. If there is none, the
     * second attempt sends a plain ACTION_VIEW on the same URI, which any app that opens the link,
     * such as a browser, can take. NO_HISTORY keeps the opened activity off the back stack once
     * the user leaves it.
     */
    private fun openPdf(pdfLink: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(pdfLink), "application/pdf")
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pdfLink))
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            startActivity(intent)
        }
    }

    private fun openProductDetail(data: UiEffect.NavigateToPdp) {
        // An effect without a product id is ignored, so nothing is launched.
        val pId = data.pId ?: return
        ProductDetailActivity.Launcher.start(requireContext(),
            pId,
            data.productPath,
            data.url,
            data.groupPath)
    }

    /**
     * context is null once the fragment is detached; start then builds the intent but starts
     * nothing.
     */
    private fun openWebDescription(url: String) = DescriptionWebActivity.start(context, url)

    private fun handleEffect(effect: UiEffect) {
        when(effect) {
            is UiEffect.NavigateToPdp -> openProductDetail(effect)
            is UiEffect.LoadPdf -> openPdf(effect.link)
        }
    }

    private fun collectEffects() {
        // Collection is scoped to the view lifecycle and pauses below STARTED, so no activity is
        // launched while the view is stopped, and it ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getEvents().collectLatest { handleEffect(it) }
            }
        }
    }

    // Passes product detail links to the view model and opens all other links in DescriptionWebActivity
    private inner class WebLinkHandler : PermissionChecker {

        /**
         * Returns false only for a product detail path whose slug cannot be read. For example, a
         * product URL with a slug emits a request with the slug, the path, the full URL and the
         * first path segment, then returns true. A non-product URL opens the web screen and also
         * returns true.
         */
        override fun check(context: Context, pageName: String?, url: String): Boolean {
            val linkUrlPath = UrlParser.getPath2(url)
            return if (sectionsUtil.isProductDetailsPath(linkUrlPath)) {
                val pId = sectionsUtil.getProductSlug(url)
                val linkGroupPath = UrlParser.getFirstPathSegment(url)
                if (pId != null) {
                    viewModel.emitVideoRequest(pId, linkUrlPath, url, linkGroupPath)
                    true
                } else false
            } else {
                openWebDescription(url)
                true
            }
        }
    }

    companion object

}
