/*
 * Shows or hides the cart items layout depending on whether the summary, recommendations and items
 * views are on screen. Scroll events go to onScrollChanged, which starts a short show or hide
 * timer only when all the checked views agree. Two flags keep at most one pending timer per
 * direction. scheduleVisibilityCheck is a separate one-off check after 200 ms, and every path ends
 * in setLayoutVisible.
 */
package app.cart.articles

import android.os.CountDownTimer
import androidx.core.widget.NestedScrollView
import app.binding.CartOverviewBinding
import app.dialogs.UiUtils
import app.dialogs.ViewUtils

 class CartOverviewController(val binding: CartOverviewBinding) {
    private var allowHide: Boolean = true
    private var allowShow: Boolean = true

    /**
     * Each call starts its own 200 ms timer with no guard, so rapid calls queue several checks
     * that each apply the state at their own finish time; a null sinkoutButtons counts the same as
     * false.
     */
    fun scheduleVisibilityCheck(sinkoutButtons: Boolean?) {
        object : CountDownTimer(200L, 200L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                when {
                    !ViewUtils.isVisibleOnScreen(binding.summaryBinding.root) &&
                            (sinkoutButtons == false || sinkoutButtons == null) -> setLayoutVisible(true)
                    else -> setLayoutVisible(false)
                }
            }
        }.start()
    }

    private fun setLayoutVisible(visible: Boolean){
        UiUtils.animateVisibility(visible, binding.itemsBinding.root, binding.layoutCartParent)
    }

    fun bindScrollListener() {
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                onScrollChanged()
            }
        )
    }
    private fun onScrollChanged() {
        val isBottomBarVisible = ViewUtils.isVisibleOnScreen(
            binding.summaryBinding.root
        ) || ViewUtils.isVisibleOnScreen(binding.viewRecommendationsContainer)

        val isNavigationButtonsVisible = ViewUtils.isVisibleOnScreen(binding.itemsBinding.root)

        // When one group is visible and the other is not, nothing is scheduled and the layout
        // keeps its current state.
        if (!isBottomBarVisible && !isNavigationButtonsVisible) {
            if (allowShow) {
                // Cleared before the timer starts and restored only in its onFinish, so scrolling
                // during the 100 ms wait cannot start a second show timer; the show and hide flags
                // are independent, so both timers can be pending and the one that finishes later
                // wins.
                allowShow = false
                ShowLayoutTimer(this).start()
            }
        } else if (isBottomBarVisible && isNavigationButtonsVisible) {
            if (allowHide) {
                allowHide = false
                HideLayoutTimer(this).start()
            }
        }
    }
    private class HideLayoutTimer(val controller: CartOverviewController) :
        CountDownTimer(100L, 100L) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            controller.setLayoutVisible(false)
            controller.allowHide = true
        }
    }

    private class ShowLayoutTimer(val controller: CartOverviewController) :
        CountDownTimer(100L, 100L) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            controller.setLayoutVisible(true)
            controller.allowShow = true
        }
    }
}
