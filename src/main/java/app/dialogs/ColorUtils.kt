package app.dialogs

import androidx.compose.ui.graphics.Color

object ColorUtils {

    /**
     * The colour int a string such as "#RRGGBB", "#AARRGGBB" or a colour name stands for; an empty
     * or unparsable string gives [default].
     */
    @JvmStatic
    fun parseColorOrDefault(color: String, default: Int): Int {
        if (color.isBlank()) return default
        return try {
            android.graphics.Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            default
        }
    }
}

/**
 * The Compose colour a string such as "#RRGGBB" or "#AARRGGBB" stands for, as sent by the content
 * service; null, empty or unparsable strings give [default].
 */
fun parseColorOrDefault(color: String?, default: Color): Color {
    if (color.isNullOrBlank()) return default
    return try {
        Color(android.graphics.Color.parseColor(color.trim()))
    } catch (e: IllegalArgumentException) {
        default
    }
}

/** This colour string as a Compose colour, or [fallback] (see [parseColorOrDefault]). */
fun String?.colorOr(fallback: Color): Color = parseColorOrDefault(this, fallback)
