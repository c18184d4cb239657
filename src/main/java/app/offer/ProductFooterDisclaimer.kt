/*
 * Builds a full-width footer row with two footnote texts on the left and an optional tappable
 * image on the right. The left column shows a "* "-prefixed text and a "** "-prefixed underlined
 * link text that calls onConditionsClick. The image is loaded with Coil only when imageUrl is
 * non-null, and tapping it calls onAntiparasiticClick. Each clickable element gets a spoken
 * description made from its own text plus one shared link suffix.
 */
package app.offer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.cart.ui.TextSmall as textSmall
import app.logging.logThrowable
import app.resources.R.color as ColorRes
import app.resources.R.string as StringRes
import app.dialogs.TextFormatter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.size.Scale
import unnamed.appColors

@Composable
fun ProductFooterDisclaimer(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    onConditionsClick: () -> Unit,
    onAntiparasiticClick: () -> Unit
) {
    // Resolved once and appended to both clickable elements' content descriptions, so a screen
    // reader announces each of them as a link.
    val bannerLinkDescription = stringResource(StringRes.voice_over_trait_link)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(ColorRes.footer_bg))
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 40.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives this column all the width left after the 16dp spacer and the fixed 90dp
        // image, so long text wraps instead of pushing the image out. With no image, the column
        // fills the row minus the spacer.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // The single-asterisk prefix marks the first footnote and the second uses a double
            // one. The formatter's result is converted to a String for textSmall.
            textSmall(
                text = TextFormatter.prependAsterisks(
                    text = stringResource(StringRes.pdp_rrp_text),
                    asterisks = "* "
                ).toString(),
                modifier = Modifier
                    .wrapContentWidth()
            )
            Spacer(Modifier.height(8.dp))
            // Held in a local because the same string is reused below as the start of the spoken
            // description.
            val fullText = TextFormatter.prependAsterisks(
                text = stringResource(StringRes.pdp_legal_content_text),
                asterisks = "** "
            ).toString()
            textSmall(
                text = fullText,
                modifier = Modifier
                    .wrapContentWidth()
                    .clickable(onClick = { onConditionsClick() })
                    .semantics {
                        // Replaces the spoken text with the footnote followed by the link suffix,
                        // for example "** <legal text>, <link suffix>".
                        contentDescription = "$fullText, $bannerLinkDescription"
                    },
                color = MaterialTheme.appColors.linkText,
                textDecoration = TextDecoration.Underline
            )
        }
        // The spacer is emitted even when no image follows, so the text column always stops 16dp
        // short of the row's end padding.
        Spacer(modifier = Modifier.width(16.dp))
        if (imageUrl != null) {
            // Scale.FIT asks Coil to decode the image so that it fits within the target bounds.
            val antiParasiticImageRequest =
                ImageRequest.Builder(context = LocalContext.current)
                    .data(data = imageUrl)
                    .scale(scale = Scale.FIT).build()
            val humanReadableDetails =
                stringResource(
                    StringRes.voice_over_anti_parasitic_banner
                )
            Image(
                modifier = Modifier
                    .height(75.dp)
                    .width(90.dp)
                    .clickable(
                        indication = null,
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        onClick = onAntiparasiticClick
                    ).semantics {
                        contentDescription = "$humanReadableDetails, $bannerLinkDescription"
                    },
                painter = rememberAsyncImagePainter(
                    model = antiParasiticImageRequest,
                    onError = { state ->
                        logThrowable(
                            state.result.throwable
                        )
                    }
                ),
                contentDescription = null
            )
        }
    }
}
