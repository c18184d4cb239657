/*
 * Controls the home screen's loading animation. The first time the animation ends, it is started
 * again. The second time, it is cancelled. On cancel, the view is hidden.
 */
package de.belvevel.lib.presentation.home

import android.animation.Animator
import android.view.View

class HomeActivityAnimatorListener(private val activity: HomeActivity) : Animator.AnimatorListener {

    /**
     * Counts how many replays have been started. Once it reaches 1, the next end cancels the
     * animation instead of replaying it.
     */
    private var endCount = 0

    override fun onAnimationRepeat(animation: Animator) {
        // Not implemented
    }

    override fun onAnimationEnd(animation: Animator) {
        // Replays the animation once before finishing it
        if (endCount < 1) {
            endCount++
            activity.binding.loadingAnimation.playAnimation()
        } else {
            activity.binding.loadingAnimation.cancelAnimation()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        activity.binding.loadingAnimation.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {
        // Not implemented
    }
}
