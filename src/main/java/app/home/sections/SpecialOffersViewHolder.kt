/*
 * Shows special offers as a shimmer while loading, then as a list, or hides the section.
 * showSpecials decides visibility from the list itself, so an empty result hides the section with
 * no separate call.
 */
package app.home.sections

import androidx.core.view.isGone
import androidx.core.view.isVisible
import databinding.SpecialOffersSectionBinding
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.shoppingcategories.model.Special
import de.belvevel.lib.presentation.home.tabs.nativehome.SpecialOffersAdapter

class SpecialOffersViewHolder(viewBinding: SpecialOffersSectionBinding) : BaseSectionViewHolder<SpecialOffersSectionBinding>(viewBinding) {

    fun showLoading() {
        binding.root.isVisible = true
        helper.showShimmer(binding.shimmerSpecialOffersHome)
    }

    fun hideLoading() {
        helper.hideShimmer(binding.shimmerSpecialOffersHome)
        binding.root.isGone = true
    }

    fun showSpecials(specials: List<Special>, staticConfig: StaticConfig, listener: SpecialOffersAdapter.SpecialOfferListener) {
        helper.hideShimmer(binding.shimmerSpecialOffersHome)
        // An empty list hides the section. The subtitle and any earlier adapter are left
        // untouched, because the block below is skipped.
        binding.root.isVisible = specials.isNotEmpty()
        if (specials.isNotEmpty()) {
            binding.tvSpecialOffersSubtitle.isVisible = true
            // A new adapter is built for each non-empty result instead of updating the old one.
            binding.rvSpecialOffersHome.adapter = SpecialOffersAdapter(specials, staticConfig, listener)
        }
    }

    fun setupRecyclerView() = helper.setupRecycler(binding.rvSpecialOffersHome)
}
