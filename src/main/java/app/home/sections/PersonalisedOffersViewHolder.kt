/*
 * Drives the personalised-offers carousel: a shimmer while loading, then a product carousel with a
 * category strip and a subtitle that opens the selected category. setupCategories has to run
 * first. It installs the PersonalisedCategoriesAdapter that showLoading and showOffers reach
 * through a safe cast, and until then their category updates do nothing. showLoading hides the
 * product list but keeps its space, and can also empty the strip. showOffers then replaces the
 * shimmer with a newly built adapter, and hideLoading removes the whole section.
 */
package app.home.sections

import android.view.View
import androidx.core.view.isVisible
import customer.CustomerSettingsData
import app.binding.ShimmerCarouselBinding
import de.belvevel.lib.R
import de.belvevel.lib.api.model.personalisation.PersonalisedSpecialOffersCategory
import de.belvevel.lib.presentation.recommendations.RecommendationsAdapter
import app.recommendation.ui.RecoUiModel

class PersonalisedOffersViewHolder(viewBinding: ShimmerCarouselBinding) : BaseSectionViewHolder<ShimmerCarouselBinding>(viewBinding) {

    fun showLoading(clearCategories: Boolean) {
        binding.root.isVisible = true
        helper.showShimmer(binding.personalisedOffersShimmer)
        // INVISIBLE rather than GONE, so the list keeps its size under the shimmer and the layout
        // does not jump.
        binding.personalisedOffersList.visibility = View.INVISIBLE
        // Only when asked is the strip emptied, so a reload can keep the old categories on screen.
        if (clearCategories) {
            (binding.primaryRecycler.adapter as? PersonalisedCategoriesAdapter)?.submitList(emptyList())
        }
    }

    fun showOffers(
        products: List<RecoUiModel>,
        categories: List<PersonalisedSpecialOffersCategory>?,
        customerSettingsData: CustomerSettingsData,
        source: Int,
        loginSubstate: String,
        onPersonalisedSpecialOfferClick: (RecoUiModel) -> Unit,
        onPersonalisedSpecialOfferWishlistClick: (RecoUiModel, Int) -> Unit,
        onViewAllClick: (PersonalisedSpecialOffersCategory?) -> Unit
    ) {
        helper.hideShimmer(binding.personalisedOffersShimmer)
        binding.personalisedOffersList.isVisible = true
        binding.root.isVisible = true

        // A new adapter is created on every call, so the previous products and click handlers are
        // replaced as a whole rather than diffed.
        binding.personalisedOffersList.adapter = RecommendationsAdapter(
                products,
                object : RecommendationsAdapter.ClickListener {
                    override fun onProductDisplayed(product: RecoUiModel) {}

                    // Only product and position are passed on; the adapter's func and
                    // loginSubstate arguments are dropped.
                    override fun onWishlistClick(product: RecoUiModel, position: Int, func: Int, loginSubstate: String) = onPersonalisedSpecialOfferWishlistClick.invoke(product, position)

                    // colorId, position and container are ignored; the callback gets only the
                    // product.
                    override fun onProductClick(product: RecoUiModel, colorId: String, position: Int, container: String) = onPersonalisedSpecialOfferClick.invoke(product)
                },
                customerSettingsData,
                source,
                loginSubstate,
                ""
        )

        binding.pagerIndicator.attachToRecyclerView(binding.personalisedOffersList)
        (binding.primaryRecycler.adapter as? PersonalisedCategoriesAdapter)?.submitList(categories
                ?: emptyList())
        // Opens the currently selected category, if there is one
        binding.subtitleText.setOnClickListener {
            // If categories is null or none is selected, the tap does nothing.
            categories?.firstOrNull { it.selected }?.let(onViewAllClick)
        }
    }

    fun updateItem(pos: Int) {
        // The index is shifted by one before notifying, so pos 2 refreshes adapter row 3.
        binding.personalisedOffersList.adapter?.notifyItemChanged(pos + 1)
    }

    fun hideLoading() {
        helper.hideShimmer(binding.personalisedOffersShimmer)
        binding.root.isVisible = false
    }

    fun setupCategories(onCategoryClick: (PersonalisedSpecialOffersCategory) -> Unit) {
        helper.setupRecycler(binding.personalisedOffersList)
        binding.primaryRecycler.adapter = PersonalisedCategoriesAdapter(onCategoryClick)
        with(binding.subtitleText) {
            // Only the first character is upper-cased, so "personalised offers" becomes
            // "Personalised offers".
            text = context.getString(R.string.caption_personalised_subtitle).replaceFirstChar { it.uppercase() }
        }
    }
}
