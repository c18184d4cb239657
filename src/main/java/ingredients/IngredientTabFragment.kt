/*
 * Hosts the ingredients tab as a Compose screen driven by ArticleAnalyticsViewModel. Callers push
 * data in through two entry points. onIngredientsSelected pairs the ingredient string with the
 * configured base URL. showArticles hands the articles and their analysis lists, keyed by Long, to
 * the view model. The composable collects the view model's analytics state and renders
 * IngredientsTab, sending expand and selection events back to the view model.
 */
package ingredients

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.content.ArticleAnalyticsViewModel
import app.contextapi.ConfigStore
import app.model.AnalysisModel
import app.model.ProductVariantData
import app.perf.callbacks.PermissionChecker
import app.product2.ArticleAnalysis
import app.theme.CommonTheme
import app.webview.FullscreenChromeClient
import app.webview.RouterWebViewClient
import ingredients.preview.IngredientsTab

class IngredientTabFragment : BaseFragment(), PermissionChecker {

    /**
     * Must be assigned before onIngredientsSelected runs, since reading an unassigned lateinit var
     * throws UninitializedPropertyAccessException.
     */
    lateinit var contextConfigData: ConfigStore

    private val viewModel by viewModels<ArticleAnalyticsViewModel>()

    fun onIngredientsSelected(ingredients: String?) {
        val basePath = contextConfigData.staticConfig.paths.fqURL
        viewModel.setRecipeSource(basePath, ingredients)
    }

    fun showArticles(articles: List<ProductVariantData>, articleAnalyticalComponents: Map<Long, List<AnalysisModel>>) {
        viewModel.updateArticles(articles, articleAnalyticalComponents)
    }

    /**
     * Returns true for every context and URL pair.
     */
    override fun check(context: Context, previousUrl: String?, url: String): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {

            // Ties disposal of the composition to the fragment's view lifecycle, not to the view
            // detaching from its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )

            setContent {
                // Each new state the view model emits recomposes the tab with the latest value.
                val state by viewModel.getAnalyticsState().collectAsState()
                CommonTheme {
                    IngredientsTab(
                        state = state,
                        customeWebviewClient = RouterWebViewClient(this@IngredientTabFragment, null),
                        customChromeClient = FullscreenChromeClient(activity),
                        onArticleExpand = viewModel::toggleExpanded,
                        onItemSelected = viewModel::selectAnalysis,
                    )
                }
            }

        }
    }
}
