/*
 * Shows the empty-reviews state: a rating bar with zero stars and zero reviews above a centered
 * message. The column centers both children horizontally and vertically, and the caller's modifier
 * decides the column's size.
 */
package app.reviews2

import de.belvevel.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.cart.ui.ratingBar
import app.cart.ui.TextMedium as textMedium
import androidx.compose.ui.res.dimensionResource

@Composable
fun EmptyReviewsView(modifier: Modifier = Modifier) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = modifier
    ) {
        // Rating and count are fixed at zero and onClick does nothing, so the bar is for display
        // only.
        ratingBar(
            rating = 0f,
            reviewCount = 0,
            modifier = Modifier.wrapContentSize(),
            starSize = dimensionResource(R.dimen.post_rating_view_height),
            onClick = {}
        )
        // Vertical padding keeps the message apart from the stars.
        textMedium(
            text = stringResource(R.string.dialog_review_empty_title),
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.empty_reviews_text_padding)),
            textAlign = TextAlign.Center
        )
    }
}
