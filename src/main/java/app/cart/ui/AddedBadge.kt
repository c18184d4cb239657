/*
 * Renders an "added" badge as a check icon followed by a label in one row, in two variants that
 * share the tiny-padding spacing and the theme's primary tint on the icon. AddedBadgeComponent is
 * the compact form: it shrinks to its content, gives the icon a fixed size and draws small heavy
 * text in the primary color. AddedBadgePdpComponent applies the caller's modifier unchanged, lets
 * the icon take its intrinsic size, marks the icon as decorative and leaves the text color to
 * TextMedium's defaults.
 */
package app.cart.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.resources.R.dimen as DimenRes
import app.resources.DrawableIds
import app.resources.R.string as StringRes
import androidx.compose.ui.res.dimensionResource
import unnamed.themeColors

@Composable
fun AddedBadgeComponent(modifier: Modifier = Modifier, textResId: Int = StringRes.search_results_added) {
    Row(
        modifier = modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.spacedBy(
            dimensionResource(DimenRes.padding_tiny),
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(DrawableIds.check_article_pdp_filled_small),
            contentDescription = stringResource(StringRes.search_results_added),
            modifier = Modifier.size(dimensionResource(DimenRes.margin_16dp)),
            tint = MaterialTheme.themeColors().primary
        )
        TextSmallHeavy(
            text = stringResource(textResId),
            textAlign = TextAlign.Start,
            color = MaterialTheme.themeColors().primary,
        )
    }
}

@Composable
fun AddedBadgePdpComponent(modifier: Modifier = Modifier, textResId: Int = StringRes.search_results_added) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            dimensionResource(DimenRes.padding_tiny),
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(DrawableIds.ic_check_circle_filled),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            tint = MaterialTheme.themeColors().primary
        )
        TextMedium(
            text = stringResource(textResId),
            textAlign = TextAlign.Start,
        )
    }
}
