/*
 * Custom layout that shows magazine categories in a grid, together with a header image and a
 * progress bar. onFinishInflate binds the child views and reads the display metrics from the
 * hosting activity. setupGrid and loadCategoryImage both depend on those metrics, so they must run
 * after inflation. setupGrid has to run before setMagazineCategories because the adapter receives
 * the column count. Item clicks pass through the adapter callback to the listener set with
 * setActionListener.
 */
package de.belvevel.lib.feature.magazine.presentation.categories

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import app.binding.MagazineCategoriesBinding
import de.belvevel.lib.R
import de.belvevel.lib.api.model.magazine.Category
import de.belvevel.lib.api.model.magazine.ImageSizesHashMap
import magazine.CategoryActionListener
import magazine.CategoryAdapter
import app.dialogs.DisplayUtils
import app.dialogs.ViewUtils

class MagazineCategoriesView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs){
    private var columns: Int = 0
    private lateinit var binding: MagazineCategoriesBinding
    private lateinit var actionListener: CategoryActionListener
    private lateinit var displayMetrics: DisplayMetrics

    private fun notifyCategoryClicked(category : Category) {
        this.actionListener.onCategoryClick(category)
    }

    fun setupGrid() {
        // Screen width in dp divided by 140 using integer division, for example 360 dp gives 2
        // columns and 600 dp gives 4.
        columns = DisplayUtils.pxToDp(displayMetrics.widthPixels) / 140
        binding.recyclerView.layoutManager = GridLayoutManager(context, columns)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    fun loadCategoryImage(imageUrls: ImageSizesHashMap) {
        // The image variant is chosen from the screen width in pixels.
        val imageUrl = imageUrls.imageFor(displayMetrics.widthPixels)
        val imageLoader = SingletonImageLoader.get(binding.categoryImage.context)
        // The placeholder is shown both while the image loads and if loading fails.
        imageLoader.enqueue(ImageRequest.Builder(binding.categoryImage.context)
                .data(imageUrl)
                .target(binding.categoryImage)
                .placeholder(R.drawable.ic_belvevel_placeholder)
                .error(R.drawable.ic_belvevel_placeholder)
                .build())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MagazineCategoriesBinding.bind(this)
        val activity = ViewUtils.getActivity(this)
        // The metrics are set only when an activity is found, and the methods that read them need
        // this.
        if (activity != null) {
            displayMetrics = DisplayUtils.getDisplayMetrics(activity)
        }
    }

    fun setActionListener(listener: CategoryActionListener) {
        this.actionListener = listener
    }

    fun setMagazineCategories(categories: List<Category>) {
        // Each call builds a new adapter with the current column count and replaces the previous
        // one.
        val adapter = CategoryAdapter(categories, columns) { category -> notifyCategoryClicked(category) }
        binding.recyclerView.adapter = adapter
    }

    fun setProgressStatus(progressStatus: Boolean) {
        binding.progressBar.visibility = if(progressStatus) View.VISIBLE else View.GONE
    }
}
