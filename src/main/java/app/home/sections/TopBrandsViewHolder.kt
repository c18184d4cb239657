/*
 * Shows a top-brands list with a shimmer while loading and a BrandAdapter built from a Model once
 * data arrives. showBrands hides the shimmer and shows the section in one step.
 */
package app.home.sections

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.RecyclerShimmerTextBinding
import de.belvevel.lib.api.model.contentful.Model
import de.belvevel.lib.presentation.home.tabs.nativehome.BrandAdapter

class TopBrandsViewHolder(viewBinding: RecyclerShimmerTextBinding) : BaseSectionViewHolder<RecyclerShimmerTextBinding>(viewBinding) {

    fun setupRecyclerView() = helper.setupRecycler(binding.rvTopBrands)

    fun showLoading() = helper.showShimmer(binding.shimmerTopBrands)

    fun hideLoading() {
        // Only the root is collapsed; the shimmer is not stopped here, unlike in showBrands.
        binding.root.isGone = true
    }

    fun showBrands(options: Model, listener: BrandAdapter.OnBrandClickListener) {
        helper.hideShimmer(binding.shimmerTopBrands)
        binding.root.isVisible = true
        // Every call builds a new adapter from the given Model.
        binding.rvTopBrands.adapter = BrandAdapter(options, listener)
    }

    /**
     * Jumps to the first brand without animating the scroll.
     */
    fun scrollToStart() = binding.rvTopBrands.scrollToPosition(0)
}
