package app.dialogs

import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.ceil

/**
 * Converts a pixel value to a dp value, rounding up.
 *
 * @param px The pixel value to convert.
 * @return The equivalent value in dp.
 */
fun pxToDp(px: Int): Int = ceil(px / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Converts a dp value to a pixel value.
 * @param dp The dp value to convert.
 * @return The equivalent value in pixels.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/** [dpToPx] for callers that write 16.dpToPx(). */
@JvmName("dpToPxOf")
fun Int.dpToPx(): Int = dpToPx(this)

/** [dpToPx] for callers that write 16.dpToPx. */
val Int.dpToPx: Int
    get() = dpToPx(this)

/** A dp value in pixels for this view's display, truncated to whole pixels. */
fun View.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density).toInt()

/**
 * Retrieves the DisplayMetrics for the current Activity.
 *
 * @return [DisplayMetrics] for the current display.
 */
fun Activity.getDisplayMetrics(): DisplayMetrics {
    // These are the default display's metrics, filled from this Activity's WindowManager. A new
    // object is returned on each call, so callers may modify it.
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)

    return displayMetrics
}

/**
 * Extension function for [View] that applies padding to avoid overlapping with the status bar.
 *
 * This function listens for [WindowInsetsCompat] changes on the view and adds the top inset
 * to the top padding of the view, so that the content does not overlap with the status bar.
 */
fun View.applyStatusBarPadding() {
    // A view holds one inset listener, so this replaces any set earlier on it.
    val initialPaddingTop = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.setPadding(view.paddingLeft, initialPaddingTop, view.paddingRight, view.paddingBottom)
        applyStatusBarInset(view, insets)
    }
}

/**
 * Applies the status bar inset as padding to the given view.
 *
 * This function takes the window insets from [WindowInsetsCompat] and adds the top inset to the
 * view's top padding, so that the content does not overlap with the status bar.
 *
 * @param view The view to apply padding to.
 * @param insets The window insets provided by the system.
 * @return [WindowInsetsCompat.CONSUMED] to indicate the insets have been handled.
 */
private fun applyStatusBarInset(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val systemWindowInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
    // Only the top padding changes. Left, right and bottom keep their current values.
    view.setPadding(
        view.paddingLeft,
        view.paddingTop + systemWindowInsets.top,
        view.paddingRight,
        view.paddingBottom
    )
    // CONSUMED keeps the insets from reaching this view's children, so they don't pad for the
    // status bar again.
    return WindowInsetsCompat.CONSUMED
}

/**
 * The functions above for callers that name them through DisplayUtils (and for Java).
 */
object DisplayUtils {
    @JvmStatic
    fun pxToDp(px: Int): Int = app.dialogs.pxToDp(px)

    @JvmStatic
    fun dpToPx(dp: Int): Int = app.dialogs.dpToPx(dp)

    @JvmStatic
    fun getDisplayMetrics(activity: Activity): DisplayMetrics = activity.getDisplayMetrics()

    @JvmStatic
    fun applyStatusBarPadding(view: View) = view.applyStatusBarPadding()
}
