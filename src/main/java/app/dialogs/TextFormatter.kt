/*
 * String helpers for building styled text: HTML with colored bold emphasis, a span builder
 * prefixed with asterisks, a character counter and a code-point appender.
 */
package app.dialogs

import android.text.SpannableStringBuilder

object TextFormatter {

    fun String.appendCodePoint(codePoint: Int): String {
        // A space goes before the character, and a code point above 0xFFFF becomes a surrogate
        // pair.
        return this + " " + String(Character.toChars(codePoint))
    }

    @JvmStatic
    fun colorizeEmphasis(html: String?, colorCode: String): String {
        if (html == null)
            return ""
        // Each em pair becomes colored bold text, so "a <em>b</em>" with "#f00" gives "a <b><font
        // color='#f00'>b</font></b>".
        return html.replace("<em>".toRegex(), "<b><font color='${colorCode}'>")
            .replace("</em>".toRegex(), "</font></b>")
    }

    @JvmStatic
    fun prependAsterisks(text: String, asterisks: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(asterisks)
        spannableStringBuilder.append(text)
        return spannableStringBuilder
    }

    @JvmStatic
    fun String?.countChar(matchFor: Char): Int {
        // A null receiver counts as 0.
        return this?.toCharArray()?.filter { it == matchFor }?.toCharArray()?.concatToString()?.length ?: 0
    }

    @JvmStatic
    fun formatColoredBold(s: String, color: Int): String {
        // Masking drops the alpha byte, so 0xFF336699 formats as "#336699".
        val colorString = String.format("#%06X", 0xFFFFFF and color)
        return "<span style=\"color: $colorString\"><b>$s</b></span>"
    }
}
