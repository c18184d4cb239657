/*
 * Renders the same white, heavy label text from one string resource on the app's badge background,
 * in two shapes. The badge form rounds only some corners and takes no clicks. The chip form is
 * fully rounded and passes clicks to the caller. In both, the caller's modifier comes first,
 * followed by wrap-content sizing, then background, then padding, so the background fills the
 * padded area.
 */
package app.offer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.components.R
import androidx.compose.ui.res.dimensionResource
import app.cart.ui.TextSmallHeavy
import unnamed.appColors

/**
 * Only the top-start and bottom-end corners are rounded, each with a different radius, and the
 * other two corners stay square.
 */
@Composable
fun BrandChoiceCardBadgeComponent(
    modifier: Modifier = Modifier,
) {
    // The wrapContentSize call lets the text measure at its own size even when the caller's
    // modifier imposes a larger minimum size.
    TextSmallHeavy(
        text = stringResource(R.string.belvevel_choice_label),
        modifier = modifier
            .wrapContentSize()
            .background(
                color = MaterialTheme.appColors.badgeBackground,
                shape = RoundedCornerShape(
                    topStart = dimensionResource(R.dimen.card_radius),
                    bottomEnd = dimensionResource(R.dimen.card_radius_4dp)
                )
            )
            .padding(
                dimensionResource(R.dimen.padding_8),
                dimensionResource(R.dimen.line_spacing_4sp)
            ),
        color = Color.White
    )
}

@Composable
fun BrandChoiceComponent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The clickable modifier sits before the padding, so the touch area includes the padded region
    // and not just the text.
    TextSmallHeavy(
        text = stringResource(R.string.belvevel_choice_label),
        modifier = modifier
            .wrapContentSize()
            .background(
                color = MaterialTheme.appColors.badgeBackground,
                shape = RoundedCornerShape(dimensionResource(R.dimen.radius_full))
            )
            .clickable { onClick() }
            .padding(
                dimensionResource(R.dimen.padding_8),
                dimensionResource(R.dimen.padding_2)
            ),
        color = Color.White
    )
}
