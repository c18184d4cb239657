/*
 * Shows personalised categories in a horizontal list, hiding the shimmer once data arrives and
 * dropping the whole section when the list is empty. setViewAllListener configures the list with
 * category spacing and wires the view-all label, so it runs once before showCategories.
 */
package app.home.sections

import androidx.viewbinding.ViewBinding
import de.belvevel.R
import app.binding.ShimmerListItemBinding
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.personalisation.PersonalisedSpecialOffersCategory
import de.belvevel.lib.presentation.home.tabs.nativehome.CategoryAdapter
import android.view.View

class PersonalisedCategoriesSection(
    viewBinding: ShimmerListItemBinding
) : BaseSectionViewHolder<ViewBinding>(viewBinding) {

    fun hide() {
        getBinding().root.visibility = View.GONE
    }

    /**
     * Animates back to the first item rather than jumping there.
     */
    fun scrollToStart() {
        (getBinding() as ShimmerListItemBinding).personalisedCategoriesList.smoothScrollToPosition(0)
    }

    /**
     * The shimmer stops even on an empty list. The view-all link appears only from six categories
     * up: five leave it hidden, six show it. A new adapter replaces any earlier one on each call.
     */
    fun showCategories(
        categories: List<PersonalisedSpecialOffersCategory>,
        staticConfig: StaticConfig,
        listener: CategoryAdapter.OnCategoryClickListener
    ) {
        SectionHelper.hideShimmer((getBinding() as ShimmerListItemBinding).personalisedCategoriesShimmer)
        if (categories.isEmpty()) {
            hide()
        } else {
            getBinding().root.visibility = View.VISIBLE
            (getBinding() as ShimmerListItemBinding).personalisedCategoriesViewAll.visibility =
                if (categories.size >= 6) View.VISIBLE else View.GONE
            (getBinding() as ShimmerListItemBinding).personalisedCategoriesList.adapter =
                CategoryAdapter(categories, staticConfig, listener)
        }
    }

    fun setViewAllListener(onViewAllClickListener: View.OnClickListener) {
        SectionHelper.setupRecycler(
            (getBinding() as ShimmerListItemBinding).personalisedCategoriesList,
            R.dimen.category_list_spacing
        )
        with((getBinding() as ShimmerListItemBinding).personalisedCategoriesViewAll) {
            text = context.getString(R.string.rsa_all_homepage).replaceFirstChar { it.uppercase() }
            setOnClickListener(onViewAllClickListener)
        }
    }
}
