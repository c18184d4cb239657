/*
 * Builds a Compose outline shaped like a rounded rectangle with a half-circle cut into the middle
 * of its left and right edges. createOutline converts both Dp values to pixels with the given
 * density on each call. It then traces one closed path clockwise from the top-left, alternating
 * straight edges, quarter-circle corners and the two inward notch arcs, and wraps the path as a
 * generic outline. The class keeps only the two Dp values, and layoutDirection is never read, so
 * right-to-left layouts get the same shape.
 */
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Rounded shape with semicircular notches cut into the middle of the left and right edges
 */
class NotchShape(
    private val notchRadius: Dp,
    private val notchDepth: Dp
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Each notch is a circle of this radius centred exactly on the side edge at half height,
        // so it cuts radiusPx into the shape.
        val radiusPx = with(density) { notchRadius.toPx() }
        // Corner radius: depth reduced by half the notch radius, never negative
        val depthPx = maxOf(0f, with(density) { notchDepth.toPx() } - radiusPx / 2f)
        // Both are in pixels. The straight side segments only run in the intended direction while
        // height / 2 - radiusPx is at least depthPx; shorter shapes make the notch overlap the
        // corners.
        val width = size.width
        val height = size.height

        // Angles follow Compose's y-down convention: 0° points right, 90° down, 270° up. Corners
        // use a 2·depthPx square, so each corner radius is depthPx. For example, at density 2 with
        // notchRadius 8dp and notchDepth 12dp, radiusPx = 16 and depthPx = 24 - 8 = 16.
        val path = Path().apply {
            // Start at top left corner (with radius)
            moveTo(depthPx, 0f)

            // Top edge
            lineTo(width - depthPx, 0f)

            // Top right corner
            arcTo(
                rect = Rect(
                    left = width - depthPx * 2,
                    top = 0f,
                    right = width,
                    bottom = depthPx * 2
                ),
                startAngleDegrees = 270f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // Right edge - notch on the right side
            lineTo(width, height / 2 - radiusPx)
            // Inward curving semicircle
            arcTo(
                rect = Rect(
                    left = width - radiusPx,
                    top = height / 2 - radiusPx,
                    right = width + radiusPx,
                    bottom = height / 2 + radiusPx
                ),
                startAngleDegrees = 270f,
                sweepAngleDegrees = -180f,
                forceMoveTo = false
            )
            // The right notch arc swept -180° from the circle's top, through its leftmost point
            // (width - radiusPx, height / 2), and ended at (width, height / 2 + radiusPx), where
            // this line resumes the edge.
            lineTo(width, height - depthPx)

            // Bottom right corner
            arcTo(
                rect = Rect(
                    left = width - depthPx * 2,
                    top = height - depthPx * 2,
                    right = width,
                    bottom = height
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // Bottom edge
            lineTo(depthPx, height)

            // Bottom left corner
            arcTo(
                rect = Rect(
                    left = 0f,
                    top = height - depthPx * 2,
                    right = depthPx * 2,
                    bottom = height
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // Left edge - notch on the left side
            lineTo(0f, height / 2 + radiusPx)
            // Inward curving semicircle
            arcTo(
                rect = Rect(
                    left = -radiusPx,
                    top = height / 2 - radiusPx,
                    right = radiusPx,
                    bottom = height / 2 + radiusPx
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = -180f,
                forceMoveTo = false
            )
            // The left notch mirrors the right one: it starts at its bottom and bulges inward to x
            // = radiusPx before ending at (0, height / 2 - radiusPx).
            lineTo(0f, depthPx)

            // Top left corner
            arcTo(
                rect = Rect(
                    left = 0f,
                    top = 0f,
                    right = depthPx * 2,
                    bottom = depthPx * 2
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // The top-left arc ends at (depthPx, 0), the path's start point, so close adds no
            // visible segment and only marks the contour as closed.
            close()
        }

        // The concave notches rule out the rectangle and rounded-rectangle outline types, so the
        // path is returned as a generic outline for clipping and drawing.
        return Outline.Generic(path)
    }
}
