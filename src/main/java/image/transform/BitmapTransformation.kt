package image.transform

import android.graphics.Bitmap
import coil3.size.Size

/**
 * A [BitmapTransformation] transforms the pixel data of a [Bitmap].
 *
 * @see CircleCrop
 * @see RoundedCorners
 */
abstract class BitmapTransformation {

    /**
     * Return a unique, deterministic key for the [BitmapTransformation]. It also decides equality.
     */
    abstract fun cacheKey(): String

    /**
     * Return the transformed bitmap.
     *
     * @param bitmap The bitmap to transform.
     * @param size The requested output size.
     */
    abstract suspend fun transform(bitmap: Bitmap, size: Size): Bitmap

    /**
     * Equality depends only on the key, so two instances, even of different classes, are equal
     * when their keys match.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is BitmapTransformation && cacheKey() == other.cacheKey()
    }

    /**
     * The hash comes from the same key, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return cacheKey().hashCode()
    }

    override fun toString(): String {
        return "${this::class.simpleName}(cacheKey=${cacheKey()})"
    }
}
