/*
 * Fills a lazy list item with the empty-reviews view, sized by fillParentMaxSize to the list's
 * full width and height.
 */
package app.reviews2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/* Extracted composable function */
internal object ReviewsTabItemContent {
    @Composable
    fun renderItem(item: LazyItemScope) {
        EmptyReviewsView(modifier = with(item) { Modifier.fillParentMaxSize() })
    }
}
