/*
 * Custom layout for the review filter, holding a list and an apply button. The binding is created
 * in onFinishInflate, so every other method needs the view to be inflated first. The listener must
 * be set before the button is clicked. showResultCount enables the button with a plural label;
 * showNoResultsError disables it and shows a toast.
 */
package de.belvevel.lib.presentation.search.reviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchReviewFilterBinding
import de.belvevel.lib.R

class SearchReviewFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : RelativeLayout(context, attrs), View.OnClickListener {

    lateinit var listener: OnApplyListener

    private lateinit var binding: SearchReviewFilterBinding

    /**
     * The count picks the plural form and is also inserted into the text, e.g. 1 and 5 can use
     * different wording.
     */
    fun showResultCount(count: Int) {
        binding.button.isEnabled = true
        binding.button.text = resources.getQuantityString(
            R.plurals.filter_button_text,
            count,
            count
        )
    }

    fun showNoResultsError() {
        binding.button.isEnabled = false
        Toast.makeText(
            context,
            R.string.filter_error_no_results,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Each call adds another divider decoration, so call this once per view.
     */
    fun setupRecyclerView(adapter: SearchReviewFilterAdapter) {
        val layoutManager = LinearLayoutManager(context)
        binding.list.layoutManager = layoutManager
        val decoration = DividerItemDecoration(context, layoutManager.orientation)
        binding.list.addItemDecoration(decoration)
        binding.list.adapter = adapter
    }

    override fun onClick(view: View?) {
        // Throws if the listener is still unset, because it is lateinit.
        if (view?.id == binding.button.id) listener.onApply()
    }

    /**
     * Binding is done here because child views exist only after inflation finishes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SearchReviewFilterBinding.bind(this)
        binding.button.setOnClickListener(this)
    }

    fun setDynamicFilterViewLister(listener: OnApplyListener) {
        this.listener = listener
    }

    interface OnApplyListener {
        fun onApply()
    }
}
