/*
 * Scroll container for an ingredients tab: a web view shows ingredient HTML, while a title, a text
 * label and a list show analytical components. bindViews looks up all four views by id and must
 * run before any other method, because every field is lateinit. Callers show or hide the two
 * sections separately with the visibility setters. The list is filled only through
 * showAnalyticalComponents.
 */
package de.belvevel.lib.feature.pdp.ui.presentation.ingredients

import app.model.AnalysisModel
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.perf.callbacks.PermissionChecker
import app.webview.HtmlData
import de.belvevel.lib.R
import de.belvevel.web.ZappWebview
import ingredients.AnalyticalComponentsAdapter

class IngredientsTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : NestedScrollView(context, attrs, defStyle), PermissionChecker {
    lateinit var zappWebview: ZappWebview
    lateinit var tvAnalyticalComponents: TextView
    lateinit var tvAnalyticalComponentsTitle: TextView
    lateinit var rvAnalyticalComponents: RecyclerView

    fun bindViews() {
        zappWebview = findViewById(R.id.webview_ingredients)
        tvAnalyticalComponents = findViewById(R.id.tv_analytical_comp)
        tvAnalyticalComponentsTitle = findViewById(R.id.tv_analytical_comp_title)
        rvAnalyticalComponents = findViewById(R.id.rv_analytical_comp)
    }

    fun setWebClients(customeWebviewClient: WebViewClient, customChromeClient: WebChromeClient) {
        zappWebview.setCustomWebChromeClient(customChromeClient)
        zappWebview.setCustomWebviewClient(customeWebviewClient)
    }

    /**
     * Only a tap on the component text label calls the callback, not a tap on the title. A later
     * call replaces the earlier listener.
     */
    fun setOnArticleExpandListener(onArticleExpand: () -> Unit) {
        tvAnalyticalComponents.setOnClickListener { onArticleExpand() }
    }

    fun showAnalyticalComponents(analyticalComponent: List<AnalysisModel>, selectedTitle: String) {
        // An empty list leaves the previous adapter, layout manager and label text in place, so an
        // empty component set does not clear the list. Use setAnalyticalComponentVisibility to
        // hide it instead.
        if (!analyticalComponent.isEmpty()) {
            val analyticalComponentsAdapter = AnalyticalComponentsAdapter(analyticalComponent)
            rvAnalyticalComponents.adapter = analyticalComponentsAdapter
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvAnalyticalComponents.layoutManager = linearLayoutManager
            rvAnalyticalComponents.itemAnimator = DefaultItemAnimator()
            tvAnalyticalComponents.text = selectedTitle
        }
    }

    /**
     * Every URL it is asked about is loaded into this tab's web view, and true is always returned.
     */
    override fun check(context: Context, previousUrl: String?, url: String): Boolean {
        zappWebview.loadUrl(url)
        return true
    }

    /**
     * Shows or hides the label and title together. The list keeps its own visibility.
     */
    fun setAnalyticalComponentVisibility(isVisible: Boolean) {
        tvAnalyticalComponents.visibility = if (isVisible) View.VISIBLE else View.GONE
        tvAnalyticalComponentsTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setIngredients(data: HtmlData) {
        zappWebview.loadData(data)
    }

    fun setIngredientsVisibility(isVisible: Boolean) {
        zappWebview.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
