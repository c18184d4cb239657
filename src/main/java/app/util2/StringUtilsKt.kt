/*
 * String extensions for URL slashes, file extensions, PDF checks, bulleted spans and color
 * placeholders; the two wrapped in try return the receiver unchanged on any exception.
 */
package app.util2

import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

private const val SME_ENDING = "_sme"
private const val PDF_ENDING = "pdf"
private const val COLOR_SIGN = "{color}"

fun String.ensureTrailingSlash(): String = if (!this.endsWith("/")) "$this/" else this

fun String.openIfPdf(openUrl: (String) -> Unit) {
    // The match here ignores case, unlike endsWithPdf, which is case-sensitive; neither requires a
    // dot.
    if (this.endsWith("pdf", true)) openUrl(this)
}

fun String.normalizeExtension(): String =
    try {
        val ext = this.substringAfterLast(".", "")
        // Example: "report.tar.gz" gives ".gz"; with no dot the receiver itself comes back, not an
        // empty string.
        if (ext.isNotEmpty()) ".$ext" else this
    } catch (_: Exception) { this }

fun String.endsWithSme(): Boolean = endsWith(SME_ENDING)
fun String.endsWithPdf(): Boolean = endsWith(PDF_ENDING)

/**
 * API 28 and up pass the bullet radius; older versions use the two-argument constructor without
 * it.
 */
fun String.withBullet(bulletGapWidth: Int, color: Int, bulletRadius: Int): SpannableString =
    applySpan(this, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) BulletSpan(bulletGapWidth, color, bulletRadius) else BulletSpan(bulletGapWidth, color))

fun String.parenthesize(): String = "($this)"

// Replaces the placeholder with the resolved color as a "#rrggbb" hex string.
fun String.replaceColorPlaceholder(
    context: Context,
    @ColorRes color: Int,
    placeHolder: String = COLOR_SIGN,
): String =
    try {
        // Masking with 0xffffff drops alpha, so a color 0x80FF0000 formats as "#ff0000".
        replace(placeHolder, String.format("#%06x", ContextCompat.getColor(context, color).and(0xffffff)))
    } catch (_: Exception) { this }

private fun applySpan(html: String, span: BulletSpan): SpannableString =
    SpannableString(html).apply {
        setSpan(span, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
