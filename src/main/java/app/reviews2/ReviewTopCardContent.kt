/*
 * Draws one row of a review summary card: a star icon in the theme's primary color, followed by a
 * subtitle that fills the rest of the width. ReviewTopComponentSingletons.cardContent calls
 * renderCard and passes in its own ColumnScope receiver.
 */
package app.reviews2

import de.belvevel.R
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cart.ui.TextMedium as textMedium
import unnamed.themeColors

// Extracted composable function
internal object ReviewTopCardContent {
    @Composable
    fun renderCard(cardScope: ColumnScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty content description gives the icon no spoken label.
            Icon(
                painter = painterResource(R.drawable.ic_star_dark),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.themeColors().primary
            )
            // Sets a 4dp gap between the star and the text.
            Spacer(Modifier.width(4.dp))
            // weight(1f) lets the text take whatever width is left after the 20dp icon and 4dp
            // spacer inside the row's 16dp padding. Longer text is cut off at three lines with an
            // ellipsis.
            textMedium(
                text = stringResource(R.string.dialog_review_top_subtitle),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
