/*
 * Draws a free-shipping block: a headline above a progress bar with a threshold label.
 * PdpShippingProgressBarComponent turns FreeShippingInfo into a 0..1 share, eases it with
 * animateFloatAsState and passes the eased value to CustomProgressBar, which paints a track and a
 * filled rounded rect on a Canvas. The headline is an AnimatedContent keyed on whether the deficit
 * is exactly zero. It swaps between a message built from the deficit labels and a fixed
 * free-shipping message, sliding the two in opposite directions.
 */
package app.pdp.ixnobex

import de.belvevel.R
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cart.ui.TextSmall as C10Text
import app.cart.ui.TextXSmall as C60Text
import de.belvevel.lib.api.model.cart.FreeShippingInfo
import app.dialogs.wrapInParentheses as formatted
import kotlin.ranges.coerceIn
import app.theme.Typography.medium as h20
import unnamed.appColors

/**
 * Fills the bar from the start edge by the share `progress` of its width, clamped to 0..1. For
 * example, 0.25 on a 200 px wide canvas fills 50 px.
 */
@Suppress("LongMethod")
@Composable
fun CustomProgressBar(
    progress: Double,
    modifier: Modifier = Modifier,
    trackColor: Color = MaterialTheme.appColors.backgroundLight,
    progressColor: Color = MaterialTheme.appColors.textSecondary,
    height: Dp = 4.dp,
    cornerRadius: Dp = 4.dp,
) {
    // Clipping to the same rounded shape trims the fill as well, so even a thin fill keeps the
    // outer rounded corners.
    Canvas(
        modifier = modifier
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
            .background(trackColor)
    ) {
        // This rect covers the whole bar. The next rect is drawn over it from the start edge, so
        // only the leading `progress` share shows progressColor.
        drawRoundRect(
            color = trackColor,
            size = size,
            cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx()),
        )

        // Out-of-range input is clamped: 1.4 on a 300 px bar gives 300 px, and -0.2 gives a
        // zero-width rect, leaving only the track visible.
        val progressWidth = size.width * progress.coerceIn(0.0, 1.0).toFloat()
        drawRoundRect(
            color = progressColor,
            size = size.copy(width = progressWidth),
            cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx()),
        )
    }
}

@Composable
internal fun PdpShippingProgressBarComponent(
    freeShippingInfo: FreeShippingInfo,
) {
    // The share already covered is (threshold − deficit) / threshold. For example, a threshold of
    // 50 with a deficit of 20 gives 30 / 50 = 0.6, and a deficit above the threshold gives a
    // negative value that clamps to 0.
    val progress = ((freeShippingInfo.freeShippingFrom - freeShippingInfo.deficitForFreeShipping) / freeShippingInfo.freeShippingFrom).coerceIn(0.0, 1.0)

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The free-shipping message appears only when the deficit equals 0.0 exactly, so any
        // positive remainder, however small, keeps the deficit message.
        AnimatedContent(
            targetState = freeShippingInfo.deficitForFreeShipping == 0.0,
            transitionSpec = {
                val enterOffset: (Int) -> Int = if (targetState) { { height -> height } } else { { height -> -height } }

                val exitOffset: (Int) -> Int = if (targetState) { { height -> -height } } else { { height -> height } }

                (slideInVertically(initialOffsetY = enterOffset) + fadeIn())
                    .togetherWith(
                        slideOutVertically(targetOffsetY = exitOffset) + fadeOut(),
                    )
                    .using(SizeTransform(clip = false))
            },
            label = "ShippingTextAnimation",
        ) { shouldShowOtherText ->
            if (shouldShowOtherText.not()) {
                // The headline argument is the primary deficit label, followed by a space and the
                // secondary label passed through formatted() when one exists.
                var text = freeShippingInfo.deficitForFreeShippingLabel
                val deficitSecondaryLabel = freeShippingInfo.deficitForFreeShippingSecondaryLabel
                if (deficitSecondaryLabel != null) {
                    text = "${freeShippingInfo.deficitForFreeShippingLabel} ${deficitSecondaryLabel.formatted()}"
                }
                val freeShippingTitle = buildAnnotatedString {
                    // The label goes in as the string's format argument. The bold add-to-cart text
                    // is appended to the same AnnotatedString, so only that tail is bold.
                    append("${stringResource(R.string.from_zoovality_get_free_shipping, text)}: ")
                    val boldSpanStyle = SpanStyle(fontWeight = FontWeight.Bold)
                    append(AnnotatedString(stringResource(R.string.add_to_cart), boldSpanStyle))
                }
                Text(
                    text = freeShippingTitle,
                    textAlign = TextAlign.Start,
                    style = h20,
                )
            } else {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Because padding comes after size, the 4 dp gap is taken out of the 16 dp
                    // box, leaving a 12 dp wide image area.
                    Image(
                        painter = painterResource(id = R.drawable.pdp_celebrating_face),
                        contentDescription = "",
                        modifier = Modifier
                            .size(16.dp)
                            .padding(end = 4.dp),
                    )
                    Text(
                        text = stringResource(R.string.you_have_free_shipping),
                        color = MaterialTheme.appColors.content,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                        style = h20,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(14.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each new target animates linearly over 500 ms from the value currently shown. On
            // first composition the bar starts at the target with no animation.
            val animatedProgress by animateFloatAsState(
                targetValue = progress.toFloat(),
                animationSpec = tween(durationMillis = 500, easing = LinearEasing),
                label = "progressAnimation",
            )

            // weight(1f) gives the bar all of the row width left over after the labels and spacers
            // are measured.
            CustomProgressBar(
                progress = animatedProgress.toDouble(),
                modifier = Modifier.weight(1f),
            )

            Spacer(modifier = Modifier.width(8.dp))

            C10Text(
                text = freeShippingInfo.freeShippingFromLabel,
                modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
                textAlign = TextAlign.Start,
                color = MaterialTheme.appColors.content,
            )

            // The second spacer and label are added only when the secondary label is non-null, so
            // no gap is left at the row's end when it is absent.
            val freeShippingFromSecondary = freeShippingInfo.freeShippingFromSecondaryLabel
            if (freeShippingFromSecondary != null) {
                Spacer(modifier = Modifier.width(8.dp))

                C60Text(
                    text = freeShippingFromSecondary.formatted(),
                    modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
                    color = MaterialTheme.appColors.content,
                )
            }
        }
    }
}
