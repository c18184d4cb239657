/*
 * Shows the reviews tab as a Compose screen that renders ReviewsTab from FeedbackViewModel's
 * feedback state and paging flow, with the write-review and disclaimer handlers passed in as
 * callbacks. setFeedbackData must run after the view exists, because it sets productId and
 * productUrl and starts paging on the view lifecycle scope. Writing a review opens BaseWebActivity
 * for a result, and onActivityResult shows a dialog when the web form reports success.
 */
package review

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.compose.collectAsLazyPagingItems
import app.content.FeedbackViewModel
import app.contextapi.ConfigStore
import app.model.FeedbackAggregateModel
import app.reviews2.ReviewsTab
import app.theme.CommonTheme
import app.url.UrlManager
import de.belvevel.lib.R
import de.belvevel.lib.presentation.base.BaseWebActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import pdp.details.ProductDetailFragment

class ReviewTabFragment: BaseReviewFragment() {

    @Inject
    lateinit var urlManager: UrlManager

    @Inject
    lateinit var contextConfigData: ConfigStore

    private lateinit var productId: String
    private var productUrl: String? = null

    companion object {
        /**
         * onActivityResult matches this request code to recognise the return from the feedback web
         * form.
         */
        private const val WEB_FEEDBACK_REQUEST = 1005
    }

    private val viewModel: FeedbackViewModel by viewModels()

    private fun onReviewDisclaimerClick() {
        // Nothing happens when the config has no disclaimer path; otherwise the path is made
        // absolute and opened in the web activity.
        val disclaimer = contextConfigData.staticConfig.paths.reviewsDisclaimer
        disclaimer?.let {
            BaseWebActivity.startWebActivity(
                activity,
                urlManager.toAbsoluteUrl(it)
            )
        }
    }

    private fun onWriteReviewClick() {
        // This does nothing while productUrl is null. A non-null value means setFeedbackData has
        // run, so the lateinit productId is set for the tracking call.
        productUrl?.let { productUrl ->
            ProductDetailFragment.trackAction("app.pdp.click: write_review", productId)
            val url = urlManager.getProductReviewFeedbackFormUrl(productUrl)
            val intent = Intent(requireActivity(), BaseWebActivity::class.java)
            intent.putExtra("WEB_URL", url)
            startActivityForResult(intent, WEB_FEEDBACK_REQUEST)
        }
    }

    fun setFeedbackData(
        feedback: FeedbackAggregateModel?,
        productUrl: String?,
        productId: String
    ) {
        this.productId = productId
        this.productUrl = productUrl
        viewModel.updateFeedback(feedback)
        // Because this uses viewLifecycleOwner, a call before onCreateView or after the view is
        // destroyed throws, and the load is cancelled when the view goes away.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadPagingData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the feedback form's request counts, and only with RESULT_OK and non-null data; the
        // success flag is read as false when it is absent.
        if (requestCode == WEB_FEEDBACK_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            val isWebFeedbackSuccess = data.getBooleanExtra("isWebFeedbackSuccess", false)
            // isAdded keeps getString and the dialog from running on a fragment that was detached
            // before the result arrived.
            if (isAdded && isWebFeedbackSuccess) {
                showErrorDialog(
                    getString(R.string.localized__feedback_app_success_dialog_title),
                    getString(R.string.localized__feedback_app_success_dialog_text)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is kept until the view tree's lifecycle is destroyed, not dropped
            // when the view is detached from the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Both flows are collected inside the composition, so the feedback and pages
                // loaded through setFeedbackData recompose the tab.
                val feedbackAggregateModel by viewModel.feedbackState.collectAsState()
                val pagingItems = viewModel.pagingData.collectAsLazyPagingItems()
                CommonTheme {
                    ReviewsTab(
                        feedbackAggregateModel,
                        pagingItems,
                        ::onWriteReviewClick,
                        ::onReviewDisclaimerClick
                    )
                }
            }
        }
    }

}
