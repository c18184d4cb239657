/*
 * Draws a circle whose diameter is the source bitmap's shorter side onto a new square bitmap,
 * filled by a paint that PaintFactory builds from the source bitmap.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import coil3.size.Size
import image.size.safeConfig
import kotlin.math.min

/**
 * A [BitmapTransformation] that crops an image into a circle.
 */
class CircleCrop : BitmapTransformation() {

    private val key = "${CircleCrop::class.qualifiedName}"

    override fun cacheKey() = key

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        // A 300x200 bitmap gives a 200x200 output with the circle centred at (100, 100) and radius
        // 100.
        val diameter = min(bitmap.width, bitmap.height)

        val output = Bitmap.createBitmap(diameter, diameter, bitmap.safeConfig)
        val canvas = Canvas(output)

        val paint = PaintFactory.create(bitmap, diameter, diameter)
        val radius = diameter / 2f
        canvas.drawCircle(radius, radius, radius, paint)

        return output
    }
}
