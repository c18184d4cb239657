/*
 * Shows the repeat-delivery pricing label as a small text badge, drawn on the theme's
 * info-container colour with rounded corners.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart.ui.TextSmall
import de.belvevel.lib.R
import unnamed.appColors

/** Marks a product that can be ordered as a repeat delivery. */
@Composable
fun AutoshipmentBadge(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, outside the badge. Background comes before padding,
    // so the colour also fills the padded area around the text.
    TextSmall(
        text = stringResource(R.string.checkout_page_autoship_pricing_identifier),
        modifier = modifier
            .background(MaterialTheme.appColors.infoContainer, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    )
}
