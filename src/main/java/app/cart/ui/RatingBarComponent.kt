/*
 * Draws a row of star icons for a rating, followed by the review count in parentheses, as one
 * clickable element for accessibility. ratingBar builds a single spoken description from the
 * rating and review count and merges its children into that node. stars decides per position
 * whether a star is filled or empty, and it can also be used on its own.
 */
package app.cart.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import app.resources.R.string as StringRes
import androidx.compose.ui.graphics.Color

@Composable
fun ratingBar(
    starCount: Int = 5,
    rating: Float,
    reviewCount: Int,
    modifier: Modifier = Modifier,
    starSize: Dp = 16.dp,
    label: @Composable (String) -> Unit = { ratingText ->
        TextSmall(
            ratingText, modifier = Modifier.then(
                Modifier.padding(start = 5.dp, top = 3.dp).clearAndSetSemantics { }
            )
        )
    },
    onClick: () -> Unit
) {
    // Both numbers are formatted as strings into the localized template, so a rating of 4.5 and 12
    // reviews are passed as "4.5" and "12".
    val contentDescription = stringResource(
        StringRes.voice_over_star_rating,
        rating.toString(),
        reviewCount.toString()
    )
    // Merging descendants under the explicit description makes screen readers announce one node.
    // The default label clears its own semantics, so the bare count text is not added to that
    // node.
    Row(
        modifier = modifier
            .wrapContentSize()
            .semantics(mergeDescendants = true) {
                this.contentDescription = contentDescription
                onClick {
                    onClick()
                    // Returning true reports the accessibility click as handled.
                    true
                }
            }
            .clickable(onClick = onClick)
            .testTag("rating_stars"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        stars(
            starCount = starCount, rating = rating, size = starSize
        )
        // The count is wrapped before it reaches the label, so 12 becomes "(12)", and any custom
        // label receives that text.
        label("($reviewCount)")
    }
}

@Composable
fun stars(
    modifier: Modifier = Modifier,
    starCount: Int = 5,
    rating: Float,
    size: Dp = 16.dp,
    spacing: Dp = 0.dp
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(spacing),
    verticalAlignment = Alignment.Top
) {
    // Star i is filled when i <= rating, so fractions round down: a rating of 3.7 with 5 stars
    // gives 3 filled and 2 empty. A rating of 0 or less gives all empty stars, and a starCount of
    // 0 draws nothing.
    for (i in 1..starCount) {
        // Color.Unspecified keeps the drawable's own colors instead of a tint, and each star has
        // no description because ratingBar supplies one for the whole row.
        Icon(
            painter = painterResource(
                if (i <= rating) DrawableIds.ic_star_filled
                else DrawableIds.ic_star_empty
            ),
            contentDescription = null, modifier = Modifier.size(size), tint = Color.Unspecified
        )
    }
}
