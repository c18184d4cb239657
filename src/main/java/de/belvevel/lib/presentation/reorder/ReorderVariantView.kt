/*
 * Drives the reorder list UI through bindings supplied from outside. bindViews must run before any
 * other method, because each one reads the lateinit bindings. setActionListener must be called
 * before the first tap. Taps on sort, grid, list and legal text go through one onClick to the
 * ActionListener. One adapter can be shown as a two-column grid or a single list, with the toggle
 * icons swapped to mark the active mode. Feedback banners share one main-thread Handler, so a
 * newer message cancels the pending hide of an older one and restarts the 5500 ms timer.
 */
package de.belvevel.lib.presentation.reorder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import de.belvevel.R
import reorder.ReorderVariantAdapter
import decoration.SpaceItemDecoration
import utils.TextHelper
import databinding.FeedbackBannerBinding
import databinding.ReorderVariantBinding

class ReorderVariantView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), View.OnClickListener {

    /**
     * Implemented by the host; each callback matches one of the four views wired in bindViews.
     */
    interface ActionListener {
        fun onLegalInfoClicked()
        fun onSortClicked()
        fun onGridClicked()
        fun onListClicked()
    }

    private lateinit var binding: ReorderVariantBinding
    private lateinit var feedbackBannerBinding: FeedbackBannerBinding

    private lateinit var actionListener: ActionListener

    /**
     * Bound to the main looper so delayed hides run on the UI thread; both showCartFeedback and
     * showFeedback post to it.
     */
    private val feedbackHandler = Handler(Looper.getMainLooper())

    fun bindViews(binding: ReorderVariantBinding, feedbackBannerBinding: FeedbackBannerBinding) {
        this.binding = binding
        this.feedbackBannerBinding = feedbackBannerBinding

        // Each call adds one more decoration, so bindViews should run once per RecyclerView or the
        // spacing stacks.
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(resources.getDimension(R.dimen.recycler_view_item_space).toInt()))

        val rrp = resources.getString(R.string.pdp_rrp_text)
        binding.rrpText.text = TextHelper.prefix(rrp, "* ")

        val legal = resources.getString(R.string.pdp_legal_content_text)
        binding.legalContentText.text = TextHelper.prefix(legal, "** ")

        // This view is the single listener for all four controls; onClick tells them apart by id.
        binding.legalContentText.setOnClickListener(this)
        binding.sortButton.setOnClickListener(this)
        binding.gridButton.setOnClickListener(this)
        binding.listButton.setOnClickListener(this)

    }

    fun showGridLayout(reorderVariantAdapter: ReorderVariantAdapter) {
        // Two columns, vertical, not reversed.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = reorderVariantAdapter
        // Icons mark grid as active and list as inactive; showListLayout sets the opposite pair.
        binding.listButton.setImageResource(R.drawable.view_list_inactive)
        binding.gridButton.setImageResource(R.drawable.view_grid_active)
    }

    fun showListLayout(reorderVariantAdapter: ReorderVariantAdapter) {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = reorderVariantAdapter
        binding.listButton.setImageResource(R.drawable.view_list_active)
        binding.gridButton.setImageResource(R.drawable.view_grid_inactive)
    }

    /**
     * true shows the server-error text and false shows the article-not-found text; both are styled
     * as errors.
     */
    fun showErrorMessage(isGeneric: Boolean) {
        if (isGeneric) {
            showFeedback(R.string.search_server_error_view_text, true)
        } else {
            showFeedback(R.string.pdp_add_to_cart_error_article_not_found, true)
        }
    }

    fun showCartFeedback(quantity: Int) {
        binding.feedbackBanner.visibility = VISIBLE
        // The quantity fills the format placeholder, e.g. 3 puts "3" into the info string,
        // formatted in the default locale.
        feedbackBannerBinding.feedbackText.text = String.format(context.resources.getString(R.string.pdp_cart_ui_feedback_info), quantity)
        feedbackBannerBinding.feedbackText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0)
        feedbackBannerBinding.feedbackContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.ui_feedback_info))

        val view = this
        // Drops every pending hide from either method. A cart message shown 4000 ms after an error
        // therefore stays a full 5500 ms instead of vanishing 1500 ms later.
        feedbackHandler.removeCallbacksAndMessages(null)
        feedbackHandler.postDelayed({dismissFeedbackBanner(view)}, 5500)
    }

    private fun showFeedback(messageRes: Int, isError: Boolean) {

        binding.feedbackBanner.visibility = VISIBLE

        feedbackBannerBinding.feedbackText.text = context.resources.getString(messageRes)
        // isError picks ic_error with price_text_color; otherwise ic_info with ui_feedback_info,
        // the same look as cart feedback.
        feedbackBannerBinding.feedbackText.setCompoundDrawablesWithIntrinsicBounds(if (isError) R.drawable.ic_error else R.drawable.ic_info, 0, 0, 0)
        feedbackBannerBinding.feedbackContainer.setBackgroundColor(ContextCompat.getColor(context, if (isError) R.color.price_text_color else R.color.ui_feedback_info))

        val view = this
        feedbackHandler.removeCallbacksAndMessages(null)
        feedbackHandler.postDelayed({hideFeedbackBanner(view)}, 5500)
    }

    /**
     * Has the same effect as dismissFeedbackBanner: the banner goes GONE and frees its layout
     * space.
     */
    private fun hideFeedbackBanner(view: ReorderVariantView) {
        view.binding.feedbackBanner.visibility = GONE
    }

    private fun dismissFeedbackBanner(view: ReorderVariantView) {
        view.binding.feedbackBanner.visibility = GONE
    }

    override fun onClick(view: View?) {
        // A null view or an id outside these four matches no branch and is ignored. A matched tap
        // before setActionListener throws UninitializedPropertyAccessException.
        when(view?.id) {
            binding.sortButton.id -> {
                actionListener.onSortClicked()
            }
            binding.gridButton.id -> {
                actionListener.onGridClicked()
            }
            binding.listButton.id -> {
                actionListener.onListClicked()
            }
            binding.legalContentText.id -> {
                actionListener.onLegalInfoClicked()
            }
        }
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

}
