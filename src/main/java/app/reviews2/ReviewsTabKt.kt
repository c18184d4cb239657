/*
 * Shows a product's reviews as a paged list under a fixed bottom bar. ReviewsTab reads each
 * ReviewListEntry from the LazyPagingItems and routes it by type: a ReviewHeader goes to
 * ReviewsHeader and a ReviewItem goes to ReviewItem. The bottom bar shows a loader while the first
 * page or a later page is loading. It also shows a write-review button when FeedbackState allows
 * it. Once the first load has finished or failed with no entries, a single empty-state item is
 * shown instead of the list.
 */
package app.reviews2

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.R
import app.cart.ui.TextMedium as BodyText
import app.cart.ui.ButtonPrimary as FilledRoundedButton
import app.cart.ui.TextSmall as LabelText
import app.cart.ui.ProgressIndicatorHelper as Loader
import app.cart.ui.stars as RatingBarComponent
import app.cart.ui.TextMediumHeavy as TitleText
import androidx.compose.ui.res.dimensionResource
import app.model.AllReviewsModel
import app.model.ReviewListEntry
import app.product2.FeedbackState
import unnamed.appColors

/** The list has one summary header; its key stays apart from the reviews' numeric ids. */
private val ReviewListEntry.ReviewHeader.id: String get() = "review_header"

/**
 * Passes the header entry to ReviewTopComponent as the summary and forwards the click as its
 * info-banner callback.
 */
@Composable
private fun ReviewsHeader(
    header: ReviewListEntry.ReviewHeader,
    onClick: () -> Unit
) {
    ReviewTopComponent(
        reviewSummary = header,
        onInfoBannerClick = onClick
    )
}

/**
 * Draws one review as a card with a name and date row, the star rating, the title and the body,
 * stacked top to bottom.
 */
@Composable
private fun ReviewItem(
    review: AllReviewsModel
) {
    Card(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.padding_side_margin),
                vertical = dimensionResource(R.dimen.padding_vertical)
            )
            .wrapContentSize(),
        shape = RoundedCornerShape(dimensionResource(2131165292)),
        colors = CardDefaults.cardColors().copy(
            containerColor = MaterialTheme.appColors.cardBackground
        ),
        elevation = CardDefaults.cardElevation()
    ) {
        Column {
            // The row is focusable, so it can take focus as one unit during keyboard or
            // accessibility navigation.
            Row(
                Modifier
                    .fillMaxWidth()
                    .focusable()
                    .padding(dimensionResource(R.dimen.padding_vertical)),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                LabelText(
                    review.name,
                    modifier = Modifier.wrapContentSize()
                )

                // CenterEnd alignment together with SpaceBetween keeps the date at the right edge,
                // while the name stays on the left.
                LabelText(
                    review.date,
                    modifier = Modifier.wrapContentSize(Alignment.CenterEnd)
                )
            }

            // The string is built from the integer rating, before the rating is converted to Float
            // for drawing.
            val ratingDescription = stringResource(2132018328, review.rating)

            // mergeDescendants makes the rating bar a single semantics node, so the one
            // description is read instead of its child elements.
            RatingBarComponent(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.padding_vertical))
                    .semantics(mergeDescendants = true) {
                        contentDescription = ratingDescription
                    },
                rating = review.rating.toFloat(),
                size = dimensionResource(2131166207)
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical)))

            TitleText(
                review.title,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = dimensionResource(R.dimen.padding_vertical))
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical)))

            BodyText(
                review.text,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = dimensionResource(R.dimen.padding_vertical)),
                textAlign = TextAlign.Start
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.padding_side_margin)))
        }
    }
}

/**
 * Owns no state: the caller supplies the paging data, the button flag and both click callbacks.
 */
@Composable
fun ReviewsTab(
    state: FeedbackState,
    paginationData: LazyPagingItems<ReviewListEntry>,
    onButtonClick: () -> Unit,
    onInfoBannerClick: () -> Unit
) {

    Scaffold(
        modifier = Modifier.padding(top = dimensionResource(R.dimen.dp_50)),
        bottomBar = {
            Column(
                modifier = Modifier.wrapContentSize()
            ) {
                // Loading indicator
                if (paginationData.loadState.refresh is LoadState.Loading ||
                    paginationData.loadState.append is LoadState.Loading) {
                    // Only refresh and append states are checked, so a prepend load shows no
                    // loader. The loader sits outside the list and stays visible while scrolling.
                    Loader(
                        modifier = Modifier
                            .padding(vertical = dimensionResource(R.dimen.padding_vertical))
                            .align(Alignment.CenterHorizontally)
                            .wrapContentSize()
                    )
                }

                // Write A Review Button
                if (state.showWriteReviewBtn) {
                    // Visibility depends only on state.showWriteReviewBtn and not on the paging
                    // load state.
                    FilledRoundedButton(
                        text = stringResource(R.string.write_a_review),
                        onClick = onButtonClick
                    )
                }
            }
        },
        containerColor = MaterialTheme.appColors.background
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues)
        ) {
            // The keys must be unique across the whole list, because LazyColumn fails on a
            // duplicate key. The header key is a fixed string, while reviews use their own id, so
            // scroll position follows entries as pages arrive.
            items(
                count = paginationData.itemCount,
                key = paginationData.itemKey { item ->
                    when (item) {
                        is ReviewListEntry.ReviewHeader -> item.id
                        is ReviewListEntry.ReviewItem -> item.review.id
                    }
                }
            ) { index ->
                when (val item = paginationData[index]) {
                    is ReviewListEntry.ReviewHeader -> ReviewsHeader(
                        header = item,
                        onClick = onInfoBannerClick
                    )
                    is ReviewListEntry.ReviewItem -> ReviewItem(
                        item.review
                    )
                    // Returns null for a position whose data has not loaded yet, so nothing is
                    // drawn there. Reading through the index operator also tells Paging which
                    // positions are near the viewport, which drives loading of further pages.
                    null -> {}
                }
            }

            // Loading is excluded so the empty content does not flash before the first page
            // arrives. A failed refresh with no entries shows the same content as an empty result.
            if (paginationData.loadState.refresh is LoadState.NotLoading ||
                paginationData.loadState.refresh is LoadState.Error) {
                if (paginationData.itemCount == 0) {
                    // Added after the paged items, but only when itemCount is zero, so it never
                    // appears next to any reviews.
                    item(content = ReviewsTabSingletons.itemContent)
                }
            }
        }
    }
}
