/*
 * Builds a Compose Shape whose outline is a fixed SVG path stretched to the size of the element it
 * is applied to. parseScaledPath parses the path text into a given Path. It then scales that
 * Path's underlying android.graphics.Path in place, so the shape uses the scaled result through
 * its own Path rather than the return value.
 */
package gamification

import android.graphics.Matrix
import android.graphics.RectF
import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun gamificationBackgroundShape(): Shape {
    return object : Shape {
        private fun createPath(size: Size): Path {
            val boundedPath = Path().apply {

                // reset() empties the fresh Path before the parse writes into it.
                reset()
                parseScaledPath(
                    "M0 32C0 32 53.9038 0 180 0C306.096 0 359.999 32 359.999 32L360 100H7.42721e-05L0 32Z",
                    size,
                    this
                )
                // close() is applied after the scaling done inside parseScaledPath.
                close()

            }

            return boundedPath
        }

        override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
            return Outline.Generic(createPath(size))
        }
    }
}

/**
 * Parses [pathData] into [pathDestination] and scales it so that its bounds match [size].
 */
fun parseScaledPath(pathData: String?, size: Size, pathDestination: Path): Path? {

    // Returning here leaves pathDestination untouched.
    if (pathData == null || TextUtils.isEmpty(pathData)) return null

    val scaleMatrix = Matrix()
    val boundsRectF = RectF()

    val vectorPath = PathParser().parsePathString(pathData)
    val pathDestinationAndroid = vectorPath.toPath(pathDestination)
    // The bounds come back as an integer android Rect, so fractional path coordinates are rounded
    // before the scale is computed.
    val bounds = pathDestinationAndroid.getBounds().toAndroidRect()

    // Example: if the element is 720 px wide and the path bounds are 360 wide, scaleX is 720 / 360
    // = 2.
    val scaleX = size.width / bounds.width()
    val scaleY = size.height / bounds.height()

    // Only an AndroidPath exposes the platform path that Matrix can transform. Any other Path
    // implementation throws here.
    val compatPath = when (pathDestinationAndroid) {
        is AndroidPath -> {
            pathDestinationAndroid.internalPath
        }

        else -> throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
    }

    scaleMatrix.setScale(scaleX, scaleY, boundsRectF.centerX(), boundsRectF.centerY())
    compatPath.computeBounds(boundsRectF, true)
    compatPath.transform(scaleMatrix)

    return compatPath.asComposePath()

}
