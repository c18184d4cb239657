package image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import coil3.decode.DecodeUtils
import coil3.size.Scale

/**
 * Builds the paint the transformations draw their shape with: it fills with the bitmap, scaled to
 * cover the output (the shorter side fits) and centred, so the shape crops the overflow evenly.
 */
internal object PaintFactory {

    fun create(bitmap: Bitmap, outputWidth: Int, outputHeight: Int): Paint {
        val multiplier = DecodeUtils.computeSizeMultiplier(
            srcWidth = bitmap.width,
            srcHeight = bitmap.height,
            dstWidth = outputWidth,
            dstHeight = outputHeight,
            scale = Scale.FILL,
        ).toFloat()
        val matrix = Matrix()
        matrix.setTranslate(
            (outputWidth - multiplier * bitmap.width) / 2,
            (outputHeight - multiplier * bitmap.height) / 2,
        )
        matrix.preScale(multiplier, multiplier)

        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        return Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply { this.shader = shader }
    }
}
