/*
 * Feeds a RecyclerView with a fixed number of header rows followed by one row per level-three
 * category. A position below HEADER_ITEMS gets the header layout and is never bound. Any other
 * position maps to list index position - HEADER_ITEMS. Each category row shows its title and loads
 * an image through Coil's singleton loader, with a fallback drawable and rounded corners. A click
 * passes the category's path and title to the listener.
 */
package de.belvevel.lib.presentation.shoppingcategories.levelthree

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
import coil3.request.transformations
import coil3.transform.RoundedCornersTransformation
import de.belvevel.lib.R
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.shoppingcategories.model.CategoryBaseItem
import app.dialogs.DisplayUtils
import app.dialogs.setAccessibilityButton

class LevelThreeAdapter(
    private val levelThreeCategories: List<CategoryBaseItem>,
    private val staticConfig: StaticConfig,
    private val listener: OnCategoryClickListener
) : RecyclerView.Adapter<LevelThreeAdapter.CategoryViewHolder>() {

    fun interface OnCategoryClickListener {
        fun onCategoryClick(categoryPath: String?, title: String?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // With HEADER_ITEMS at 2, positions 0 and 1 inflate the header layout and position 2
        // inflates cat_icon_item.
        val layoutRes = if (viewType == VIEW_TYPE_HEADER)
            R.layout.view_category_level_2_header
        else R.layout.cat_icon_item
        val itemView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        val categoryViewHolder = CategoryViewHolder(itemView)
        // titleView is looked up by id in either layout and may be null, in which case the call is
        // skipped.
        categoryViewHolder.titleView?.setAccessibilityButton()
        return categoryViewHolder
    }

    // The first HEADER_ITEMS positions are header rows, followed by one row per category.
    override fun getItemCount(): Int = levelThreeCategories.size + HEADER_ITEMS

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Header rows are static. For category rows, position 2 binds index 0 and position 3 binds
        // index 1.
        if (getItemViewType(position) != VIEW_TYPE_HEADER) {
            holder.bind(levelThreeCategories[position - HEADER_ITEMS])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < HEADER_ITEMS) VIEW_TYPE_HEADER else VIEW_TYPE_STANDARD
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView? = itemView.findViewById(R.id.cat_item_title)
        private val imageView: ImageView? = itemView.findViewById(R.id.cat_icon)

        init {
            // The click listener is attached once per holder rather than in bind, so recycled
            // holders do not stack listeners, and the position is read at click time.
            itemView.setOnClickListener { onItemClick(it) }
        }

        private fun onItemClick(view: View) {
            // A header row gives a negative index here, and getOrNull then returns null, so header
            // clicks dispatch nothing.
            val position = layoutPosition - HEADER_ITEMS
            val category = levelThreeCategories.getOrNull(position)
            category?.let {
                listener.onCategoryClick(it.path, it.title)
            }
        }

        fun bind(category: CategoryBaseItem) {
            titleView?.text = category.title
            imageView?.let { imgView ->
                val url = category.getImageUrl(
                    staticConfig.apiUrls.basePicture.baseUrl,
                    DisplayUtils.dpToPx(80)
                )
                val imageLoader = SingletonImageLoader.get(imgView.context)
                val request = ImageRequest.Builder(imgView.context)
                    .data(url)
                    .target(imgView)
                    .apply {
                        // The same fallback drawable shows while loading and on failure.
                        placeholder(R.drawable.image_fallback_small)
                        error(R.drawable.image_fallback_small)
                        transformations(
                            RoundedCornersTransformation(10f)
                        )
                    }.build()
                // enqueue loads asynchronously into imgView, so bind returns before the image
                // appears.
                imageLoader.enqueue(request)
                // The title doubles as the image's description for screen readers.
                imgView.contentDescription = category.title
            }
        }
    }

    companion object {
        /**
         * Changing this shifts every category's position and the index mapping in onBindViewHolder
         * and onItemClick together.
         */
        private const val HEADER_ITEMS = 2
        private const val VIEW_TYPE_HEADER = 2
        private const val VIEW_TYPE_STANDARD = 1
    }
}
