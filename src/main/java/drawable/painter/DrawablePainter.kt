/*
 * Adapts an Android Drawable to a Compose Painter so it can be drawn inside a DrawScope and
 * redrawn whenever the drawable asks. The remember lifecycle controls the drawable. onRemembered
 * attaches the callback, makes the drawable visible and starts any animation, and onForgotten or
 * onAbandoned reverses those steps. Each invalidation from the drawable increments a
 * snapshot-state counter that onDraw reads, which forces a redraw, and also refreshes the tracked
 * size. Frames the drawable schedules are posted to the main-thread handler.
 */
package drawable.painter

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] that draws an Android [Drawable] and supports observing updates via
 * [Drawable.Callback].
 */
internal class DrawablePainter(
    val drawable: Drawable
) : Painter(), RememberObserver {

    /**
     * Only read inside onDraw to register a state dependency; its value is never used, so each
     * increment simply invalidates the drawing.
     */
    private var invalidateCount by mutableStateOf(0)
    /**
     * Snapshot state, so a change in the drawable's intrinsic size reaches layout through
     * intrinsicSize; it holds Size.Unspecified while either intrinsic dimension is negative.
     */
    private var size by mutableStateOf(drawable.intrinsicSize)

    /**
     * Built on first use in onRemembered, and the same instance is reused for every later attach.
     */
    private val callback by lazy { DrawableCallback() }

    init {
        // Update the drawable's bounds to match the intrinsic size.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size
        get() = size

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 onto 0..255, for example 0.5 gives 127.5, which rounds to 128; coerceIn clamps
        // any out-of-range alpha.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        // Returning true tells Compose that the painter has applied the alpha itself.
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        // A null filter clears whatever filter was set before.
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val direction = when (layoutDirection) {
            LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
            LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
        }
        // Passes through the drawable's own result, which says whether its layout direction
        // changed.
        return drawable.setLayoutDirection(direction)
    }

    override fun onAbandoned() {
        // An abandoned remember never receives onForgotten, so the same teardown runs here.
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Detaching last stops invalidations from updating this painter's state after it has left
        // composition.
        drawable.callback = null
    }

    override fun onRemembered() {
        // The callback is attached before setVisible and start so any invalidation they cause is
        // observed.
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading the invalidate count triggers a traversal
            invalidateCount
            // try/finally keeps every save balanced by a restore even if draw throws.
            try {
                canvas.save()

                // The range includes P and excludes S, so only API levels 28 to 30 take the
                // canvas-scaling branch.
                if (Build.VERSION.SDK_INT in Build.VERSION_CODES.P until Build.VERSION_CODES.S &&
                    drawable is AnimatedImageDrawable
                ) {
                    // Scale the canvas instead of changing the drawable's bounds.
                    canvas.scale(
                        sx = size.width / intrinsicSize.width,
                        sy = size.height / intrinsicSize.height
                    )
                } else {
                    // Update the drawable's bounds for the draw scope
                    drawable.setBounds(
                        0,
                        0,
                        size.width.roundToInt(),
                        size.height.roundToInt()
                    )
                }
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    private inner class DrawableCallback : Drawable.Callback {
        /**
         * Reached through the callback when the drawable invalidates itself.
         */
        override fun invalidateDrawable(d: Drawable) {
            // Increment the invalidation counter. This will trigger a draw().
            invalidateCount++

            // Refresh the intrinsic size from the drawable.
            size = drawable.intrinsicSize
        }

        override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
            // Drawable.Callback times share the uptimeMillis base that postAtTime expects, so the
            // runnable runs at the requested frame time.
            mainHandler.postAtTime(what, time)
        }

        override fun unscheduleDrawable(d: Drawable, what: Runnable) {
            // Removes every pending post of this runnable from the shared main handler.
            mainHandler.removeCallbacks(what)
        }
    }
}

/** The main thread's handler, on which the drawable's scheduled frames run. */
private val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

/** The drawable's intrinsic size, or [Size.Unspecified] when it has none. */
private val Drawable.intrinsicSize: Size
    get() = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        // For example, a 48 by 24 drawable gives Size(48f, 24f).
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }
