/*
 * Shows shopping categories as a title with a rounded image and reports taps with the category's
 * path, animal type and title. Each holder binds itself. It sets the text and asks the category
 * for an image URL built from the static config's base picture URL and a size of dpToPx(80). It
 * then loads that URL through Coil's shared loader and installs a click listener tied to that
 * category.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.transform.RoundedCornersTransformation
import app.dialogs.dpToPx
import app.dialogs.setAccessibilityButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.belvevel.lib.R
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.shoppingcategories.model.CategoryBaseItem

class CategoryAdapter(
    private val categories: List<CategoryBaseItem>,
    private val staticConfig: StaticConfig,
    private val listener: OnCategoryClickListener
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.category_item, parent, false)
        // The accessibility setup runs once per holder when it is created, because it does not
        // depend on which category is bound.
        return CategoryViewHolder(view).apply {
            titleView?.setAccessibilityButton()
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        bindCategory(holder, position)
    }

    override fun getItemCount(): Int = categories.size

    interface OnCategoryClickListener {
        fun onCategoryClick(path: String, animalType: String?, categoryName: String)
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val titleView: TextView? = view.findViewById(R.id.categoryTitle)
        val imageView: ImageView? = view.findViewById(R.id.categoryImage)

        fun bind(category: CategoryBaseItem) {
            titleView?.text = category.title
            imageView?.let { imageView ->

                val imageUrl = category.getImageUrl(staticConfig.apiUrls.basePicture.baseUrl, dpToPx(80))

                val imageLoader = SingletonImageLoader.get(imageView.context)
                val request = ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView)
                request.placeholder(R.drawable.default_product_picture)
                // The corner radius is dpToPx(16), passed as a float because the transformation
                // takes one.
                request.transformations(RoundedCornersTransformation(dpToPx(16).toFloat()))
                imageLoader.enqueue(request.build())
            }

            // The listener is replaced on every bind, so a recycled holder reports the category it
            // last showed.
            itemView.setOnClickListener {
                listener.onCategoryClick(category.path, category.animalType, category.title)
            }
        }
    }

    private fun bindCategory(holder: CategoryViewHolder, position: Int) {
        // Looks up the category at the adapter position and leaves all view work to the holder.
        val category = categories[position]
        holder.bind(category)
    }
}
