/*
 * Supplies a sticky header for a lazy list and two previews that render IngredientsTab with sample
 * data. The header is a full-width column in the theme background colour with rounded top corners,
 * and it holds a start-aligned medium title taken from a string resource. Each preview builds a
 * list of AnalysisModel rows, wraps them in an ArticleAnalysisState and passes fresh WebViewClient
 * and WebChromeClient instances with empty callbacks. The two previews differ only in which state
 * fields they set: one marks the tab visible, and the other supplies an article analysis list and
 * shows the dialog.
 */
package ingredients.preview

import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.cart.ui.TextTitleMedium as textTitleMedium
import androidx.compose.ui.res.dimensionResource
import app.model.AnalysisModel
import app.model.AnalysisUnitModel
import app.product2.ArticleAnalysis
import app.product2.ArticleAnalysisState
import app.product2.SelectedArticle
import unnamed.appColors as themeColors

/**
 * Groups the header lambda and the preview functions under one object so callers can reach the
 * header as IngredientsTabComposables.stickyHeaderContent.
 */
internal object IngredientsTabComposables {

    /**
     * Declared as an extension lambda on LazyItemScope taking an Int, so it can be passed directly
     * as content for an item in a lazy list; the body does not read the Int.
     */
    val stickyHeaderContent: @Composable LazyItemScope.(Int) -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.themeColors.backgroundColor,
                    RoundedCornerShape(
                        topStart = dimensionResource(2131166214),
                        topEnd = dimensionResource(2131166214),
                    ),
                ),
        ) {
            // The title's padding uses one dimension resource on all four sides, and its text
            // comes from a string resource.
            textTitleMedium(
                text = stringResource(2132017982),
                modifier = Modifier.padding(dimensionResource(2131166154)),
                textAlign = TextAlign.Start,
            )
        }
    }

    /**
     * Preview of a state that has a selected article and its analysis but no article analysis
     * list.
     */
    @Preview("IngredientsTab")
    @Composable
    private fun ingredientsPreviewPlain() {
        // Two sample rows, both in percent, with quantities 0.2 and 2.0, so the preview shows more
        // than one analysis line.
        val analysis = listOf(
            AnalysisModel(
                name = "Fibra bruta",
                unit = AnalysisUnitModel(
                    name = "%",
                    nameLocalized = "%",
                    quantity = 0.2
                ),

            ), AnalysisModel(
                name = "Ceniza bruta",
                unit = AnalysisUnitModel(
                    name = "%",
                    nameLocalized = "%",
                    quantity = 2.0
                )
            )
        )
        // No row is selected and the tab is shown. articleAnalysis is left at its default.
        val ingredientsUiState = ArticleAnalysisState(
            selectedArticle = SelectedArticle(
                title = "Chicken 100 g long text, in order to see how it fits",
                analysis = analysis
            ),
            webViewInfo = null, isVisible = true
        )
        // Empty lambdas mean that expanding or selecting does nothing in the preview, and the
        // default WebView clients add no custom behaviour.
        IngredientsTab(
            state = ingredientsUiState,
            customeWebviewClient = WebViewClient(),
            customChromeClient = WebChromeClient(),
            onArticleExpand = {},
            onItemSelected = {})
    }

    /**
     * Shares the preview name "IngredientsTab" with the first preview, so the two appear under the
     * same label in the preview pane.
     */
    @Preview("IngredientsTab")
    @Composable
    private fun ingredientsPreviewWithTitle() {
        val analysis = listOf(
            AnalysisModel(
                name = "Fibra bruta",
                unit = AnalysisUnitModel(
                    name = "%",
                    nameLocalized = "%",
                    quantity = 0.2
                ),
            ), AnalysisModel(
                name = "Ceniza bruta",
                unit = AnalysisUnitModel(
                    name = "%",
                    nameLocalized = "%",
                    quantity = 2.0
                )
            )
        )
        // The same title and two rows as in the first preview, so only the extra fields differ
        // between the two previews.
        val selectedArticle = SelectedArticle(
            title = "Chicken 100 g long text, in order to see how it fits",
            analysis = analysis
        )
        // A single ArticleAnalysis with id 1 and one row, which gives the dialog one entry to
        // list.
        val articleAnalysis = listOf(
            ArticleAnalysis(
                id = 1L,
                analysis = listOf(
                    AnalysisModel(
                        name = "Ceniza bruta",
                        unit = AnalysisUnitModel(
                            name = "%",
                            nameLocalized = "%",
                            quantity = 2.0
                        )
                    )
                ),
                title = "title",
            )
        )

        // showDialog is true so the dialog state is previewed, and isVisible keeps its default.
        val ingredientsUiState = ArticleAnalysisState(
            selectedArticle = selectedArticle,
            articleAnalysis = articleAnalysis, webViewInfo = null, showDialog = true
        )
        // Called with the same clients and empty callbacks as the first preview, so only the state
        // differs.
        IngredientsTab(
            state = ingredientsUiState,
            customeWebviewClient = WebViewClient(),
            customChromeClient = WebChromeClient(),
            onArticleExpand = {},
            onItemSelected = {})
    }
}
