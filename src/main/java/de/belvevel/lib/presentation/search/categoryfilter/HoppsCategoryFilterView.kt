/*
 * Shows a category tree above a show-results button and reports button clicks and node selections
 * to a CategoryViewListener. renderTree builds a new tree view on each call and swaps it into the
 * container. showResultCount and showRelaxFiltersMessage switch the button between an enabled
 * state with a count and a disabled state with a toast.
 */
package de.belvevel.lib.presentation.search.categoryfilter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import de.belvevel.R

import filter.CategoryTreeViewHolder

import com.unnamed.b.atv.model.TreeNode

import databinding.HoppsCategoryFilterBinding

class HoppsCategoryFilterView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), View.OnClickListener, TreeNode.TreeNodeClickListener {
    private lateinit var binding: HoppsCategoryFilterBinding
    /**
     * Must be set, directly or through setCategoryViewLister, before the button or a node is
     * clicked.
     */
    lateinit var listener: CategoryViewListener

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = HoppsCategoryFilterBinding.bind(this)
        binding.showResultsButton.setOnClickListener(this)
    }

    fun setCategoryViewLister(listener: CategoryViewListener) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        // Checks the id because this class is a general click listener, even though only the
        // button is registered.
        if (v?.id == binding.showResultsButton.id) {
            listener.onShowResultsClicked()
        }
    }

    /**
     * The value argument is ignored; only the node is passed on.
     */
    override fun onNodeSelected(node: TreeNode, value: Any) {
        listener.onCategoryNodeSelected(node)
    }

    fun renderTree(categoryTree: TreeNode) {
        val treeView = com.unnamed.b.atv.view.AndroidTreeView(context, categoryTree).apply {
            l(true)
            q(false)
            m(R.style.TreeNodeStyleCustom)
            setDefaultNodeClickListener(this@HoppsCategoryFilterView)
            setDefaultViewHolder(CategoryTreeViewHolder::class.java)
        }

        // Cleared first so repeated renders replace the tree instead of stacking trees.
        binding.treeContainer.removeAllViews()
        binding.treeContainer.addView(treeView.view)
        treeView.r(false)
    }

    fun showResultCount(count: Int) {
        binding.showResultsButton.isEnabled = true
        // count both selects the plural form and fills the text, so 1 gives the singular wording
        // and 5 the plural.
        binding.showResultsButton.text = resources.getQuantityString(R.plurals.search_results_show_text, count, count)
    }

    fun showRelaxFiltersMessage() {
        // Disabled so no empty result list can be opened; the next showResultCount enables it
        // again.
        binding.showResultsButton.isEnabled = false
        Toast.makeText(context, R.string.search_results_relax_filters, Toast.LENGTH_SHORT).show()
    }

    interface CategoryViewListener {
        fun onShowResultsClicked()
        fun onCategoryNodeSelected(node: TreeNode)
    }
}
