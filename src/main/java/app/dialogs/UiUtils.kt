/*
 * Stateless UI helpers for haptic feedback, the soft keyboard, view visibility, large-font checks
 * and window touch blocking. Most take the view or context they act on, and missing system
 * services are silently skipped. The two font checks share one threshold, one reading it from
 * Compose's current configuration and one from a Context's resources.
 */
package app.dialogs

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.transition.Slide
import androidx.transition.TransitionManager

import androidx.core.content.ContextCompat

object UiUtils {

    @JvmStatic
    fun vibrate(context: Context?) {
        // A null context or a missing vibrator service leaves the call a no-op.
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.let {
            // API 26 and up takes a VibrationEffect, while older versions use the deprecated
            // millisecond call, giving 30 ms either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                it.vibrate(30)
            }
        }
    }

    fun View.toggleVisibility() {
        // Anything not VISIBLE, INVISIBLE included, becomes VISIBLE.
        visibility = when (visibility) {
            View.VISIBLE -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun hideKeyboard(view: View) {
        view.context?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
            (it as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @JvmStatic
    fun animateVisibility(show: Boolean, layoutToShow: View, parentView: ViewGroup) {
        val transition = Slide(Gravity.BOTTOM)
        transition.setDuration(500)
        transition.addTarget(layoutToShow)
        // The transition must begin before the visibility change so the slide animates it.
        TransitionManager.beginDelayedTransition(parentView, transition)
        layoutToShow.visibility = if (show) View.VISIBLE else View.GONE
    }

    @Composable
    fun isBigFontSize(): Boolean {
        val configuration = LocalConfiguration.current
        // Strictly above 1.2, so a scale of 1.3 is big and 1.2 is not.
        return configuration.fontScale > 1.2f
    }

    fun isBigFontScale(context: Context) =
        context.resources.configuration.fontScale > 1.2f

    // Makes the window ignore touch input.
    fun Window.setWindowFlag() {
        // Flag and mask are the same bit, so other window flags stay unchanged.
        setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

    }

    // Lets the window receive touch input again.
    fun Window.clearWindowFlag() {
        clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun showKeyboard(view: View) {
        // The keyboard is only requested once the view has taken focus.
        if (view.requestFocus()) {
            val imm = ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
