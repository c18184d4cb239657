package app.home.sections

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.RecyclerShimmerTextAltBinding
import de.belvevel.lib.api.model.contentful.AlmeLixModel
import de.belvevel.lib.presentation.home.tabs.nativehome.AlmeLixAdapter

class AlmeLixViewHolder(viewBinding: RecyclerShimmerTextAltBinding) : BaseSectionViewHolder<RecyclerShimmerTextAltBinding>(viewBinding) {

    fun setupRecyclerView() = helper.setupRecycler(binding.rvAlmeLix)

    fun showLoading() = helper.showShimmer(binding.shimmerAlmeLix)

    fun showTeaser(model: AlmeLixModel?, listener: AlmeLixAdapter.AlmeLixListener) {
        helper.hideShimmer(binding.shimmerAlmeLix)
        // The section is hidden when there is no model or neither slide has an image. One image on
        // either side is enough to show it.
        if (model == null || !(model.leftSlide.hasImage || model.rightSlide.hasImage)) {
            binding.root.isGone = true
            return
        }
        // The adapter is set before the root becomes visible, so the section never appears empty.
        binding.rvAlmeLix.adapter = AlmeLixAdapter(model, listener)
        binding.root.isVisible = true
    }

    fun scrollToStart() = binding.rvAlmeLix.A1(0)
}
