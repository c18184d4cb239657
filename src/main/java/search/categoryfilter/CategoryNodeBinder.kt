/*
 * Builds the row view for one category tree node: a checkable label with the title and count,
 * checked from the node's selection, plus an arrow area that toggles expansion. The binder keeps
 * the two icon views of the last row it built and swaps their visibility when the tree reports an
 * expansion change, so each node needs its own binder instance.
 */
package search.categoryfilter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.CheckableRowBinding
import com.unnamed.b.atv.model.TreeNode

class CategoryNodeBinder(context: Context) : TreeNode.TreeNodeViewHolder(context) {
    private var normalView: View? = null
    private var expandedView: View? = null

    override fun createNodeView(
        node: TreeNode,
        value: Any?,
    ): View {
        // Casts the untyped node value; a value that is not a CategoryFilterNode throws here.
        return createNodeView(node, value as CategoryFilterNode)
    }

    /**
     * Expanded shows iconImage and hides checkIcon, and collapsed does the reverse; before
     * createNodeView runs, both fields are null and nothing changes.
     */
    override fun onExpandedChanged(expanded: Boolean) {
        if (expanded) {
            expandedView?.visibility = View.VISIBLE
            normalView?.visibility = View.GONE
        } else {
            expandedView?.visibility = View.GONE
            normalView?.visibility = View.VISIBLE
        }
    }

    fun createNodeView(node: TreeNode, category: CategoryFilterNode): View {
        val binding = CheckableRowBinding.inflate(LayoutInflater.from(context), null, false)
        val nodeTitle = binding.labelText

        // Create text with count (e.g. Rabbit (612))
        val summedResultString = if (category.count != null) {
            // A count of zero or below shows the bare title, the same as a null count.
            if (category.count > 0) {
                category.displayTitle + " " + "(" + category.count + ")"
            } else {
                category.displayTitle
            }
        } else {
            category.displayTitle
        }
        nodeTitle.text = summedResultString
        nodeTitle.isChecked = node.isSelected

        // Create Arrow
        val nodeArrow = binding.contentLayout
        normalView = binding.checkIcon
        expandedView = binding.iconImage

        // INVISIBLE rather than GONE keeps the arrow's space in the layout for leaf rows.
        if (node.isLeaf) {
            // We don't need an arrow if there are no more elements, we can always check
            nodeArrow.visibility = View.INVISIBLE
        } else {
            nodeArrow.visibility = View.VISIBLE
        }

        nodeArrow.setOnClickListener {
            onArrowClicked(node, it)
        }

        return binding.root
    }

    private fun onArrowClicked(node: TreeNode, view: View) {
        treeView.toggleNode(node)
    }
}
