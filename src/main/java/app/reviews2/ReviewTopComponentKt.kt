/*
 * Draws the header of a review list in Jetpack Compose: an average-rating panel beside a per-star
 * breakdown, then a divider, a clickable info card and a pluralized total-count caption.
 * ReviewTopComponent takes a ReviewListEntry.ReviewHeader and hands its averageRating,
 * totalReviews and summary map to RatingComponent, then stacks the other parts beneath it in a
 * fixed order. Each breakdown row sizes its bar as that star count's share of totalReviews, so the
 * map's counts and the total must come from the same data for the bars to read correctly. No state
 * is held; onInfoBannerClick passes straight through to the card.
 */
package app.reviews2

import de.belvevel.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cart.ui.stars as ratingBar
import app.cart.ui.TextMedium as textMedium
import app.cart.ui.TextSmall as textSmall
import app.cart.ui.TextTitleLarge2 as textTitleLarge2
import app.cart.ui.TextTitleMedium as textTitleMedium
import app.model.ReviewListEntry
import unnamed.appColors as themeColors

/**
 * Draws a rounded track with an inner bar whose width is progress times the track width, so
 * progress is meant to lie in 0..1; for example 0.25 fills a quarter of the track.
 */
@Composable
private fun CustomLinearProgress(
    progress: Float,
    modifier: Modifier = Modifier,
    height: Dp = 4.dp,
    backgroundColor: Color = MaterialTheme.themeColors.divider,
    progressColor: Color = MaterialTheme.themeColors.accent,
) {
    Box(
        modifier = modifier
            .height(height)
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor),
    ) {
        // Fills the full track height but only the progress fraction of its width.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress)
                .background(progressColor),
        )
    }
}

/**
 * Shows a full-width card holding a caption, and a tap anywhere on the card calls onClick.
 */
@Composable
private fun InfoBanner(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .clickable {
                // clickable is applied after padding, so the outer 16/8 dp margin does not react
                // to taps.
                onClick()
            },
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.themeColors.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        textSmall(
            text = stringResource(R.string.reviews_infoTestCaption),
            modifier = Modifier.padding(8.dp),
        )
    }
}

/**
 * Lays out the average rating on the left and one row per ratingData entry on the right, in the
 * map's insertion order; the default empty map yields no rows.
 */
@Composable
private fun RatingComponent(
    rating: Float,
    count: Int,
    ratingData: LinkedHashMap<Int, Int> = LinkedHashMap(),
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .focusable()
            .focusGroup()
            .height(IntrinsicSize.Min)
            .background(MaterialTheme.themeColors.surface),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(modifier = Modifier.padding(top = 8.dp)) {
                // The spoken description truncates the rating, so 4.7 is announced as 4 while the
                // visible text shows 4.7.
                val description = stringResource(R.string.reviews_productRating, rating.toInt())

                ratingBar(
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {
                            contentDescription = description
                        },
                    rating = rating,
                    spacing = 2.dp,
                )
            }
            // Uses Float's default formatting, so 4f prints as "4.0" and 4.5f as "4.5".
            textTitleLarge2(
                text = "$rating",
                modifier = Modifier.padding(top = 8.dp),
            )
            textMedium(
                text = stringResource(R.string.out_of, 5),
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        // Vertical separator between the average rating and the per-star breakdown
        Box(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(MaterialTheme.themeColors.border),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(top = 2.dp, end = 8.dp, bottom = 2.dp),
        ) {
            // Each entry maps a star count to how many reviews gave it.
            for ((stars, amount) in ratingData) {
                val description = stringResource(R.string.reviews_productRating, stars)

                Row(
                    modifier = Modifier
                        .padding(vertical = 2.dp)
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ratingBar(
                        modifier = Modifier
                            .semantics(mergeDescendants = true) {
                                contentDescription = description
                            },
                        rating = stars.toFloat(),
                        spacing = 2.dp,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // Progress bar
                    CustomLinearProgress(
                        progress = amount.toFloat().div(count),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

@Composable
internal fun ReviewTopComponent(
    reviewSummary: ReviewListEntry.ReviewHeader,
    onInfoBannerClick: () -> Unit,
) {
    // Children render top to bottom: rating panel, divider, info card, total caption.
    Column(modifier = Modifier) {
        RatingComponent(
            rating = reviewSummary.averageRating,
            count = reviewSummary.totalReviews,
            ratingData = reviewSummary.summary,
        )

        HorizontalDivider(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
            thickness = 1.dp,
            color = MaterialTheme.themeColors.divider,
        )

        InfoBanner(
            onClick = onInfoBannerClick,
        )

        TotalReviews(total = reviewSummary.totalReviews)
    }
}

@Composable
private fun TotalReviews(total: Int) {
    val context = LocalContext.current
    // The plural form is chosen from total, and total is also passed as the format argument, so 1
    // selects the singular text and fills in "1".
    val text = context.resources.getQuantityString(
        R.plurals.customer_reviews_total_caption,
        total,
        total,
    )
    textTitleMedium(
        modifier = Modifier.padding(16.dp),
        text = text,
    )
}
