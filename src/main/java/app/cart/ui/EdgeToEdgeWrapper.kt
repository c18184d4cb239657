/*
 * Draws content edge to edge behind the system bars and paints coloured strips over the bar areas.
 * One full-size Box first calls content with the system bar insets as padding. It then draws a Row
 * of strips after the content, so the strips sit on top of whatever the content puts under the
 * bars. The strips are sized from the same insets value, so they line up with the padding handed
 * to content.
 */
package app.cart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun EdgeToEdgeWrapper(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    contentColor: Color = Color.Transparent,
    content: @Composable (PaddingValues) -> Unit
) {
    Box(modifier = modifier.fillMaxSize()) {
        val insets = WindowInsets.systemBars.asPaddingValues()

        content(
            PaddingValues.Absolute(
                left = insets.calculateStartPadding(LayoutDirection.Ltr),
                top = insets.calculateTopPadding(),
                right = insets.calculateEndPadding(LayoutDirection.Ltr),
                bottom = insets.calculateBottomPadding()
            )
        )

        // Colored bars drawn over the system bar areas around the content
        Row(
            modifier = Modifier
                .fillMaxSize(1f)
        ) {

            // The left strip is as wide as the left inset; with a zero inset it takes no width and
            // shows nothing.
            Box(modifier = Modifier
                .width(insets.calculateStartPadding(LayoutDirection.Ltr))
                .background(contentColor)
                .fillMaxHeight()
            )

            // fillMaxSize with weight(1f, false) lets the middle column take the width left
            // between the two side strips.
            Column(
                Modifier.fillMaxSize().weight(1f, false)
            ) {
                // Only this top strip uses backgroundColor; the side and bottom strips all use
                // contentColor, and both default to transparent.
                Box(modifier = Modifier
                    .height(insets.calculateTopPadding())
                    .background(backgroundColor)
                    .fillMaxWidth())

                // The spacer takes the height the top and bottom strips leave over, which pushes
                // the bottom strip down to the bottom edge.
                Spacer(Modifier.fillMaxSize().weight(1f, false))

                Box(modifier = Modifier
                    .height(insets.calculateBottomPadding())
                    .background(contentColor)
                    .fillMaxWidth())
            }

            Box(modifier = Modifier
                .width(insets.calculateEndPadding(LayoutDirection.Ltr))
                .background(contentColor)
                .fillMaxHeight())
        }
    }
}
