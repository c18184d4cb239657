package ui.painter

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.withSaveLayer
import androidx.compose.ui.unit.LayoutDirection

/**
 * A Painter draws into an area of a DrawScope through draw, which applies alpha and color filter
 * either in the subclass or through an offscreen layer.
 */
abstract class Painter {

    /**
     * Provide a [Size] to the [Painter] to describe its current drawing area.
     */
    abstract val intrinsicSize: Size

    /**
     * Created only when a layer is needed, through obtainPaint.
     */
    private var paint: Paint? = null

    private var useLayer = false

    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * Callback that runs the [Painter] draw logic on a [DrawScope].
     */
    private val onDrawCallback: DrawScope.() -> Unit = { onDraw() }

    /**
     * Provide the drawing implementation for the [Painter]. DrawScope APIs
     * can be invoked in order to draw into the provided [size], respecting
     * the provided [alpha] and [colorFilter].
     */
    protected abstract fun DrawScope.onDraw()

    /**
     * Subclasses may override this method to be notified of a change in the opacity of painter instances.
     * [applyAlpha] can return false to indicate that the modification is not supported and any painter
     * implementations can draw into a separate layer with the corresponding alpha modulation
     */
    protected open fun applyAlpha(alpha: Float): Boolean = false

    /**
     * Subclasses may override this method to be notified of a change of ColorFilter used for their instances.
     * [applyColorFilter] can return false to indicate that the modification is not supported and any painter
     * implementations can draw into a separate layer with the corresponding color filter
     */
    protected open fun applyColorFilter(colorFilter: ColorFilter?): Boolean = false

    /**
     * Called when the associated [layoutDirection] layout layout direction changes.
     */
    protected open fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean = false

    /**
     * Acts only on a change. If applyAlpha declines, alpha below 1 draws through a layer whose
     * paint carries the alpha, and returning to 1 turns the layer off. The stored value is updated
     * either way, so repeating the same value does nothing.
     */
    private fun updateAlpha(alpha: Float) {
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                if (alpha == 1.0f) {
                    paint?.alpha = alpha
                    useLayer = false
                } else {
                    obtainPaint().alpha = alpha
                    useLayer = true
                }
            }

            this.alpha = alpha
        }
    }

    /**
     * Same scheme as updateAlpha: a non-null filter that the subclass declines goes on the layer
     * paint, and null turns the layer off.
     */
    private fun updateColorFilter(colorFilter: ColorFilter?) {
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.colorFilter = null
                    useLayer = false
                } else {
                    obtainPaint().colorFilter = colorFilter
                    useLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
    }

    private fun updateLayoutDirection(layoutDirection: LayoutDirection) {
        if (this.layoutDirection != layoutDirection) {
            applyLayoutDirection(layoutDirection)
            this.layoutDirection = layoutDirection
        }
    }

    /**
     * Shrinks the bounds while block runs and restores them in finally, so an exception from
     * onDraw leaves the transform as it was.
     */
    private inline fun DrawScope.inset(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        block: DrawScope.() -> Unit
    ) {
        drawContext.transform.inset(left, top, right, bottom)
        try {
            block()
        } finally {
            drawContext.transform.inset(-left, -top, -right, -bottom)
        }
    }

    /**
     * Extension method to draw the [Painter] into the receiver [DrawScope].
     * [Painter] implementations may not honor all parameters.
     *
     * @param size Size value to scale the painter dimensions to.
     * @param alpha Opacity to be applied to the [Painter] when it is rendered onscreen
     *  the inclusive range of 0.0 (transparent) to 1.0 (opaque)
     * @param colorFilter colorFilter to apply to the [Painter] when it is rendered onscreen
     */
    fun DrawScope.draw(size: Size, alpha: Float, colorFilter: ColorFilter?) {
        updateAlpha(alpha)
        updateColorFilter(colorFilter)
        updateLayoutDirection(layoutDirection)
        // The painter is anchored at the top-left, with only right and bottom inset by the
        // difference. A 100x80 scope with size 60x40 gives an inset of 40 on the right and 40 at
        // the bottom.
        val deltaWidth = this.size.width - size.width
        val deltaHeight = this.size.height - size.height
        inset(0.0f, 0.0f, deltaWidth, deltaHeight) {
            // Zero alpha or an empty size draws nothing and allocates no layer.
            if (alpha > 0 && size.width > 0 && size.height > 0) {
                if (useLayer) {
                    // The layer covers only the requested size at the origin, because the inset
                    // has already shrunk the scope.
                    val bounds = Rect(Offset.Zero, Size(size.width, size.height))
                    drawContext.canvas.withSaveLayer(bounds, obtainPaint()) {
                        onDraw()
                    }
                } else {
                    onDraw()
                }
            }
        }
    }

    /**
     * Creates the Paint once and reuses it afterwards.
     */
    private fun obtainPaint(): Paint = paint ?: Paint().also { paint = it }
}
