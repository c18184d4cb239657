/*
 * Holds the article analysis screen state in one StateFlow that the UI reads through
 * getAnalyticsState. updateArticles fills the analysis list and picks a first selection,
 * selectAnalysis moves the selection and closes the dialog, and toggleExpanded flips that dialog.
 * setRecipeSource attaches web content; it and updateArticles both mark the state visible.
 */
package app.content

import androidx.lifecycle.ViewModel
import app.model.AnalysisModel
import app.model.ProductVariantData
import app.product2.ArticleAnalysis
import app.product2.ArticleAnalysisState
import app.product2.SelectedArticle
import app.webview.HtmlData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ArticleAnalyticsViewModel() :
    ViewModel() {
    private val _analyticsState = MutableStateFlow(ArticleAnalysisState(webViewInfo = null))
    /**
     * Read-only view of the same flow, so callers cannot write the state through it.
     */
    private val _analyticsStateFlowView: StateFlow<ArticleAnalysisState> = _analyticsState

    fun getAnalyticsState(): StateFlow<ArticleAnalysisState> {
        return _analyticsStateFlowView
    }

    /**
     * Only the entry whose id matches gets isSelected true: with ids 1, 2, 3 and analysisModel.id
     * 2, only entry 2 is selected. The selected article is only refreshed when one already exists,
     * so a null stays null.
     */
    fun selectAnalysis(analysisModel: ArticleAnalysis) {
        _analyticsState.update { state ->
            val selectedArticle = state.selectedArticle?.copy(
                title = analysisModel.title,
                analysis = analysisModel.analysis,
            )

            val updatedAnalysisList = state.articleAnalysis.map { analysis ->
                analysis.copy(isSelected = analysis.id == analysisModel.id)
            }

            state.copy(
                selectedArticle = selectedArticle,
                articleAnalysis = updatedAnalysisList,
                showDialog = false,
            )
        }
    }

    /**
     * Keeps articles whose analysis is non-null and non-empty, keyed by itemId, so the filter
     * guarantees the !! sees a list; for a repeated itemId the last article's analysis wins.
     */
    private fun groupArticleComponents(articles: List<ProductVariantData>): Map<Long, List<AnalysisModel>> = articles
            .filter { it.analysis.isNullOrEmpty() == false }
            .associateBy({ it.itemId }, { it.analysis!! })

    fun updateArticles(
        articles: List<ProductVariantData>,
        articleAnalyticalComponents: Map<Long, List<AnalysisModel>>
    ) {
        // If either input is empty, the state is left untouched.
        if (articles.isEmpty() || articleAnalyticalComponents.isEmpty()) return

        val articleAnalyticalComponents = groupArticleComponents(articles)
        // The first article with any non-null analysis, even an empty one, becomes the initial
        // selection.
        val firstSelected = articles.find { it.analysis != null }

        _analyticsState.update { state ->
            state.copy(
                selectedArticle = firstSelected?.let {
                    SelectedArticle(
                        title = it.variantTitle,
                        analysis = it.analysis ?: emptyList(),
                    )
                },
                articleAnalysis = buildList {
                    // Entries follow the input order and are added only for articles present in
                    // the grouped map.
                    articles.forEach { article ->
                        articleAnalyticalComponents[article.itemId]?.let {
                            add(
                                ArticleAnalysis(
                                    id = article.itemId,
                                    analysis = it,
                                    title = article.variantTitle,
                                    isSelected = firstSelected != null && article.itemId == firstSelected.itemId,
                                )
                            )
                        }
                    }
                },
                isVisible = true,
            )
        }
    }

    fun setRecipeSource(baseUrl: String, ingredients: String?) {
        _analyticsState.value = _analyticsState.value.copy(
            webViewInfo = HtmlData(
                url = baseUrl,
                htmlData = ingredients,
            ),
            isVisible = true,
        )
    }

    fun toggleExpanded() {
        _analyticsState.update {
            it.copy(showDialog = it.showDialog.not())
        }
    }
}
