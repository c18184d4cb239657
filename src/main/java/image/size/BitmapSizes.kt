package image.size

import android.graphics.Bitmap

/**
 * The bitmap's config, or ARGB_8888 where it has none (hardware or recycled bitmaps), so a new
 * bitmap can always be created with it.
 */
val Bitmap.safeConfig: Bitmap.Config
    get() = config ?: Bitmap.Config.ARGB_8888

/**
 * Packs a width and a height into one Long: the width in the high 32 bits, the height in the low.
 */
fun packSize(width: Int, height: Int): Long =
    (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)

/** The width packed by [packSize]. */
fun Long.unpackWidth(): Int = (this shr 32).toInt()

/** The height packed by [packSize]. */
fun Long.unpackHeight(): Int = (this and 0xFFFFFFFFL).toInt()
