package ui

import android.view.Window
import android.view.WindowManager

/** Blocks touches on a window while a shop change is loading, and lets them through again. */
object WindowFlagsHelper {
    fun applyFlags(window: Window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun clearFlags(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
