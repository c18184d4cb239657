/*
 * Pairs an article title with its list of analysis entries.
 */
package app.product2

import app.model.AnalysisModel

data class SelectedArticle(val title: String, val analysis: List<AnalysisModel>)
