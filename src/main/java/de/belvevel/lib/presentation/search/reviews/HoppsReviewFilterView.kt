/*
 * Shows review filter options in a RecyclerView above an apply button labelled with the result
 * count. The binding is set up in onFinishInflate, so the view must be inflated from XML before
 * any other method is called. The lateinit listener must be set through setDynamicFilterViewLister
 * before a click arrives.
 */
package de.belvevel.lib.presentation.search.reviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import de.belvevel.R
import reviewfilters.ReviewFilterAdapter
import databinding.ReviewFilterViewBinding

class HoppsReviewFilterView(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs),
    View.OnClickListener {

    interface ReviewFilterListener {
        fun onApplyClicked()
    }

    lateinit var listener: ReviewFilterListener
    private lateinit var binding: ReviewFilterViewBinding

    fun showResultCount(count: Int) {
        // showNoResults disables the button, so it is enabled again here; with count 1, the count
        // both picks the plural form and fills the placeholder.
        binding.applyButton.isEnabled = true
        binding.applyButton.text = resources.getQuantityString(R.plurals.search_results_show_text, count, count)
    }

    fun showNoResults() {
        // Disabling the button keeps an empty result from being applied, and the toast tells the
        // user to relax the filters.
        binding.applyButton.isEnabled = false
        Toast.makeText(context, R.string.search_results_relax_filters, Toast.LENGTH_SHORT).show()
    }

    fun setResultsAdapter(adapter: ReviewFilterAdapter) {
        val layoutManager =
            LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        val divider =
            DividerItemDecoration(context, layoutManager.orientation)
        // Decorations accumulate, so each further call adds one more divider.
        binding.recyclerView.addItemDecoration(divider)
        binding.recyclerView.adapter = adapter
    }

    override fun onClick(v: View?) {
        val currentId: Int = binding.applyButton.id
        // Clicks from views other than the apply button are ignored.
        if (v?.id == currentId) {
            listener.onApplyClicked()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ReviewFilterViewBinding.bind(this)
        // Registers this view as the button's click handler, which routes clicks to onClick.
        binding.applyButton.setOnClickListener(this)
    }

    fun setDynamicFilterViewLister(listener: ReviewFilterListener) {
        this.listener = listener
    }

}
