package app.dialogs

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Utility class that makes words in a TextView clickable and redirects to logic.
 */
@Suppress("TooManyFunctions")
object LinkTextHelper {

    /**
     * Replaces {LINK} in stringText with wordWithLink, makes that phrase clickable with the given
     * color, and sets up the TextView to receive the click.
     */
    fun TextView.setClickableLink(
        stringText: String,
        wordWithLink: String,
        @ColorInt color: Int,
        onUrlClick: () -> Unit
    ) {
        val cleanText = stringText.replace("{LINK}", wordWithLink)

        var wordToSpan = wordWithLink.trim()
        // Counts the words of the link, split on whitespace.
        val totalWords = wordToSpan.split(Regex("\\s+")).size
        if (wordToSpan.contains(" ")) {
            wordToSpan = wordToSpan.substring(0, wordToSpan.indexOf(" "))
        }
        // The first branch runs when the trimmed link is a single word.
        val lastWord: String = if (totalWords <= 1) {
            wordToSpan
        } else { // The span ends with the link's last word.
            wordWithLink.substring(wordWithLink.lastIndexOf(" ") + 1)
        }

        val ss = SpannableString(cleanText)
        val clickSpan = ClickableLinkSpan(onUrlClick, color)
        // The span runs from the link's first word to the end of its last word where {LINK} was
        // replaced. For "Read {LINK} now" with "our terms", that is 5 to 9 + 5 = 14.
        val linkIndex = stringText.indexOf("{LINK}")
        val start = if (linkIndex >= 0) {
            linkIndex + wordWithLink.indexOf(wordToSpan)
        } else {
            cleanText.indexOf(wordToSpan)
        }
        val end = if (linkIndex >= 0) {
            start + wordWithLink.trim().length
        } else {
            cleanText.indexOf(lastWord, start) + lastWord.length
        }

        // Both words must occur in cleanText, the last not before the first, or the indices are
        // invalid for setSpan.
        ss.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        this.text = ss
        // Without LinkMovementMethod, ClickableSpan never receives clicks.
        movementMethod = LinkMovementMethod.getInstance()
        // Hides the pressed-state highlight behind the link.
        highlightColor = Color.TRANSPARENT
    }

    fun TextView.setClickableSpan(
        text: String,
        clickableText: String,
        bold: Boolean,
        listener: View.OnClickListener
    ) {
        val startIndex = text.indexOf(clickableText)
        // When clickableText is absent, the TextView keeps its previous text.
        if (startIndex == -1) {
            return
        }

        val ss = SpannableString(text)
        // Each span is its own object, so all of them can cover the same range.
        val spans = buildList<CharacterStyle> {
            add(ClickableListenerSpan(listener))
            if (bold) {
                add(StyleSpan(Typeface.BOLD))
            }
        }

        for (span in spans) {
            ss.setSpan(
                span,
                startIndex,
                startIndex + clickableText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        movementMethod = LinkMovementMethod.getInstance()
        setText(ss, TextView.BufferType.SPANNABLE)
    }

    private class ClickableListenerSpan(private val listener: View.OnClickListener) : ClickableSpan() {
        override fun onClick(view: View) {
            listener.onClick(view)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // super sets the link color and underline, so the underline is removed afterwards.
            ds.isUnderlineText = false
        }
    }

    /**
     * Custom class that specifies what do the words will do when clicked.
     *
     * @param onUrlClick Callback to redirect.
     * @param color Color of the link.
     */
    private class ClickableLinkSpan(
        val onUrlClick: () -> Unit,
        @ColorInt private val color: Int
    ) : ClickableSpan() {

        override fun onClick(textView: View) {
            onUrlClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            // Must follow super, which would otherwise leave the link color from the paint.
            ds.color = color
        }
    }
}
