/*
 * Shows a static info card with an icon beside the message text, with no close control or timer;
 * the caller sizes and places it through modifier.
 */
package components.messages

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.cart.ui.TextMedium as textMedium
import androidx.compose.ui.res.dimensionResource
import app.resources.R.dimen as DimenRes
import app.resources.DrawableIds
import unnamed.appColors

@Composable
fun InfoMessageComponent(
    modifier: Modifier = Modifier,
    message: String,
) {
    // Only the container color is replaced on a copy of the default card colors, so content color
    // and the other slots keep the theme values.
    Card(
        modifier = modifier, colors = CardDefaults.cardColors().copy(
            containerColor = MaterialTheme.appColors.infoContainer,
        )
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(dimensionResource(DimenRes.padding_8))
        ) {

            // The icon is centered vertically within the row, so it stays level with the middle of
            // the message when the text wraps to several lines; the message doubles as its content
            // description.
            Icon(
                painter = painterResource(DrawableIds.info_circle_outline_small),
                contentDescription = message,
                modifier = Modifier
                    .size(dimensionResource(DimenRes.tooltip_icon_size))
                    .align(
                        Alignment.CenterVertically
                    ),
                tint = MaterialTheme.appColors.infoAccent
            )

            // The text has no weight, so the row measures it with whatever width is left after the
            // icon, and the horizontal margin is taken from that width on both sides.
            textMedium(
                text = message,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(DimenRes.horizontal_view_margin)),
                textAlign = TextAlign.Start
            )
        }
    }
}
