/*
 * Renders a bitmap into a new bitmap of a computed target size, with the shape limited by four
 * independent corner radii. calculateTargetSize picks the output size and packs width and height
 * into one Long, which transform unpacks before creating the canvas and a paint from PaintFactory.
 * Equal radii take a single drawRoundRect call, while differing radii draw a Path with per-corner
 * radii. The key holds all four radii, so instances with the same radii are equal under
 * BitmapTransformation's key-based equality.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import coil3.decode.DecodeUtils.computeSizeMultiplier
import coil3.size.Dimension
import coil3.size.Scale
import coil3.size.Size
import coil3.size.isOriginal
import image.size.packSize
import image.size.safeConfig
import image.size.unpackHeight
import image.size.unpackWidth
import kotlin.math.roundToInt

/** A [BitmapTransformation] that makes the corners of an image rounded. */
class RoundedCorners(
    private val topLeft: Float,
    private val topRight: Float,
    private val bottomLeft: Float,
    private val bottomRight: Float,
) : BitmapTransformation() {

    /** Round all corners by [radius] pixels. */
    constructor(radius: Float) : this(radius, radius, radius, radius)

    init {
        // Negative radii make construction throw IllegalArgumentException, while zero is allowed
        // and gives a square corner.
        require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) { "All radii must be >= 0." }
    }

    private val key = "${RoundedCorners::class.qualifiedName}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    /**
     * Original size keeps the bitmap's dimensions, and two pixel dimensions are used as given even
     * if the aspect ratio changes. A single pixel dimension scales the bitmap proportionally.
     */
    private fun calculateTargetSize(bitmap: Bitmap, size: Size): Long {
        if (size.isOriginal) return packSize(bitmap.width, bitmap.height)
        val (width, height) = size
        if (width is Dimension.Pixels && height is Dimension.Pixels) {
            return packSize(width.px, height.px)
        }

        // Unresolved dimensions are passed as Int.MIN_VALUE.
        val scale =
            computeSizeMultiplier(
                srcWidth = bitmap.width,
                srcHeight = bitmap.height,
                dstWidth = size.width.let { if (it is Dimension.Pixels) it.px else Int.MIN_VALUE },
                dstHeight = size.height.let { if (it is Dimension.Pixels) it.px else Int.MIN_VALUE },
                scale = Scale.FILL,
            )
        // With FILL the larger ratio wins, so the negative ratio from Int.MIN_VALUE is never
        // picked: a 400x200 bitmap with width 100 px and an undefined height gives scale 0.25 and
        // a 100x50 target.
        return packSize(
            width = (scale * bitmap.width).roundToInt(),
            height = (scale * bitmap.height).roundToInt(),
        )
    }

    override fun cacheKey() = key

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        val packedTargetSize = calculateTargetSize(bitmap, size)
        val targetWidth = packedTargetSize.unpackWidth()
        val targetHeight = packedTargetSize.unpackHeight()
        val targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.safeConfig)
        val canvas = Canvas(targetBitmap)
        val paint = PaintFactory.create(bitmap, targetWidth, targetHeight)

        if (topLeft == topRight && topRight == bottomLeft && bottomLeft == bottomRight) {
            // Draw a round rect (which has uniform radii) if possible.
            canvas.drawRoundRect(
                /* left = */ 0f,
                /* top = */ 0f,
                /* right = */ targetWidth.toFloat(),
                /* bottom = */ targetHeight.toFloat(),
                /* rx = */ topLeft,
                /* ry = */ topLeft,
                /* paint = */ paint,
            )
        } else {
            // Draw a path with non-uniform radii.
            val radii = floatArrayOf(
                /* topLeft.x = */ topLeft,
                /* topLeft.y = */ topLeft,
                /* topRight.x = */ topRight,
                /* topRight.y = */ topRight,
                /* bottomRight.x = */ bottomRight,
                /* bottomRight.y = */ bottomRight,
                /* bottomLeft.x = */ bottomLeft,
                /* bottomLeft.y = */ bottomLeft
            )
            val rect = RectF(
                /* left = */ 0f,
                /* top = */ 0f,
                /* right = */ targetWidth.toFloat(),
                /* bottom = */ targetHeight.toFloat()
            )
            val path = Path()
            // The eight radii are x/y pairs in clockwise order starting at top-left, which is why
            // bottomRight comes before bottomLeft in the array.
            path.addRoundRect(rect, radii, Path.Direction.CW)
            canvas.drawPath(path, paint)
        }

        return targetBitmap
    }
}
