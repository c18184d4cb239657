/*
 * Converts images to Base64 text and measures their size. toBase64Jpeg reads a content URI through
 * decodeScaledBitmap in three passes: a bounds-only decode finds the dimensions, computeSampleSize
 * picks a reduction factor, a second decode produces the smaller bitmap, and a third stream read
 * applies the EXIF orientation. The result is then compressed as JPEG at quality 80. Failures that
 * surface as NullPointerException become null, and getImageSizeKb returns 0 on any exception.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Base64
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlin.math.roundToInt

abstract class ImageUtils {

    companion object {

        fun toBase64Png(bitmap: Bitmap): String {
            ByteArrayOutputStream().apply {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                val byteArray = toByteArray()
                // Base64.DEFAULT wraps the output in lines, so callers receive multi-line text.
                return Base64.encodeToString(byteArray, Base64.DEFAULT)
            }
        }

        fun toBase64Jpeg(imageUri: Uri, activity: Activity): String? {
            return try {
                // The !! turns a failed decode into a NullPointerException, which the catch below
                // maps to a null result.
                val bitmap = decodeScaledBitmap(activity, imageUri)!!
                val byteArrayOutputStream = ByteArrayOutputStream().apply {
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, this)
                }.toByteArray()
                Base64.encodeToString(byteArrayOutputStream, Base64.DEFAULT)
            } catch (e: NullPointerException) {
                null
            }
        }

        fun getImageSizeKb(imageUri: Uri, activity: Activity): Int {
            return try {
                val inputStream: InputStream? = activity.contentResolver.openInputStream(imageUri)
                // Integer division truncates, so 2047 readable bytes gives 1 and anything under
                // 1024 gives 0; a null stream or any failure also yields 0.
                inputStream!!.use { it.available() / 1024 }
            } catch (e: Exception) {
                0
            }
        }

        private fun computeSampleSize(
            options: BitmapFactory.Options,
            maxWidth: Int,
            maxHeight: Int
        ): Int {
            val (height: Int, width: Int) = options.run { outHeight to outWidth }
            var inSampleSize = 1

            if (height > maxHeight || width > maxWidth) {
                val halfHeight: Int = height

                val halfWidth: Int = width

                // E.g. 4000x3000 against 2048x2048: the height factor is round(3000/2048)=1 and
                // the width factor is round(4000/2048)=2, and the smaller value, 1, is kept.
                inSampleSize = (halfHeight / maxHeight.toFloat()).roundToInt()
                val sampleSizeForWidth = (halfWidth / maxWidth.toFloat()).roundToInt()

                // Keeping the smaller factor can leave the longer side above its limit; the
                // pixel-count loop below then raises it. In the example, 12,000,000 pixels exceed
                // the cap of 8,388,608, so the factor becomes 2, which gives 3,000,000 pixels.
                inSampleSize =
                    if (inSampleSize < sampleSizeForWidth) inSampleSize else sampleSizeForWidth

                // This offers some additional logic in case the image has a strange
                // aspect ratio. For example, a panorama may have a much larger
                // width than height. In these cases the total pixels might still
                // end up being too large to fit into the memory allocation limit.
                val totalPixels = width * height.toFloat()

                // Anything more than 2x the requested pixels we'll sample down further
                val totalReqPixelsCap = maxWidth * maxHeight * 2.0f

                while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                    inSampleSize++
                }
            }
            return inSampleSize
        }

        private fun decodeScaledBitmap(
            context: Context,
            uri: Uri,
            maxWidth: Int = 2048,
            maxHeight: Int = 2048
        ): Bitmap? {
            return try {
                // First run the image decoder to identify the size of the bitmap
                val options = BitmapFactory.Options().apply {
                    // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight
                    // and allocates no pixels.
                    inJustDecodeBounds = true
                    context.contentResolver.openInputStream(uri)!!.also { inputStream ->
                        // Read dimensions of image and compute inSampleSize
                        BitmapFactory.decodeStream(inputStream, null, this)
                        inputStream.close()
                    }
                }

                // Support 2048x2048 max image size
                options.inSampleSize = computeSampleSize(options, maxWidth, maxHeight)

                // Now decode bitmap for real.
                options.inJustDecodeBounds = false

                // A fresh stream is needed because the bounds pass consumed and closed the first
                // one.
                var inputStream = context.contentResolver.openInputStream(uri)!!
                val decoded = inputStream.use {
                    BitmapFactory.decodeStream(
                        it,
                        null,
                        options
                    )
                }!!
                // A third stream is opened because ExifInterface must read the header from the
                // start, and the decode above consumed the previous stream.
                return context.contentResolver.openInputStream(uri)!!.use {
                    applyExifOrientation(decoded, it)
                }
            } catch (e: NullPointerException) {
                null
            }
        }

        private fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
            val matrix = Matrix().apply { postRotate(degrees) }
            // Returns a new filtered bitmap; for 90 and 270 degrees its width and height are
            // swapped.
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        }

        // Rotates the bitmap according to the EXIF "Orientation" tag of the stream
        private fun applyExifOrientation(bitmap: Bitmap, stream: InputStream): Bitmap {
            // A missing tag reads as 1, which falls through to else and leaves the bitmap
            // unrotated.
            return when (ExifInterface(stream)
                .getAttributeInt("Orientation", 1)) {
                6 -> {
                    rotateBitmap(bitmap, 90f)
                }
                3 -> {
                    rotateBitmap(bitmap, 180f)
                }
                8 -> {
                    rotateBitmap(bitmap, 270f)
                }
                else -> {
                    bitmap
                }
            }
        }
    }
}
