package app.reviews2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/* Singleton to cache lambda for itemContent */
object ReviewsTabSingletons {
    /**
     * Built once here, so every item call shares one lambda instance.
     */
    val itemContent: @Composable (LazyItemScope.() -> Unit) = { ReviewsTabItemContent.renderItem(this) }
}
