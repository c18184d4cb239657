package app.home.sections

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.ShimmerListBinding2
import de.belvevel.lib.api.model.contentful.BannerModel
import de.belvevel.lib.presentation.home.tabs.nativehome.BannerAdapter

class BannerCarouselViewHolder(viewBinding: ShimmerListBinding2) :
    BaseSectionViewHolder<ShimmerListBinding2>(viewBinding) {

    // shimmer effekt
    fun startShimmer() {
        helper.showShimmer(binding.shimmerRvBannerCarousel)
    }

    // layout manager
    fun getLayoutManager(): LinearLayoutManager? =
        binding.rvBannerCarousel.layoutManager as? LinearLayoutManager

    // view verstecken
    fun hide() {
        binding.root.visibility = View.GONE
    }

    // zur ersten position
    fun scrollToStart() {
        binding.rvBannerCarousel.scrollToPosition(0)
    }

    // banner binden
    fun bind(data: BannerModel, listener: BannerAdapter.BannerListener) {

        helper.hideShimmer(binding.shimmerRvBannerCarousel)

        binding.root.visibility = View.VISIBLE

        binding.rvBannerCarousel.adapter = BannerAdapter(
            data,
            listener
        )

        // Runs only after the new adapter is set, so the indicator receives the recycler already
        // holding it.
        binding.pagerIndicator.attachToRecyclerView(
            binding.rvBannerCarousel
        )
    }

    // recyclerview vorbereiten
    fun startRecycler() {
        helper.setupRecycler(binding.rvBannerCarousel)
    }
}
