/*
 * RecyclerView adapter listing category titles. A tap sends the tapped category's path, together
 * with the parentId fixed at construction, to the listener. Each holder sets its click handler
 * once in init, and binding only updates the title text.
 */
package elrira

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.eziopet.R
import de.belvevel.lib.api.model.shoppingcategories.model.CategoryBaseItem

class CategoryAdapter(
    private val levelThreeCategories: List<CategoryBaseItem>,
    private val listener: OnCategoryClickListener,
    private val parentId: String?
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    interface OnCategoryClickListener {
        /**
         * id receives the adapter's parentId, not an id of the tapped category.
         */
        fun onCategorySelected(path: String, id: String?)
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView? = view.findViewById(R.id.title_view)

        init {
            view.setOnClickListener {
                onItemClick()
            }
        }

        private fun onItemClick() {
            // getOrNull returns null for an out-of-range position such as NO_POSITION (-1), so
            // such a click does nothing instead of throwing.
            val selectedCategory = levelThreeCategories.getOrNull(layoutPosition)
            selectedCategory?.let {
                listener.onCategorySelected(it.path, parentId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CategoryViewHolder {
        return CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_category_list, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return levelThreeCategories.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, categoryPosition: Int) {
        val category = levelThreeCategories[categoryPosition]
        holder.titleView?.text = category.title
    }
}
