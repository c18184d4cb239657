/*
 * Shows up to three sections of search suggestions (categories, products, services), each a header
 * plus a vertical list, and passes clicks from the list adapters on to a single
 * AutoSuggestListener. The binding is created only in onFinishInflate, so the show methods must
 * not be called before inflation has finished. The listener must be assigned before any suggestion
 * is clicked. Each show call either hides its section or installs a fresh adapter, so the caller
 * supplies the full list every time.
 */
package de.belvevel.lib.presentation.search.autosuggest

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

import androidx.recyclerview.widget.LinearLayoutManager

import de.belvevel.lib.api.model.hopps.HoppsSuggestionItem

import suggestions.CategorySuggestionAdapter
import suggestions.ProductSuggestionAdapter
import suggestions.ServiceSuggestionAdapter

import databinding.HoppsAutoSuggestBinding

class HoppsAutoSuggestView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs), CategorySuggestionAdapter.CategorySuggestionListener, ProductSuggestionAdapter.ProductSuggestionListener, ServiceSuggestionAdapter.ServiceSuggestionListener {
    /**
     * Assigned in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HoppsAutoSuggestBinding
    /**
     * Every adapter click is forwarded here, so it must be set before the lists can be tapped or
     * the forwarding methods throw.
     */
    lateinit var listener: AutoSuggestListener

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to this view as the layout root, so the child views are only reachable once
        // inflation has completed.
        binding = HoppsAutoSuggestBinding.bind(this)
        setupRecyclerViews()
    }

    /**
     * Forwards the adapter's arguments unchanged; the three callbacks differ in argument order,
     * which callers must match.
     */
    override fun onCategorySuggestionClicked(children: HoppsSuggestionItem?, index: Int, category: String?, displayText: String?) {
        listener.onCategorySuggestionClicked(children, index, category, displayText)
    }

    override fun onProductSuggestionClicked(children: HoppsSuggestionItem?, index: Int, display: String?) {
        listener.onProductSuggestionClicked(children, index, display)
    }

    override fun onServiceSuggestionClicked(children: HoppsSuggestionItem?, name: String?, index: Int, psId: Int?) {
        listener.onServiceSuggestionClicked(children, name, index, psId)
    }

    /**
     * An empty list sets header and list to GONE so they take no space. A non-empty list makes
     * both visible and replaces the adapter, dropping the previous one's state: for example, query
     * "ha" with two items gives an adapter over those two, highlighting with highlightColor.
     */
    fun showSuggestedCategories(suggestedCategoriesChildren: List<HoppsSuggestionItem>, query: String, highlightColor: String) {
        if (suggestedCategoriesChildren.isNotEmpty()) {
            binding.categoryHeader.visibility = View.VISIBLE
            binding.categoryList.visibility = View.VISIBLE
            binding.categoryList.adapter = CategorySuggestionAdapter(suggestedCategoriesChildren, this, highlightColor, query)
        } else {
            binding.categoryHeader.visibility = View.GONE
            binding.categoryList.visibility = View.GONE
        }
    }

    fun showSuggestedProducts(suggestedProductChildren: List<HoppsSuggestionItem>, query: String, highlightColor: String) {
        if (suggestedProductChildren.isNotEmpty()) {
            binding.productHeader.visibility = View.VISIBLE
            binding.productList.visibility = View.VISIBLE

            // The product adapter takes the highlight color before the listener, unlike the
            // category adapter.
            binding.productList.adapter = ProductSuggestionAdapter(suggestedProductChildren, highlightColor, this, query)
        } else {
            binding.productHeader.visibility = View.GONE
            binding.productList.visibility = View.GONE
        }
    }

    /**
     * Services get no query or highlight color, so their rows are built from the items alone.
     */
    fun setHoppsAutoSuggestServices(suggestedServiceChildren: List<HoppsSuggestionItem>) {
        if (suggestedServiceChildren.isNotEmpty()) {
            binding.serviceHeader.visibility = View.VISIBLE
            binding.serviceList.visibility = View.VISIBLE
            binding.serviceList.adapter = ServiceSuggestionAdapter(suggestedServiceChildren, this)
        } else {
            binding.serviceHeader.visibility = View.GONE
            binding.serviceList.visibility = View.GONE
        }
    }

    /**
     * Runs before any adapter is set; all three lists lay out vertically in normal order.
     */
    private fun setupRecyclerViews() {
        with(binding) {
            categoryList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            productList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            serviceList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Implemented by the host to receive suggestion clicks relayed from this view.
     */
    interface AutoSuggestListener {
        fun onCategorySuggestionClicked(children: HoppsSuggestionItem?, index: Int, category: String?, displayText: String?)
        fun onProductSuggestionClicked(children: HoppsSuggestionItem?, index: Int, display: String?)
        fun onServiceSuggestionClicked(children: HoppsSuggestionItem?, name: String?, index: Int, psId: Int?)
    }
}
