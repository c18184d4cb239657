/*
 * Shows a fixed list of category items as rows, each with a title and an optional rounded image
 * loaded through Coil. A tap on a row hands that item's path to the ItemListener.
 * onCreateViewHolder inflates each row and marks its title as an accessibility button.
 * onBindViewHolder passes the position to bindItem, which looks the item up in the constructor
 * list and fills the holder. The list never changes after construction, so getItemCount stays
 * constant.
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
import app.dialogs.dpToPx
import app.dialogs.setAccessibilityButton

class CategoryAdapter(
    private val categories: List<CategoryBaseItem>,
    private val staticConfig: StaticConfig,
    private val listener: ItemListener
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    fun interface ItemListener {
        fun onPathSelected(path: String)
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            view.setOnClickListener {
                // The position is read when the click happens, not when the holder is built, so a
                // recycled holder always reports the item it currently shows.
                listener.onPathSelected(categories[layoutPosition].path)
            }
        }

        val titleView: TextView =
            view.findViewById(R.id.title)

        /**
         * The image view is nullable because the row layout may lack it; in that case bind sets
         * only the title.
         */
        private val imageView: ImageView? =
            view.findViewById(R.id.image)

        fun bind(specialOffer: CategoryBaseItem) {
            titleView.text = specialOffer.title
            imageView?.apply {
                val imageUrl = specialOffer.getImageUrl(
                    basePictureUrl = staticConfig.apiUrls.basePicture.baseUrl,
                    widthPx = dpToPx(80)
                )
                // The same drawable serves as placeholder and error image, so a slow, missing or
                // failing URL shows the same fallback. The corners are rounded with a 10 pixel
                // radius.
                SingletonImageLoader.get(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(imageUrl)
                        .target(imageView)
                        .placeholder(R.drawable.unavailable_square_medium)
                        .error(R.drawable.unavailable_square_medium)
                        .transformations(RoundedCornersTransformation(10f))
                        .build()
                )
                // Screen readers announce the image by the category title.
                imageView.contentDescription = specialOffer.title
            }
        }
    }

    override fun getItemCount(): Int = categories.size

    fun bindItem(holder: CategoryViewHolder, position: Int) {
        val item = categories[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_category_item, parent, false)

        val viewHolder = CategoryViewHolder(view)

        // This setting is applied once per holder at creation rather than on every bind, because
        // it does not depend on the item.
        viewHolder.titleView.setAccessibilityButton()
        return viewHolder
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        bindItem(holder, position)
    }

}
