/*
 * A custom layout that shows a category's header image above a grid of its subcategories.
 * onFinishInflate binds the child views and reads the display size from the hosting activity.
 * setupRecyclerView derives the column count from the screen width, and setMagazineSubcategories
 * then hands that count to the adapter, so the two must be called in that order. Taps that carry a
 * URL are forwarded to the registered ActionListener.
 */
package de.belvevel.lib.feature.magazine.presentation.subcategories

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.MagazineSubcategoriesBinding
import app.dialogs.DisplayUtils
import app.dialogs.ViewUtils
import app.magazine.SubcategoryAdapter
import de.belvevel.lib.R
import de.belvevel.lib.api.model.magazine.Category
import de.belvevel.lib.api.model.magazine.ImageSizesHashMap
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target

class MagazineSubcategoriesView(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(
    context, attrs
) {

    private lateinit var binding: MagazineSubcategoriesBinding
    private lateinit var actionListener: ActionListener
    private var columns = 0
    private var subcategories: List<de.belvevel.lib.api.model.magazine.Subcategory>? = null
    /**
     * Assigned in onFinishInflate only when the view sits inside an activity; both
     * setupRecyclerView and loadCategoryImage read it.
     */
    private lateinit var displayMetrics: DisplayMetrics

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.binding = MagazineSubcategoriesBinding.bind(this)
        val activity: Activity? = ViewUtils.getActivity(this)
        if (activity != null) {
            displayMetrics = DisplayUtils.getDisplayMetrics(activity)
        }
    }

    fun setActionListener(listener: ActionListener) {
        this.actionListener = listener
    }

    fun setupRecyclerView() {
        // One grid column per 140 units of converted screen width
        columns = DisplayUtils.pxToDp(displayMetrics.widthPixels) / 140
        binding.recyclerView.layoutManager = GridLayoutManager(context, columns)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Turning nested scrolling off stops the grid from sending nested scroll events to a
        // scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    fun loadCategoryImage(imageUrls: ImageSizesHashMap) {
        val width: Int = displayMetrics.widthPixels
        // The raw pixel width, not dp, chooses which of the category's image sizes is requested.
        val imagePath = imageUrls.imageFor(width)
        val image = binding.categoryImage
        val imageLoader = SingletonImageLoader.get(image.context)
        val request = ImageRequest.Builder(image.context).data(imagePath).target(image)
        // The same placeholder drawable is shown while the image loads and when the request fails.
        request.placeholder(R.drawable.promo_placeholder)
        request.error(R.drawable.promo_placeholder)
        imageLoader.enqueue(request.build())
    }

    fun setMagazineSubcategories(categories: Category?) {
        subcategories = categories?.subcategories
        // With no category or no subcategories the adapter is null, which leaves the grid empty.
        val adapter = subcategories?.let { SubcategoryAdapter(it, columns) { url -> onUrlSelected(url) } }
        binding.recyclerView.adapter = adapter
    }

    /**
     * Null URLs are ignored. setActionListener must have run before any tap, since actionListener
     * is lateinit.
     */
    private fun onUrlSelected(url: String?) {
        if (url != null) {
            actionListener.openUrl(url)
        }
    }

    interface ActionListener {
        fun openUrl(url: String)
    }
}
