/*
 * Provides two error layouts. One is a full error screen with a centered title, a load error
 * message and a reload button. The other holds only a reload button. Both pass the button click
 * straight to the caller's onReloadClicked, so the retry logic stays with the caller.
 */
package app.wishlist.ui

import de.belvevel.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.dimensionResource
import app.cart.ui.ButtonPrimary
import app.cart.ui.TextMedium as textMedium
import app.cart.ui.TextTitleSmall as textTitleSmall
import androidx.compose.ui.text.style.TextAlign

@Composable
fun WishlistErrorScreen(
    modifier: Modifier = Modifier,
    onReloadClicked: () -> Unit
) {
    // The caller's modifier comes first and the horizontal padding is added after it, so any size
    // or offset the caller sets applies outside the padding.
    Column(
        modifier = modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_big_16)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        textTitleSmall(
            text = stringResource(id = R.string.common_oops_title),
            textAlign = TextAlign.Center
        )
        // The test tag lets UI tests find the error message without matching its localized text.
        textMedium(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.padding_standard_8))
                .testTag("wishlist_error"),
            text = stringResource(id = R.string.wishlist_load_error)
        )
        // The top padding separates the button from the message above it.
        ButtonPrimary(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.padding_big_16)),
            text = stringResource(id = R.string.reload),
            onClick = onReloadClicked
        )
    }
}
/**
 * Unlike WishlistErrorScreen, this pads all four sides and shows only the reload button, with no
 * title or message.
 */
@Composable
fun AppendErrorRetryButton(
    modifier: Modifier = Modifier,
    onReloadClicked: () -> Unit
) {
    Column(
        modifier = modifier.padding(dimensionResource(id = R.dimen.padding_big_16)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ButtonPrimary(
            text = stringResource(id = R.string.reload),
            onClick = onReloadClicked
        )
    }
}
