package suggestions

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Marks every case-insensitive occurrence of [query] in [text] bold and in [highlightColor] (a
 * "#RRGGBB" string). An empty query or colour leaves the text plain.
 */
internal fun highlightQuery(text: String, query: String, highlightColor: String): CharSequence {
    if (query.isEmpty() || highlightColor.isEmpty()) return text
    val spannable = SpannableString(text)
    val color = Color.parseColor(highlightColor)
    var start = text.indexOf(query, ignoreCase = true)
    while (start >= 0) {
        val end = start + query.length
        spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = text.indexOf(query, end, ignoreCase = true)
    }
    return spannable
}

/** One suggestion row: a single text line that reports its taps. */
internal class SuggestionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
) {
    val textView: TextView = itemView as TextView
}
