package app.dialogs

import android.view.View
import android.view.animation.AlphaAnimation

/*
 * Fade animations for [View]s. These animations adjust the alpha (transparency)
 * of the view over a specified duration.
 */

/**
 * Applies a fade-in animation to a [View] and makes it visible.
 *
 * By default this animation gradually increases the view's alpha from 0.0 (fully transparent) to
 * 1.0 (fully opaque), giving the illusion of the view appearing.
 *
 * Usage example:
 * ```
 * val progressBar: ProgressBar = findViewById(R.id.progressBar)
 * progressBar.showWithAlphaAnimation(duration = 600)
 * ```
 *
 * @param duration The duration of the fade-in animation in milliseconds.
 * @param fromAlpha The alpha the animation starts with.
 * @param toAlpha The alpha the animation ends with.
 */
fun View.showWithAlphaAnimation(duration: Long, fromAlpha: Float = 0f, toAlpha: Float = 1f) {
    // fillAfter keeps the final alpha drawn after the animation ends. The View's own alpha
    // property is never changed by this animation.
    val alphaAnimation = AlphaAnimation(fromAlpha, toAlpha).apply {
        this.duration = duration
        fillAfter = true
    }

    // Visibility is set before starting, because a GONE or INVISIBLE view does not draw the
    // animation.
    visibility = View.VISIBLE
    startAnimation(alphaAnimation)
}

/**
 * Applies a fade-out animation to a [View].
 *
 * By default this animation gradually decreases the view's alpha from 1.0 (fully opaque) to
 * 0.0 (fully transparent), giving the illusion of the view disappearing.
 *
 * Usage example:
 * ```
 * val snackBar: View = findViewById(R.id.snackBar)
 * snackBar.animateAlpha(duration = 500)
 * ```
 *
 * @param duration The duration of the fade-out animation in milliseconds.
 * @param fromAlpha The alpha the animation starts with.
 * @param toAlpha The alpha the animation ends with.
 */
fun View.animateAlpha(duration: Long, fromAlpha: Float = 1f, toAlpha: Float = 0f) {
    val alphaAnimation = AlphaAnimation(fromAlpha, toAlpha).apply {
        this.duration = duration
        fillAfter = true
    }

    // Visibility is left as it is. After fading to 0 the view stays VISIBLE, keeps its layout
    // space and still receives touches.
    startAnimation(alphaAnimation)
}

/**
 * The same two fades for callers that pass the view as an argument.
 */
object ViewFadeAnimations {
    fun showWithAlphaAnimation(view: View, duration: Long) = view.showWithAlphaAnimation(duration)

    fun animateAlpha(view: View, duration: Long) = view.animateAlpha(duration)
}
