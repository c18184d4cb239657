/*
 * Shows an error state as a centred column with a title, a message and a retry button whose clicks
 * go to onReloadClicked. The title and message reuse the reorder empty-state strings, so on screen
 * only the button label differs from the empty screen's text.
 */
package reorder2

import de.belvevel.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.cart.ui.ButtonPrimary
import app.cart.ui.TextMedium as textMedium
import app.cart.ui.TextTitleSmall as textTitleSmall
import androidx.compose.ui.res.dimensionResource

@Composable
fun ReorderErrorScreen(
    modifier: Modifier = Modifier,
    onReloadClicked: () -> Unit,
) {
    // Unlike the empty screen, this applies only horizontal padding and centres the content both
    // vertically and horizontally.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_medium)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        textTitleSmall(
            text = stringResource(id = R.string.reorder_empty_title),
            textAlign = TextAlign.Center,
        )
        // The test tag lets UI tests find the message, and the tiny top padding separates it from
        // the title.
        val emptyMessageModifier =
            Modifier
                .padding(top = dimensionResource(R.dimen.spacing_tiny))
                .testTag("empty_message")
        textMedium(
            text = stringResource(id = R.string.reorder_empty_message),
            modifier = emptyMessageModifier,
        )
        // The label is passed positionally as the second argument after the named modifier, and
        // the medium top padding spaces the button from the message.
        ButtonPrimary(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_medium)),
            stringResource(id = R.string.reorder_error_retry_action),
            onClick = onReloadClicked,
        )
    }
}
