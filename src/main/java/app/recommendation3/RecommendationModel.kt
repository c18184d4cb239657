/*
 * Holds one recommendation container's caption and its list of UI items.
 */
package app.recommendation3

import app.recommendation.ui.RecoUiModel

data class RecommendationModel(
    val container: String,
    val caption: String,
    val items: List<RecoUiModel>,
)
