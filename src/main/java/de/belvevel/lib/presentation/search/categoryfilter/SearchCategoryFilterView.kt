/*
 * Custom layout for the filter screen that shows a category tree in its content area and an apply
 * button, and reports node taps and apply taps to a CategoryViewListener. The binding is created
 * when inflation finishes, and the listener must be set before any tap arrives.
 */
package de.belvevel.lib.presentation.search.categoryfilter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.binding.SearchCategoryFilterBinding
import search.categoryfilter.CategoryNodeBinder
import com.unnamed.b.atv.view.AndroidTreeView
import de.belvevel.lib.R
import com.unnamed.b.atv.model.TreeNode as CategoryNode

class SearchCategoryFilterView(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs), View.OnClickListener, CategoryNode.TreeNodeClickListener {
    private lateinit var binding: SearchCategoryFilterBinding
    lateinit var listener: CategoryViewListener

    interface CategoryViewListener {
        fun onCategorySelected(node: CategoryNode)
        fun onApplyClicked()
    }

    /**
     * Called by the tree for every node click, because this view is registered as the tree's
     * default click listener.
     */
    override fun onClick(node: CategoryNode, value: Any?) {
        listener.onCategorySelected(node)
    }

    fun showResultCount(count: Int) {
        binding.actionButton.isEnabled = true
        // The count both picks the plural form and fills the format argument, so a count of 1 and
        // a count of 5 can read differently.
        var content = resources.getQuantityString(R.plurals.category_filter_search_results, count, count)
        binding.actionButton.text = content
    }

    fun showError() {
        binding.actionButton.isEnabled = false
        Toast.makeText(context, R.string.network_not_reachable, Toast.LENGTH_SHORT).show()
    }

    /**
     * A new tree view is built on each call; clearing the content layout first keeps only the
     * latest tree visible.
     */
    fun showCategoryTree(categoryTree: CategoryNode) {
        val androidTreeView = AndroidTreeView(context, categoryTree).apply {
            setDefaultAnimation(true)
            setUseAutoToggle(false)
            setDefaultContainerStyle(R.style.CategoryTreeContainer)
            setDefaultNodeClickListener(this@SearchCategoryFilterView)
            setDefaultViewHolder(CategoryNodeBinder::class.java)
            setSelectionModeEnabled(false)
        }

        binding.contentLayout.removeAllViews()
        binding.contentLayout.addView(androidTreeView.view)
    }

    /**
     * Only the apply button is wired to this listener, and the id check stops any other view from
     * triggering apply.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        val buttonId = binding.actionButton.id
        if (id == buttonId) {
            listener.onApplyClicked()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SearchCategoryFilterBinding.bind(this)
        binding.actionButton.setOnClickListener(this)
    }

    fun setCategoryViewLister(listener: CategoryViewListener) {
        this.listener = listener
    }
}
