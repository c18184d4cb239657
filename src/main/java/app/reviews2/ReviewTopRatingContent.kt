/*
 * Builds a sample review header and renders ReviewTopComponent with it and a click handler that
 * does nothing.
 */
package app.reviews2

import androidx.compose.runtime.Composable
import app.model.ReviewListEntry

// Preview content built from sample review data
internal object ReviewTopRatingContent {
    @Composable
    fun renderPreview() {
        val mockRating = 4.0f
        // The star counts 12+3+1+6+1 add up to 23, the number passed below. linkedMapOf keeps the
        // entries iterating from 5 down to 1.
        val mockRatingRepartition = linkedMapOf(
            5 to 12,
            4 to 3,
            3 to 1,
            2 to 6,
            1 to 1
        )
        val mockListEntry = ReviewListEntry.ReviewHeader(
            mockRating,
            mockRatingRepartition,
            23
        )
        val mockOnClickFn: () -> Unit = { }
        ReviewTopComponent(mockListEntry, mockOnClickFn)
    }
}
