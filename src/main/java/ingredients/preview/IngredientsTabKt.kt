/*
 * Shows an ingredients tab built from an inflated IngredientsTabView hosted through AndroidView,
 * plus a dialog that lists article analyses as radio rows. IngredientsTab reads everything from
 * ArticleAnalysisState: isVisible gates the hosted view, showDialog gates the dialog and
 * articleAnalysis supplies the rows. inflateIngredientsView builds the view in the AndroidView
 * factory, and bindIngredientsView reapplies the state to it on each update pass. Selection and
 * dismissal go out only through the callbacks, so what is shown changes only when the caller
 * supplies new state.
 */
package ingredients.preview

import android.content.Context
import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.material3.Text as TextComponents
import de.belvevel.lib.feature.pdp.R
import de.belvevel.lib.feature.pdp.ui.presentation.ingredients.IngredientsTabView
import androidx.compose.ui.res.dimensionResource
import app.product2.ArticleAnalysis
import app.product2.ArticleAnalysisState
import unnamed.appColors

/**
 * The opt-in is needed for stickyHeader in the dialog's list.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun IngredientsTab(
    state: ArticleAnalysisState,
    customeWebviewClient: WebViewClient,
    customChromeClient: WebChromeClient,
    onArticleExpand: () -> Unit,
    onItemSelected: (item: ArticleAnalysis) -> Unit,
) {

    with(state) {
        // When isVisible turns false the AndroidView leaves composition, so showing it again runs
        // the factory and inflates a fresh view.
        if (isVisible) {
            AndroidView(
                modifier = Modifier.wrapContentHeight(),
                factory = { context -> inflateIngredientsView(context) },
                update = { view -> bindIngredientsView(state, customeWebviewClient, customChromeClient, onArticleExpand, view) }
            )
        }

        // The dialog does not depend on isVisible and can appear while the hosted view is absent.
        AnimatedVisibility(showDialog) {
            // Remembered inside the animated content, so the scroll position starts over each time
            // the dialog reappears.
            val listState = rememberLazyListState()
            // Dismissal calls the same callback the view's expand listener gets. The dialog closes
            // only when state makes showDialog false.
            Dialog(onDismissRequest = { onArticleExpand() }) {
                LazyColumn(state = listState) {
                    stickyHeader { }
                    item {
                        Card(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            colors = CardDefaults.cardColors().copy(containerColor = MaterialTheme.appColors.cardBackground),
                            shape = RoundedCornerShape(
                                bottomEnd = dimensionResource(id = R.dimen.card_corner_radius),
                                bottomStart = dimensionResource(id = R.dimen.card_corner_radius)
                            )
                        ) {
                            // Each analysis becomes one row. An empty list leaves an empty card.
                            articleAnalysis.forEach {
                                // The row and its RadioButton both call onItemSelected. The row is
                                // selectable with the RadioButton role and merges its descendants,
                                // so accessibility services treat it as a single radio item. The
                                // checked mark follows isSelected, so it changes only after new
                                // state arrives.
                                Row(
                                    modifier = Modifier.wrapContentHeight().fillMaxWidth()
                                        .padding(bottom = dimensionResource(id = R.dimen.quantity_padding))
                                        .selectable(selected = it.isSelected, role = Role.RadioButton, onClick = { onItemSelected(it) })
                                        .semantics(mergeDescendants = true) {},
                                    verticalAlignment = Alignment.CenterVertically
                                )
                                {
                                    RadioButton(
                                        selected = it.isSelected,
                                        onClick = { onItemSelected(it) },
                                        colors = RadioButtonDefaults.colors(
                                            selectedColor = MaterialTheme.appColors.radioSelected,
                                            unselectedColor = MaterialTheme.appColors.radioUnselected
                                        )
                                    )
                                    TextComponents(it.title, fontWeight = FontWeight.Normal)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

private fun inflateIngredientsView(context: Context): IngredientsTabView {
    // Inflating with a null root gives the view no layout parameters from a parent. The cast
    // throws if the layout's root is not an IngredientsTabView. bindViews runs before the view is
    // returned, so it has finished before the first update call.
    val view = LayoutInflater.from(context).inflate(R.layout.ingredients_view, null, false) as IngredientsTabView
    view.bindViews()
    return view
}

private fun bindIngredientsView(
    state: ArticleAnalysisState,
    customeWebviewClient: WebViewClient,
    customChromeClient: WebChromeClient,
    onArticleExpand: () -> Unit,
    view: IngredientsTabView
) {
    with(view) {
        // The clients are set before setIngredients, so the ingredients load through them. With
        // null webViewInfo nothing is loaded and the section is only hidden.
        state.webViewInfo?.let {
            setWebClients(customeWebviewClient, customChromeClient)
            setIngredients(it)
        }
        setIngredientsVisibility(state.webViewInfo != null)

        // The listener is set only when an article is selected, and it is not cleared when
        // selectedArticle becomes null. In that case the section is only hidden.
        state.selectedArticle?.let {
            showAnalyticalComponents(it.analysis, it.title)
            setOnArticleExpandListener(onArticleExpand)
        }
        setAnalyticalComponentVisibility(state.selectedArticle != null)
    }
}
