/*
 * Wraps a CategoryLevelTwoViewHolder so the home feed can drive the categories section through
 * plain calls. initialize adds its decoration, bind fills it using the static config, reset starts
 * the shimmer, refresh scrolls back to the start and hide hides it.
 */
package components

import android.view.View
import adapters.CategoryItems
import app.binding.ShimmerListBinding3
import app.contextapi.ConfigStore
import app.home.sections.CategoryLevelTwoViewHolder
import de.belvevel.lib.api.model.shoppingcategories.model.CategoryBaseItem
import de.belvevel.lib.presentation.home.tabs.nativehome.CategoryAdapter

/** The main categories section of the home feed. */
class CategoriesComponent(layout: View) {
    private val section = CategoryLevelTwoViewHolder(ShimmerListBinding3.bind(layout))

    fun initialize() = section.addDecoration()

    fun bind(categories: List<CategoryBaseItem>, contextConfig: ConfigStore, listener: CategoryItems.Listener) {
        section.bindCategories(categories, contextConfig.staticConfig, categoryClickListener(listener))
    }

    fun reset() = section.startShimmer()

    fun refresh() = section.scrollToStart()

    fun hide() = section.hide()
}

/** Passes a category adapter's clicks on to a section's listener. */
internal fun categoryClickListener(listener: CategoryItems.Listener) = object : CategoryAdapter.OnCategoryClickListener {
    // Hands the three click values on unchanged; PersonalisedCategoriesComponent builds its
    // adapter's listener with this too.
    override fun onCategoryClick(path: String, animalType: String?, categoryName: String) =
        listener.onCategorySelected(path, animalType, categoryName)
}
