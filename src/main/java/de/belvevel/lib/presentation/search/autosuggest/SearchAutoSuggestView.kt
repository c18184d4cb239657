package de.belvevel.lib.presentation.search.autosuggest

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.binding.SearchAutoSuggestBinding
import app.search.autosuggest.AutoSuggestViewModel
import de.belvevel.lib.api.model.hopps.HoppsSuggestionItem
import suggestions.CategorySuggestionAdapter
import suggestions.ProductSuggestionAdapter
import suggestions.ServiceSuggestionAdapter

/**
 * The suggestions shown while a search text is typed: categories, products and service pages,
 * each under its header. Taps go to the view model, which tracks them and sends the navigation
 * action back to the fragment. The binding's three lists and three texts hold, in this order, the
 * category, product and service sections.
 */
class SearchAutoSuggestView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs),
    CategorySuggestionAdapter.CategorySuggestionListener,
    ProductSuggestionAdapter.ProductSuggestionListener,
    ServiceSuggestionAdapter.ServiceSuggestionListener {

    private lateinit var binding: SearchAutoSuggestBinding

    /** Set by the fragment right after inflation, before any suggestion can be tapped. */
    private var viewModel: AutoSuggestViewModel? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SearchAutoSuggestBinding.bind(this)
        for (list in listOf(binding.suggestionList, binding.recentList, binding.popularList)) {
            list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    internal fun setAutoSuggestViewModel(viewModel: AutoSuggestViewModel) {
        this.viewModel = viewModel
    }

    fun showCategories(items: List<HoppsSuggestionItem>, query: String, highlightColor: String) {
        showSection(binding.titleText, binding.suggestionList, items) {
            CategorySuggestionAdapter(items, this, highlightColor, query)
        }
    }

    fun showProducts(items: List<HoppsSuggestionItem>, query: String, highlightColor: String) {
        showSection(binding.subtitleText, binding.recentList, items) {
            ProductSuggestionAdapter(items, highlightColor, this, query)
        }
    }

    fun setHoppsAutoSuggestServices(items: List<HoppsSuggestionItem>) {
        showSection(binding.emptyText, binding.popularList, items) {
            ServiceSuggestionAdapter(items, this)
        }
    }

    /** An empty list hides the section's header and list; otherwise a new adapter shows it. */
    private fun showSection(
        header: TextView,
        list: RecyclerView,
        items: List<HoppsSuggestionItem>,
        adapter: () -> RecyclerView.Adapter<*>,
    ) {
        val visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        header.visibility = visibility
        list.visibility = visibility
        if (items.isNotEmpty()) {
            list.adapter = adapter()
        }
    }

    override fun onCategorySuggestionClicked(children: HoppsSuggestionItem?, index: Int, category: String?, displayText: String?) {
        viewModel?.onCategoryClick(children, index, category, displayText)
    }

    override fun onProductSuggestionClicked(children: HoppsSuggestionItem?, index: Int, display: String?) {
        viewModel?.onProductClick(children, display, index, children?.productId?.toLong())
    }

    override fun onServiceSuggestionClicked(children: HoppsSuggestionItem?, name: String?, index: Int, psId: Int?) {
        viewModel?.onPageClick(children, index, name)
    }
}
