package app.product2

import app.model.AnalysisModel

/**
 * One article in the ingredients tab's list: its analytical components and whether it is the
 * one shown.
 */
data class ArticleAnalysis(
    val id: Long,
    val title: String,
    val analysis: List<AnalysisModel>,
    val isSelected: Boolean = false,
)
