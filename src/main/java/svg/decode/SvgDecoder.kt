/*
 * Decodes an SVG stream into a bitmap for the image loader. It parses the source, takes the svg's
 * own size from its view box or from its width and height, and can scale that size by screen
 * density. DecodeUtils then chooses a target size and a fit scale, and the svg is rendered at 100%
 * into a bitmap of that size. When applyTransform is set, the bitmap is passed through crop and
 * transform. The nested Factory creates a decoder only when the fetched result is an SVG, judged
 * by its MIME type or by its content.
 */
package svg.decode

import coil3.ImageLoader
import Z2.crop
import Z2.transform
import coil3.decode.DecodeResult
import coil3.decode.DecodeUtils
import coil3.decode.Decoder
import coil3.decode.ImageSource
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import r3.isRotated
import coil3.svg.Svg
import coil3.svg.isSvg
import t3.density
import kotlin.math.roundToInt
import kotlinx.coroutines.runInterruptible

internal class SvgDecoder(
    private val source: ImageSource,
    private val options: Options,
    private val useViewBox: Boolean,
    private val applyTransform: Boolean,
    private val scaleToDensity: Boolean,
) : Decoder {

    /**
     * runInterruptible runs the blocking parse and render so that cancelling the coroutine
     * interrupts the thread.
     */
    override suspend fun decode(): DecodeResult? = runInterruptible {
        val svg = source.source().use {
            Svg.Parser.DEFAULT.parse(it)
        }

        // Resolve the svg's own dimensions.
        var width: Float
        var height: Float
        val viewBox = svg.viewBox
        if (useViewBox && viewBox != null) {
            // Worked example: a view box of [0, 0, 100, 50] gives a width of 100 and a height of
            // 50.
            width = viewBox[2] - viewBox[0]
            height = viewBox[3] - viewBox[1]
        } else {
            width = svg.width
            height = svg.height
        }
        // Only positive dimensions are multiplied, so an undefined size stays non-positive and
        // still takes the 512 fallback below.
        if (scaleToDensity && options.colorSpace.isRotated) {
            val density = options.density.density
            if (width > 0) width *= density
            if (height > 0) height *= density
        }
        // A non-positive dimension falls back to 512, so a width of 0 with a height of 50 calls
        // computeSize(512, 50, ...).
        val size = DecodeUtils.computeSize(width.takeIf { it > 0 }?.roundToInt() ?: 512, height.takeIf { it > 0 }?.roundToInt() ?: 512, options.colorSpace, options.scale, options.precision)
        var targetWidth: Int = size.width
        var targetHeight: Int = size.height

        // Only scale the svg if both its height and width are defined.
        if (width > 0 && height > 0) {
            // For example, with a fit scale, a 100 by 50 svg going into a 400 by 400 target gets a
            // scale of min(4, 8) = 4, which yields a 400 by 200 bitmap.
            val scale = DecodeUtils.computeScale(width, height, targetWidth, targetHeight, options.scale)
            targetWidth = (scale * width).toInt()
            targetHeight = (scale * height).toInt()
            if (viewBox == null) {
                // Use the original bounds as the view box.
                svg.viewBox(floatArrayOf(0f, 0f, width, height))
            }
        }

        // Render at 100% width and height.
        svg.width("100%")
        svg.height("100%")
        svg.setRenderOptions(options)

        // The content fills the whole bitmap because the svg's width and height were set to 100%
        // above.
        var bitmap = svg.renderToBitmap(targetWidth, targetHeight)

        // Post-process the rendered bitmap when requested.
        if (applyTransform) {
            bitmap = bitmap.crop().transform()
        }

        // isSampled follows applyTransform, so only post-processed bitmaps are reported as
        // sampled.
        DecodeResult(bitmap, isSampled = applyTransform)
    }

    class Factory(
        private val useViewBox: Boolean = true,
        private val applyTransform: Boolean = true,
        private val scaleToDensity: Boolean = false,
    ) : Decoder.Factory {

        private fun isSvg(request: SourceFetchResult): Boolean {
            // The content check runs only when the MIME type is not "image/svg+xml".
            return request.mimeType == "image/svg+xml" ||
                DecodeUtils.isSvg(request.source.source())
        }

        override fun create(
            request: SourceFetchResult,
            options: Options,
            imageLoader: ImageLoader
        ): Decoder? {
            return if (isSvg(request)) {
                SvgDecoder(request.source, options, useViewBox, applyTransform, scaleToDensity)
            } else {
                // Returning null lets the image loader try its other decoders for this result.
                null
            }
        }
    }
}
