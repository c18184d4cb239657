/*
 * Shows a list of categories in a RecyclerView, with headerCount leading rows ahead of them.
 * Positions below headerCount get view type 2 and the single-column layout and are left unbound.
 * Later positions use the eight-column layout and map to categories[position - headerCount].
 * Binding sets the title and loads the icon with Coil. The holder's click handler does the same
 * subtraction before passing the category to onClickCategory.
 */
package magazine

import de.belvevel.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import de.belvevel.lib.api.model.magazine.Category
import app.dialogs.DisplayUtils
import app.dialogs.activity

@Suppress("deprecation")
internal class CategoryAdapter constructor(
        private val categories: List<Category>,
        private val headerCount: Int,
        private val onClickCategory: (data: Category) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Both views are nullable because one holder class serves both layouts, and findViewById
     * returns null for an id that the inflated layout lacks.
     */
    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val title: TextView? = itemView.findViewById(R.id.magazine_category_title)
        val image: ImageView? = itemView.findViewById(R.id.category_image)
        override fun onClick(v: View) {
            val name = itemView.resources.getResourceName(itemView.id)
            if (name.contains("magazine")) { // only views whose resource name contains "magazine" react
                // Turns the adapter position back into a list index: with headerCount 1, position
                // 3 selects categories[2].
                onClickCategory.invoke(categories[adapterPosition - headerCount])
            }
        }

        init {
            // The holder itself listens for clicks on the whole row, so onClick sees every tap on
            // it.
            itemView.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {

        val view: View = if (viewType == 2) {
            LayoutInflater.from(parent.context).inflate(R.layout.magazine_menu_1_col_item, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.magazine_menu_8_col_item, parent, false)
        }

        return CategoryViewHolder(view)
    }

    /**
     * With 5 categories and 1 header this reports 6 rows.
     */
    override fun getItemCount(): Int = categories.size + headerCount

    override fun getItemViewType(position: Int): Int {
        return if (position < headerCount) {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Header rows carry no category, and continuing would index the list with a negative
        // value.
        if (getItemViewType(position) == 2)
            return
        // Only the second and third components of Category are used here; the first is ignored.
        val (_, categoryIcons, categoryTitle) = categories[position - headerCount]
        holder.title?.text = categoryTitle
        val category = holder.image
        // If there is no image view or no activity can be found, no icon is requested, but the
        // title is still set.
        category?.activity?.let {
            // The display width is shared among headerCount, so a 1080-pixel screen with
            // headerCount 2 asks imageFor for a 540-pixel image.
            val screenWidth = DisplayUtils.getDisplayMetrics(it).widthPixels / headerCount
            holder.image?.let {
                val url = categoryIcons.imageFor(screenWidth)
                SingletonImageLoader.get(it.context).enqueue(ImageRequest.Builder(it.context).data(url)
                        .target(it)
                        .placeholder(R.drawable.logo_z)
                        .error(R.drawable.logo_z)
                        .build()
                )
            }
        }
    }

    companion object {
        const val SPAN_COUNT = 8
    }
}
