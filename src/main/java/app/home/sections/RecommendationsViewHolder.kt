/*
 * Switches a recommendations section between a shimmer and a container that other code fills
 * through getContainer. hideLoading collapses that container, and showRecommendations stops the
 * shimmer, tags the container and shows it.
 */
package app.home.sections

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.ShimmerContainerBinding

class RecommendationsViewHolder(viewBinding: ShimmerContainerBinding) : BaseSectionViewHolder<ShimmerContainerBinding>(viewBinding) {

    /**
     * Only the shimmer is started; the container's visibility is left as it was.
     */
    fun showLoading() = helper.showShimmer(binding.shimmerRecommendations)

    fun hideLoading() {
        helper.hideShimmer(binding.shimmerRecommendations)
        binding.viewRecommendationsContainer.isGone = true
    }

    fun getContainer(): ViewGroup = binding.viewRecommendationsContainer

    /** Back to the first recommendation, e.g. after the selected pet type changed. */
    fun refresh() = binding.viewRecommendationsContainer.scrollTo(0, 0)

    fun showRecommendations() {
        helper.hideShimmer(binding.shimmerRecommendations)
        // A fixed tag is set each time the container is shown.
        binding.viewRecommendationsContainer.tag = "home_reccos"
        binding.viewRecommendationsContainer.isVisible = true
    }
}
