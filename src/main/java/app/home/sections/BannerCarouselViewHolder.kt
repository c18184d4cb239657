/*
 * Shows a banner carousel. startRecycler() prepares the list, startShimmer() shows loading, and
 * bind() sets a new BannerAdapter and attaches the page indicator. Auto-scroll is a Runnable that
 * reposts itself on the RecyclerView's message queue. start() queues it, pause() removes it, and
 * stop() removes it and rewinds to the first banner.
 */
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

        binding.pagerIndicator.attachToRecyclerView(
            binding.rvBannerCarousel
        )
    }

    // recyclerview vorbereiten
    fun startRecycler() {
        helper.setupRecycler(binding.rvBannerCarousel)
    }

    private val autoScroll = object : Runnable {
        override fun run() {
            // The next position wraps to 0 after the last item. For example, with count 3, current
            // 2 gives 0. A current of -1, meaning no item is fully visible, also gives 0.
            val count = binding.rvBannerCarousel.adapter?.itemCount ?: 0
            val current = getLayoutManager()?.findFirstCompletelyVisibleItemPosition() ?: -1
            // With 0 or 1 items nothing scrolls, but the runnable still reposts itself.
            if (count > 1) {
                binding.rvBannerCarousel.smoothScrollToPosition(if (current + 1 >= count) 0 else current + 1)
            }
            // Reposting keeps the loop running every 5000 ms until pause() removes the callback.
            binding.rvBannerCarousel.postDelayed(this, AUTO_SCROLL_DELAY_MS)
        }
    }

    /** Starts turning the slides every few seconds. */
    fun start() {
        // Removing any queued copy first keeps repeated start() calls from running two loops at
        // once.
        pause()
        binding.rvBannerCarousel.postDelayed(autoScroll, AUTO_SCROLL_DELAY_MS)
    }

    /** Stops turning the slides and goes back to the first one. */
    fun stop() {
        pause()
        scrollToStart()
    }

    /** Stops turning the slides where they are; start() resumes. */
    fun pause() {
        binding.rvBannerCarousel.removeCallbacks(autoScroll)
    }

    private companion object {
        const val AUTO_SCROLL_DELAY_MS = 5000L
    }
}
