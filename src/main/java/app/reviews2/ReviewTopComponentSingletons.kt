/*
 * Holds composable lambdas as object fields. cardContent runs renderCard with its ColumnScope
 * receiver, and previewContent runs the sample-data preview.
 */
package app.reviews2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Singleton for function references
object ReviewTopComponentSingletons {
    val cardContent: @Composable (ColumnScope.() -> Unit) = { ReviewTopCardContent.renderCard(this) }
    private val previewContent: @Composable () -> Unit = { ReviewTopRatingContent.renderPreview() }
}
