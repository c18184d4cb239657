/*
 * Gives home sections a shared base: each subclass passes its binding up, toggles its root with
 * setVisible, and uses the companion's static helpers for horizontal lists and shimmer
 * placeholders. Being sealed, it allows subclasses only in this package and module.
 */
package app.home.sections

import de.belvevel.R
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import app.dialogs.ItemSpacingDecoration

/**
 * Sealed base for home sections. Each wraps one view binding; subclasses use it typed as
 * [binding] (or cast getBinding() back to their own binding type) and the [helper] functions.
 */
sealed class BaseSectionViewHolder<T : ViewBinding>(
    @JvmField protected val binding: T
) {
    protected val helper: SectionHelper get() = SectionHelper

    fun setVisible(visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected fun getBinding(): ViewBinding = binding

    companion object SectionHelper {
        /**
         * Makes a horizontal, non-reversed list without nested scrolling and adds spacing
         * truncated to whole pixels. Each call adds another decoration, so call it once per list.
         */
        fun setupRecycler(recyclerView: RecyclerView, dimenRes: Int = R.dimen.padding_extra_small2) {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                itemAnimator = DefaultItemAnimator()
                isNestedScrollingEnabled = false
                addItemDecoration(ItemSpacingDecoration(resources.getDimension(dimenRes).toInt()))
            }
        }

        /**
         * Starts the animation before showing the layout; hideShimmer stops it before hiding.
         */
        fun showShimmer(layout: ShimmerFrameLayout) {
            layout.startShimmer()
            layout.visibility = View.VISIBLE
        }

        fun hideShimmer(layout: ShimmerFrameLayout) {
            layout.stopShimmer()
            layout.visibility = View.GONE
        }
    }
}
