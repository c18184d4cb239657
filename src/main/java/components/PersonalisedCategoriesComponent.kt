/*
 * Shows the categories chosen for a pet type in a recycler, with a shimmer while loading.
 * setOnClickListener prepares the recycler and the subtitle's click. bind then swaps the shimmer
 * for a new CategoryAdapter, or it hides the section when there are no categories.
 */
package components

import adapters.CategoryItems
import android.view.View
import app.binding.ShimmerListItemBinding
import app.contextapi.ConfigStore
import app.core.PetType
import app.home.sections.BaseSectionViewHolder
import de.belvevel.lib.api.model.shoppingcategories.model.CategoryBaseItem
import de.belvevel.lib.presentation.home.tabs.nativehome.CategoryAdapter

/** The categories picked for the customer's pet; the subtitle opens all of them. */
class PersonalisedCategoriesComponent(layout: View) {
    private val binding = ShimmerListItemBinding.bind(layout)

    fun setOnClickListener(listener: View.OnClickListener) {
        BaseSectionViewHolder.setupRecycler(binding.recyclerView)
        binding.subtitleText.setOnClickListener(listener)
    }

    fun bind(petType: PetType, categories: List<CategoryBaseItem>, contextConfig: ConfigStore, listener: CategoryItems.Listener) {
        // The shimmer stops before the empty check, so an empty result hides the section without
        // leaving the shimmer running.
        BaseSectionViewHolder.hideShimmer(binding.shimmerLayout)
        if (categories.isEmpty()) {
            hide()
            return
        }
        binding.root.visibility = View.VISIBLE
        binding.recyclerView.adapter = CategoryAdapter(categories, contextConfig.staticConfig, categoryClickListener(listener))
    }

    fun hide() {
        binding.root.visibility = View.GONE
    }

    /**
     * This only restarts the shimmer; a section hidden by an empty bind stays hidden.
     */
    fun reset() = BaseSectionViewHolder.showShimmer(binding.shimmerLayout)

    fun refresh() = binding.recyclerView.scrollToPosition(0)
}
