/*
 * Draws a product's title above its description in a column tagged "product_title" for UI tests.
 */
package app.offer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cart.ui.TextSmall as DescriptionText
import app.cart.ui.TextMediumHeavy as TitleText

@Composable
fun ProductTitleComponent(modifier: Modifier = Modifier, title: String, description: String) {
    Column(modifier = modifier.wrapContentHeight().testTag("product_title")) {
        // The title is cut to two lines with an ellipsis. The description gets up to three lines
        // with no overflow set here, and 4 dp of space separates the two.
        TitleText(text = title, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Spacer(Modifier.height(4.dp))
        DescriptionText(text = description, maxLines = 3)
    }
}
