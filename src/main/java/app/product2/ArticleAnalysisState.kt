/*
 * Holds, as one immutable value, the selected article, its analysis entries, optional HTML data
 * and the dialog and visibility flags; only webViewInfo has no default.
 */
package app.product2

import app.webview.HtmlData

data class ArticleAnalysisState(
    val selectedArticle: SelectedArticle? = null,
    val articleAnalysis: List<ArticleAnalysis> = emptyList(),
    val webViewInfo: HtmlData?,
    val showDialog: Boolean = false,
    val isVisible: Boolean = false,
) {
    /**
     * Prints the label State instead of the class name.
     */
    override fun toString(): String =
        "State(selectedArticle=$selectedArticle, articleAnalysis=$articleAnalysis, webViewInfo=$webViewInfo, " +
            "showDialog=$showDialog, isVisible=$isVisible)"
}
