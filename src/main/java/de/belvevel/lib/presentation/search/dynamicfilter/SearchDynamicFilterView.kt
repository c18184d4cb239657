/*
 * Custom layout that hosts a list of filter values and an action button. The action button shows
 * the result count and forwards taps to a listener. The binding is created only in
 * onFinishInflate, so the other methods work only after the view has been inflated. The listener
 * is lateinit, so a tap on the button before it has been set throws.
 */
package de.belvevel.lib.presentation.search.dynamicfilter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchDynamicFilterBinding
import de.belvevel.lib.R

class SearchDynamicFilterView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs),
    View.OnClickListener {
    private lateinit var binding: SearchDynamicFilterBinding
    lateinit var listener: OnFilterApplyListener


    interface OnFilterApplyListener {
        fun onApply()
    }


    /**
     * count is passed twice, once to choose the plural form and once as the format argument. With
     * a count of 1, for example, the singular template is filled with 1. This call also re-enables
     * the button that showError disabled.
     */
    fun showResultCount(count: Int) {
        binding.actionButton.isEnabled = true
        binding.actionButton.text = resources.getQuantityString(R.plurals.search_content_title_with_search_template, count, count)
    }

    /**
     * The button stays disabled until the next showResultCount call.
     */
    fun showError() {
        binding.actionButton.isEnabled = false
        Toast.makeText(
            context,
            R.string.search_filter_applied_error_message,
            Toast.LENGTH_SHORT,
        ).show()
    }

    /**
     * Each call adds another divider decoration, so repeated calls stack dividers.
     */
    fun setupResultList(adapter: SearchFilterAdapter) {
        val manager = LinearLayoutManager(context)
        binding.itemRecycler.layoutManager = manager
        val dividerItemDecoration = DividerItemDecoration(context, manager.orientation);
        binding.itemRecycler.addItemDecoration(dividerItemDecoration);
        binding.itemRecycler.adapter = adapter
    }

    fun setDynamicFilterViewLister(listener: OnFilterApplyListener) {
        this.listener = listener
    }

    /**
     * Only the action button registers this listener, and the id check keeps any other sender from
     * triggering onApply.
     */
    override fun onClick(v: View?) {
        if (v?.id == binding.actionButton.id) {
            listener.onApply()
        }
    }

    /**
     * The child views exist only once inflation finishes, so the binding cannot be created
     * earlier.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SearchDynamicFilterBinding.bind(this)
        binding.actionButton.setOnClickListener(this)
    }
}
