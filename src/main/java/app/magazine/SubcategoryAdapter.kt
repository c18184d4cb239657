/*
 * Fills a RecyclerView in which the first headerCount positions use the banner layout and each
 * later position shows one Subcategory with its name and a Coil-loaded image. Both binding and
 * clicks turn an adapter position into a list index by subtracting headerCount. Header rows are
 * inflated but get no data here. A click passes the subcategory's url to onClickCategory only when
 * the row's view id resource name contains "magazine".
 */
package app.magazine

import de.belvevel.R
import app.dialogs.activity
import app.dialogs.getDisplayMetrics
import app.magazine.SubcategoryAdapter.CategoryViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import de.belvevel.lib.api.model.magazine.Subcategory

class SubcategoryAdapter(
    private val subcategories: List<Subcategory>,
    private val headerCount: Int,
    private val onClickCategory: (String) -> Unit
) : RecyclerView.Adapter<CategoryViewHolder>() {

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val titleView: TextView? = itemView.findViewById(R.id.title)
        val imageView: ImageView? = itemView.findViewById(R.id.bannerImage)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Resolves the row root's view id to its resource name, which decides whether the
            // click is passed on.
            val resourceName = itemView.resources.getResourceName(itemView.id)
            if (resourceName.contains("magazine")) {
                // With headerCount 1, a click at adapter position 3 passes subcategories[2].url.
                onClickCategory(subcategories[adapterPosition - headerCount].url)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val itemView = if (viewType == 2) {
            val gridView =
                LayoutInflater.from(parent.context).inflate(R.layout.row_item_banner, parent, false)
            gridView
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.subcategory_row, parent, false)
        }
        return CategoryViewHolder(itemView)
    }

    /**
     * Counts the header rows together with the subcategories.
     */
    override fun getItemCount(): Int {
        return subcategories.size + headerCount
    }

    /**
     * Positions below headerCount are type 2, which gets the banner layout; all others are type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < headerCount) 2 else 1
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        if (getItemViewType(position) != 2) {
            // Takes the second component of Subcategory as the image url and the third as the
            // name.
            val (_, imageUrl, name) = subcategories[position - headerCount]
            holder.titleView?.text = name
            holder.imageView?.run {
                activity?.run {
                    // Screen width in pixels divided by headerCount gives the requested image
                    // width; 1080 px with headerCount 2 gives 540.
                    val displayWidth = getDisplayMetrics().widthPixels / headerCount
                    holder.imageView?.apply {
                        // The category placeholder shows while the image loads and stays if
                        // loading fails.
                        load(imageUrl.imageFor(displayWidth)) {
                            placeholder(R.drawable.image_placeholder_category)
                            error(R.drawable.image_placeholder_category)
                        }
                    }
                }
            }
        }
    }

    companion object
}
