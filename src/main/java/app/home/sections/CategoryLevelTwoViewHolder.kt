/*
 * Shows the second-level category row. startShimmer shows loading, and addDecoration prepares the
 * list with the space_16dp dimension. bindCategories stops the shimmer, then either fills the list
 * with a CategoryAdapter or hides the section.
 */
package app.home.sections

import de.belvevel.R
import android.view.View

import app.binding.ShimmerListBinding3
import de.belvevel.lib.api.model.shoppingcategories.model.CategoryBaseItem
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.presentation.home.tabs.nativehome.CategoryAdapter

class CategoryLevelTwoViewHolder(viewBinding: ShimmerListBinding3) :
    BaseSectionViewHolder<ShimmerListBinding3>(viewBinding) {

    // shimmer effekt
    fun startShimmer() {
        helper.showShimmer(binding.shimmerCategoriesLevelTwo)
    }

    // view verstecken
    fun hide() {
        binding.root.visibility = View.GONE
    }

    // zur ersten position
    fun scrollToStart() {
        binding.rvCategoriesLevelTwo.scrollToPosition(0)
    }

    // kategorien anzeigen
    fun bindCategories(
        items: List<CategoryBaseItem>,
        s: StaticConfig,
        listener: CategoryAdapter.OnCategoryClickListener
    ) {

        helper.hideShimmer(binding.shimmerCategoriesLevelTwo)

        // An empty list hides the whole root instead of showing an empty row. The shimmer is
        // hidden in both cases.
        if (items.isNotEmpty()) {

            binding.root.visibility = View.VISIBLE

            binding.rvCategoriesLevelTwo.adapter =
                CategoryAdapter(
                    items,
                    s,
                    listener
                )

        } else {
            hide()
        }
    }

    // recycler konfigurieren (spacing etc.)
    fun addDecoration() {
        helper.setupRecycler(binding.rvCategoriesLevelTwo, R.dimen.space_16dp)
    }
}
