/*
 * Shows an empty-state card with an image, a headline, an optional line of text and one primary
 * button, stacked and centred in a white bordered card. Every piece is built from resource ids
 * passed in, and all sizes come from dimension resources. The only callback, onClick, is forwarded
 * to the button. Each piece except the optional text carries a test tag, so UI tests can find it.
 */
package app.cart.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import unnamed.appColors
import components.R
import androidx.compose.ui.res.dimensionResource

@Composable
fun EmptyStateComponent(
    title: Int,
    image: Int,
    text: Int?,
    buttonText: Int,
    onClick: () -> Unit, modifier: Modifier = Modifier
) {
    // The card wraps its height and fills the width allowed by modifier. Its container colour is
    // fixed to white over the default card colours, and the border colour comes from the
    // cardStroke theme colour.
    Card(
        modifier = modifier.wrapContentHeight().fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius)),
        colors = CardDefaults.cardColors().copy(containerColor = Color.White,
            ),
        border = BorderStroke(dimensionResource(R.dimen.empty_state_card_stroke), MaterialTheme.appColors.cardStroke)
    ) {
        Column(
            modifier = Modifier.wrapContentWidth().padding(dimensionResource(R.dimen.empty_state_padding)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The drawable is loaded from the title id. FillWidth scales it to the fixed width,
            // and wrapContentHeight lets its height follow the image's aspect ratio.
            Image(
                painter = painterResource(title),
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(R.dimen.empty_state_image_width))
                    .wrapContentHeight()
                    .testTag("empty_title"),
                contentScale = ContentScale.FillWidth
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_16dp)))

            // The headline string is loaded from the image id, not from title.
            TextTitleMedium(
                modifier = Modifier
                    .wrapContentWidth()
                    .testTag("empty_image"), text = stringResource(image)
                )

            // A null text id skips this block entirely, including its top padding, so the button
            // then follows the headline directly.
            if(text != null) {
                TextMedium(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = dimensionResource(R.dimen.empty_state_text_padding)),
                    text = stringResource(text)
                )
            }

            // onClick is passed to ButtonPrimary unchanged. The top padding keeps the button apart
            // from the text above, and the test tag lets UI tests find and press it.
            ButtonPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = dimensionResource(R.dimen.empty_state_vertical_margin))
                    .testTag("button_empty_action"),
                text = stringResource(buttonText),
                onClick = onClick
            )
        }
    }
}
