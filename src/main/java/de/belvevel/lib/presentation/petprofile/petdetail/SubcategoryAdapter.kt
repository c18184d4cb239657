/*
 * Turns the subcategories of the first category in a magazine Navigation into a RecyclerView list
 * of rows with an image and a name. The subcategory list is fixed at construction, so the item
 * count and positions never change for one adapter. Binding loads the "750" image through Coil or
 * falls back to a placeholder, and always sets the HTML-stripped name. A row click looks up the
 * subcategory by adapter position, forwards it to the listener and tracks an analytics action.
 */
package de.belvevel.lib.presentation.petprofile.petdetail

import de.belvevel.R
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.belvevel.lib.api.model.magazine.Category
import de.belvevel.lib.api.model.magazine.Navigation
import de.belvevel.lib.api.model.magazine.Subcategory
import coil3.dispose
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import app.analytics.Analytics
import app.util2.ActivityHelper

class SubcategoryAdapter constructor(private val context: Context,
                                     navigation: Navigation,
                                     listener: OnSubcategoryClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: OnSubcategoryClickListener
    private val subcategories: List<Subcategory>

    init {
        // Only categories[0] is used; an empty categories list makes this index throw during
        // construction.
        this.subcategories = navigation.categories[0].subcategories
        this.listener = listener
    }

    /**
     * FROM_HTML_MODE_LEGACY parses the markup, and toString keeps only the visible text.
     */
    private fun stripHtml(html: String): String {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString()
    }

    fun bindItem(holder: SubcategoryViewHolder, position: Int) {
        // When the context is no longer alive, the image view is left untouched and only the name
        // is updated.
        if (ActivityHelper.isContextAlive(context)) {
            // "750" is the image size key of the subcategory image map
            if (subcategories[position].image.containsKey("750")) {
                val imageView = holder.imageView
                val imageUrl = subcategories[position].image["750"]
                val imageLoader = imageView.context.imageLoader
                val requestBuilder = ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView)
                // The same gray drawable shows while the image is loading and if the load fails.
                requestBuilder.placeholder(R.drawable.placeholder_gray)
                requestBuilder.error(R.drawable.placeholder_gray)
                imageLoader.enqueue(requestBuilder.build())
            } else {
                // Disposing cancels any request still pending from an earlier binding of this
                // recycled view, so it cannot overwrite the placeholder later.
                holder.imageView.dispose()
                holder.imageView.setImageResource(R.drawable.placeholder_gray)
            }
        }
        // The name is bound even when the image is skipped, so recycled rows never keep a previous
        // name. Markup and entities become plain text, e.g. "Dogs &amp; Cats" shows as "Dogs &
        // Cats".
        holder.nameView.text = stripHtml(subcategories[position].name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubcategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_subcategory, parent, false)
        return SubcategoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return subcategories.size
    }

    override fun onBindViewHolder(recycler_holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SubcategoryViewHolder.
        bindItem(recycler_holder as SubcategoryViewHolder, position)
    }

    interface OnSubcategoryClickListener {
        fun onSubcategoryClick(view: View, subcategory: Subcategory)
    }

    inner class SubcategoryViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imageView: ImageView
        val nameView: TextView

        init {
            itemView.setOnClickListener(this)
            imageView = itemView.findViewById(R.id.ivSubcategory)
            nameView = itemView.findViewById(R.id.tvSubcategory)
            // Keeps the name drawn above the image where the two overlap in the layout.
            nameView.bringToFront()
        }

        override fun onClick(view: View) {
            // The position is resolved at click time, so the subcategory matches the row's current
            // binding.
            val subcategory = subcategories[adapterPosition]
            listener.onSubcategoryClick(view, subcategory)
            Analytics.trackAction("app.shop_magazine.click", null)
        }
    }

}
