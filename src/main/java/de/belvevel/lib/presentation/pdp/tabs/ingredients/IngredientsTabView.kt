/*
 * Ingredients tab that combines a web view for ingredient HTML with a list of analytical
 * components for one selectable article. A title TextView shows the current article, and clicking
 * it opens a single-choice dialog. showArticleSelector shows the first title and reports
 * onArticlesLoaded to the listener. A dialog choice reports onArticleSelected.
 * showArticleComponents swaps the title and list for a given article id. The last chosen dialog
 * index is kept in the view, so the dialog reopens with that row checked.
 */
package de.belvevel.lib.presentation.pdp.tabs.ingredients

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analyticalcomponents.AnalyticalComponentsAdapter
import de.belvevel.R
import de.belvevel.lib.api.model.pdp.detail.PdpArticle
import de.belvevel.lib.api.model.pdp.ingredients.AnalyticalComponent
import de.belvevel.lib.presentation.web.ZappWebview
import webclient.ActivityChromeClient
import webclient.ProductLinkListener
import webclient.SectionsWebViewClient

class IngredientsTabView @JvmOverloads
constructor(context: Context,

            attrs: AttributeSet? = null,

            defStyle: Int = 0) : NestedScrollView(context, attrs, defStyle), ProductLinkListener {

    private lateinit var zappWebview: ZappWebview
    private lateinit var tvAnalyticalComponents: TextView
    private lateinit var tvAnalyticalComponentsTitle: TextView
    private lateinit var rvAnalyticalComponents: RecyclerView

    // While null, load and selection events are dropped without notice.
    private var ingredientsViewListener: ArticleSelectionListener? = null // will be set from external

    fun setIngredientsViewListener(listener: ArticleSelectionListener?) {
        ingredientsViewListener = listener
    }

    /* selectedArticle */
    private var selectedArticlePosition = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        zappWebview = findViewById(R.id.webview_pdp_ingredients)
        tvAnalyticalComponents = findViewById(R.id.tv_analytical_components)
        tvAnalyticalComponentsTitle = findViewById(R.id.tv_analytical_components_title)
        rvAnalyticalComponents = findViewById<RecyclerView>(R.id.rv_analytical_components)
    }

    // Both callbacks identify the article by its title, not by index or id, and always pass the
    // whole article list and component map. onArticlesLoaded fires once from showArticleSelector,
    // and onArticleSelected fires for each dialog choice.
    interface ArticleSelectionListener {
        fun onArticleSelected(articleTitle: String,
                              articles: List<PdpArticle>,
                              articleAnalyticalComponents: Map<Int, List<AnalyticalComponent>>)

        fun onArticlesLoaded(articleTitle: String,
                             articles: List<PdpArticle>,
                             filteredArticleAnalyticalComponents: Map<Int, List<AnalyticalComponent>>)
    }

    override fun onProductLinkClicked(url: String): Boolean {
        // The clicked link replaces the ingredients content in this same web view.
        zappWebview.loadUrl(url)
        return true
    }

    /*************
     * Analytical Components
     *************/
    fun showAnalyticalComponentsText() {
        tvAnalyticalComponents.visibility = View.VISIBLE
    }

    fun initAnalyticalRecycler() {
        // Call this before the first populateComponents, because a RecyclerView without a layout
        // manager does not lay out its items.
        rvAnalyticalComponents.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvAnalyticalComponents.itemAnimator = DefaultItemAnimator()
    }
    /**************/

    fun setupWebClients(activity: FragmentActivity?) {
        // The activity is captured when this runs and may be null.
        zappWebview.setCustomWebChromeClient(ActivityChromeClient(activity))
        zappWebview.setCustomWebviewClient(SectionsWebViewClient(this))
    }


    fun loadIngredientsHtml(baseUrl: String, ingredients: String?) {
        zappWebview.loadHtml(baseUrl, ingredients)
    }

    fun populateComponents(articleAnalyticalComponents: List<AnalyticalComponent>) {
        // An empty list leaves the previous adapter attached, so the earlier components stay on
        // screen. A non-empty list replaces the adapter.
        if (articleAnalyticalComponents.isNotEmpty()) {
            val adapter = AnalyticalComponentsAdapter(articleAnalyticalComponents)
            rvAnalyticalComponents.adapter = adapter
        }
    }

    private fun showArticleDialog(articles: List<PdpArticle>,
                                  articleTitles: Array<String>,
                                  articleAnalyticalComponents: Map<Int, List<AnalyticalComponent>>,
                                  selectedArticlePosition: Int) {
        // The wrapper applies popup_theme to this dialog only, not to the rest of the tab.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.popup_theme))
        builder.setTitle(R.string.pdp_ingredients_dialog_title)
        // which is the index into articleTitles. For example, picking the third row gives which =
        // 2, which is stored so the next dialog opens with index 2 checked.
        builder.setSingleChoiceItems(articleTitles, selectedArticlePosition) { dialog, which ->
            this.selectedArticlePosition = which
            // The dialog closes only after the listener has been notified.
            ingredientsViewListener?.onArticleSelected(articleTitles[which], articles, articleAnalyticalComponents)
            dialog.dismiss()
        }

        builder.show()
    }

    fun showArticleSelector(articles: List<PdpArticle>,
                            articleTitles: List<String>,
                            filteredArticleAnalyticalComponents: Map<Int, List<AnalyticalComponent>>) {

        // select first analytical components to display by default
        val aa = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, articleTitles)
        aa.setDropDownViewResource(android.R.layout.select_dialog_singlechoice)

        // Requires a non-empty articleTitles, otherwise index 0 throws IndexOutOfBoundsException.
        tvAnalyticalComponents.text = articleTitles[0] // display the first one

        ingredientsViewListener?.onArticlesLoaded(articleTitles[0],
                articles,
                filteredArticleAnalyticalComponents)
    }


    fun bindTitleClick(articles: List<PdpArticle>,
                       articleTitles: List<String>,
                       articleAnalyticalComponents: Map<Int, List<AnalyticalComponent>>) {

        tvAnalyticalComponents.setOnClickListener {
            // selectedArticlePosition and the title array are read on each click, not at bind
            // time, so later selections are reflected.
            showArticleDialog(articles, articleTitles.toTypedArray(), articleAnalyticalComponents, selectedArticlePosition)
        }
    }

    fun showArticleComponents(articleTitle: String,
                              selectedArticleId: Int,
                              articleAnalyticalComponents: Map<Int, List<AnalyticalComponent>>) {
        // An id missing from the map changes nothing. For example, with {7: [a, b]}, id 7 sets the
        // title and shows two rows, while id 9 leaves both as they were.
        if (articleAnalyticalComponents.containsKey(selectedArticleId)) {
            tvAnalyticalComponents.text = articleTitle
            articleAnalyticalComponents[selectedArticleId]?.let { populateComponents(it) }
        }
    }

    fun setIngredientsVisibility(isVisible: Boolean) {
        // GONE also removes the web view's space from the scroll layout, unlike INVISIBLE.
        zappWebview.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setAnalyticalComponentTitleVisibility(isVisible: Boolean) {
        tvAnalyticalComponentsTitle.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setAnalyticalComponents(analyticalComponent: List<AnalyticalComponent>) {
        // Same empty-list rule as populateComponents: an empty list keeps the old components.
        populateComponents(analyticalComponent)
    }

    /* UNUSED */
    override fun onPageLoaded() {}
    override fun onRetry() {}
    override fun onPageStarted(url: String) {}
    override fun onError(errorCode: Int, recoverable: Boolean) {}
}
