/*
 * Fills the whole draw area with one solid color, applying the alpha and color filter itself
 * instead of through Painter's layer.
 */
package ui.painter

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

internal class ColorPainter(private val color: Color) : Painter() {
    /**
     * Unspecified, so the painter has no size of its own and takes whatever size it is drawn at.
     */
    override val intrinsicSize: Size = Size.Unspecified

    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        drawRect(color, colorFilter = colorFilter, alpha = alpha)
    }

    /**
     * Equality and hashCode use only the color, ignoring the stored alpha and filter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorPainter) return false

        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    override fun toString(): String {
        return "ColorPainter(color=$color)"
    }
}
