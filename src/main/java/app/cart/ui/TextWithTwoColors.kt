/*
 * Shows two strings as one centered, full-width line, with the second string in the theme's
 * primary color and the whole line acting as a single tap target. A test tag and an accessibility
 * description are added as semantics only when supplied, and taps go straight to onClick.
 */
package app.cart.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.theme.Typography.medium as defaultTextStyle
import unnamed.themeColors

@Composable
fun TextWithTwoColors(
    firstString: String,
    secondString: String,
    onClick: () -> Unit,
    textStyle: TextStyle = defaultTextStyle,
    tag: String? = null,
    contentDescription: String? = null,
) {
    // Remembered, so the same interaction source survives recompositions instead of being
    // recreated each time.
    val interactionSource = remember { MutableInteractionSource() }
    val secondTextColor = MaterialTheme.themeColors().primary
    val annotatedText = buildAnnotatedString {
        append(firstString)
        // The separating space is added here, so callers pass both parts without one; for example
        // "A" and "B" render as "A B", with only "B" colored.
        append(" ")

        // Only the second part gets this span color; the first part and the space keep the Text
        // color set below, the theme's text color.
        withStyle(style = SpanStyle(color = secondTextColor)) {
            append(secondString)
        }
    }
    Text(
        text = annotatedText,
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (tag != null) Modifier.semantics {
                    testTag = tag
                } else Modifier
            )
            .then(
                if (contentDescription != null) Modifier.semantics {
                    this.contentDescription = contentDescription
                } else Modifier
            )
            // Clickable without a ripple indication
            .clickable(interactionSource = interactionSource, indication = null) { onClick() },
        color = MaterialTheme.themeColors().text,
        textAlign = TextAlign.Center,
        style = textStyle
    )
}
