/*
 * Draws a tappable rounded row for one shop choice, with a cropped flag, the country name above
 * the language, and a trailing chevron. The row is clipped to a 24 dp corner shape, filled white
 * and outlined in that same shape. A tap anywhere in the row fires onClick. Screen readers get a
 * single description built from the country and language, and both images are marked decorative.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.Typography
import de.belvevel.lib.R
import unnamed.appColors
import androidx.compose.material3.MaterialTheme

@Composable
fun ShopSelection(
    country: String,
    language: String,
    flagPainter: Painter,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Shared by clip and border so the outline follows the same corners as the clipped fill.
    val shape = RoundedCornerShape(24.dp)
    val spacing = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp)

    // clip comes before background and clickable so the white fill and the touch ripple stay
    // inside the rounded corners; padding comes last, insetting the content 4 dp vertically and 8
    // dp horizontally.
    Row(
        modifier = modifier
            .clip(shape)
            .background(Color.White)
            .clickable(onClick = onClick)
            .border(
                width = 2.dp,
                color = MaterialTheme.appColors.outline,
                shape = shape
            )
            .padding(vertical = 4.dp, horizontal = 8.dp),
        horizontalArrangement = spacing,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null description keeps the flag out of accessibility; Crop fills the 36 dp square by
        // trimming the image's longer side.
        Image(
            painter = flagPainter,
            contentDescription = null,
            modifier = Modifier
                .size(36.dp),
            contentScale = ContentScale.Crop
        )

        // Formats the accessibility string with country and language as its two arguments.
        val contentDescription = stringResource(
            R.string.accessibility_country_selection_button,
            country,
            language
        )

        // The semantics block gives the text column the formatted description from the string
        // above.
        Column(
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(4.dp),
            modifier = Modifier.semantics {
                this.contentDescription = contentDescription
            }
        ) {
            Text(
                text = country,
                style = Typography.large
            )
            Text(
                text = language,
                color = MaterialTheme.appColors.secondaryText,
                style = Typography.medium
            )
        }
        // Decorative chevron with no description, so screen readers skip it.
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null
        )
    }
}
