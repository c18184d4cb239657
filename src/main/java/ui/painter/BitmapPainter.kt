/*
 * Draws a rectangular region of an ImageBitmap scaled to whatever size the caller draws it at. The
 * constructor checks the region, intrinsicSize reports the region's size, and alpha and color
 * filter are stored here and passed straight to drawImage rather than handled by Painter's layer.
 */
package ui.painter

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset = IntOffset.Zero,
    private val srcSize: IntSize = IntSize(width = image.width, height = image.height)
) : Painter() {

    private var alpha: Float = 1.0f
    private var colorFilter2: ColorFilter? = null
    internal var filterQuality: FilterQuality = FilterQuality.Low

    /**
     * Runs during construction, so an out-of-range region fails with IllegalArgumentException when
     * the painter is created; for a 100x50 image a srcSize of 120x50 is rejected.
     */
    private val size: IntSize = validateSize(srcOffset, srcSize)

    private fun validateSize(srcOffset: IntOffset, srcSize: IntSize): IntSize {
        require(
            srcOffset.x >= 0 &&
                    srcOffset.y >= 0 &&
                    srcSize.width >= 0 &&
                    srcSize.height >= 0 &&
                    srcSize.width <= image.width &&
                    srcSize.height <= image.height
        )
        return srcSize
    }

    override val intrinsicSize: Size
        get() = size.toSize()


    /**
     * Returning true here and in applyColorFilter tells Painter the value is handled by this
     * class, so Painter uses no save layer for it.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter2 = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        // The destination is the DrawScope size rounded to whole pixels, so drawing into 10.6x4.4
        // gives an 11x4 target.
        drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = IntSize(Math.round(this@onDraw.size.width), Math.round(this@onDraw.size.height)),
            alpha = alpha,
            colorFilter = colorFilter2,
            filterQuality = filterQuality
        )
    }

    /**
     * Alpha and color filter are left out of equality and hashCode, so painters differing only in
     * those compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=$srcOffset, srcSize=$srcSize, filterQuality=$filterQuality)"
    }
}
