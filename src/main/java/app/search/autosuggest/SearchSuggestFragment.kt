/*
 * Shows search auto-suggestions and acts on the user's choice. The host passes each typed query to
 * updateHighlightColor, which sets the highlight color and forwards the query to
 * AutoSuggestViewModel.search. The view model's single state is then split into three streams:
 * categories, products and services. Each stream redraws only when its own list changes. Click
 * events from the view model go to handlers that open a search, a product page or a deep link, set
 * the tracking subtype and report the selection back to the view model.
 */
package app.search.autosuggest

import de.belvevel.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.UrlParser
import app.core3.NavigationIntents
import app.deeplink.DeepLinkLauncher
import app.web.PageRouter
import app.url.UrlManager
import app.tracking2.PageTracker
import de.belvevel.lib.api.model.hopps.HoppsSuggestionItem
import de.belvevel.lib.presentation.search.autosuggest.SearchAutoSuggestView
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager.SearchSubType
import de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator
import de.belvevel.lib.presentation.search.searchresult.SearchSuggestionsProvider
import search.SortOrderMapper.SortOrder
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.collections.toMutableMap
import kotlin.collections.set

class SearchSuggestFragment : SearchBaseFragment() {

    companion object Factory {

        fun create(): SearchSuggestFragment = SearchSuggestFragment()
    }

    /**
     * Assigned in inflateView during onCreateView, so it exists before the collectors in
     * onViewCreated use it.
     */
    private lateinit var searchAutoSuggestView: SearchAutoSuggestView

    @Inject
    lateinit var hoppsSearchResultManager: SearchSuggestionsProvider

    @Inject
    lateinit var adobeTracking: PageTracker

    @Inject
    lateinit var searchAdobeTrackingManager: SearchAdobeTrackingManager

    @Inject
    lateinit var searchResultActivityHelper: SearchResultNavigator

    @Inject
    lateinit var sectionsUtil: PageRouter

    @Inject
    lateinit var appIntentHelper: NavigationIntents

    @Inject
    lateinit var urlManager: UrlManager

    @Inject
    lateinit var deepLinkingActivityHelper: DeepLinkLauncher

    private val viewModel: AutoSuggestViewModel by viewModels()

    /**
     * Stays empty until a non-empty query arrives, then keeps the last computed value; it is
     * passed to the category and product lists.
     */
    private var highlightColor: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflateView(inflater, container)
    }

    override fun onResume() {
        super.onResume()
        trackSuggestionScreen()
        // Runs on every resume, after the screen view is tracked.
        viewModel.clearSearch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle and restarted on each STARTED, so collectors stop when the
        // view stops and never touch a destroyed searchAutoSuggestView.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // distinctUntilChangedBy compares only this list by equality, so a change to
                    // products or services does not redraw categories; the empty string is passed
                    // as the second argument.
                    viewModel.state
                        .distinctUntilChangedBy { it.suggestedCategoryChildren }
                        .collect { uiState ->
                            searchAutoSuggestView.showCategories(uiState.suggestedCategoryChildren, "", highlightColor)
                        }
                }
                launch {
                    viewModel.state
                        .distinctUntilChangedBy { it.suggestedProductChildren }
                        .collect { uiState ->
                            searchAutoSuggestView.showProducts(uiState.suggestedProductChildren, "", highlightColor)
                        }
                }
                launch {
                    viewModel.state
                        .distinctUntilChangedBy { it.suggestedServiceChildren }
                        .collect { uiState ->
                            searchAutoSuggestView.setHoppsAutoSuggestServices(uiState.suggestedServiceChildren)
                        }
                }
                launch {
                    // Events arriving while the view is below STARTED are not collected here.
                    viewModel.events.collect { action ->
                        when (action) {
                            is AutoSuggestViewModel.AutoSuggestAction.CategoryClick -> {
                                handleSuggestionSearch(item = action.item, query = action.query)
                            }

                            is AutoSuggestViewModel.AutoSuggestAction.ProductClick -> {
                                handleProductClick(item = action.item, query = action.query)
                            }

                            is AutoSuggestViewModel.AutoSuggestAction.PageClick -> {
                                handleServiceClick(item = action.item)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        searchAutoSuggestView = inflater.inflate(R.layout.fragment_search_suggest, container, false) as SearchAutoSuggestView
        searchAutoSuggestView.setAutoSuggestViewModel(viewModel)
        return searchAutoSuggestView
    }

    /**
     * The recent search is recorded and a search opened only when an activity is attached and the
     * item has a searchTitle. The subtype and trackItemSelected still run for a null item.
     */
    private fun handleSuggestionSearch(item: HoppsSuggestionItem?, query: String) {
        if (activity != null) {
            val searchTitle = item?.searchTitle
            if (searchTitle != null) {
                hoppsSearchResultManager.addRecentSearch(query)

                searchAdobeTrackingManager.setSearchType(SearchAdobeTrackingManager.SearchType.AUTO_SUGGEST.searchType)
                searchResultActivityHelper.openSearch(query, SortOrder.SCORE.sortOrder, categoryTitle = searchTitle)
            }
        }

        searchAdobeTrackingManager.setSearchSubType(SearchSubType.CATEGORY.searchSubType)
        viewModel.trackItemSelected(item)
    }

    /**
     * The recent search is recorded even when the item or its path is null and nothing is opened.
     */
    private fun handleProductClick(item: HoppsSuggestionItem?, query: String) {
        item?.path?.let { openUrl(path = it, appOrigin = "mobile_search_suggest") }
        hoppsSearchResultManager.addRecentSearch(query)

        searchAdobeTrackingManager.setSearchSubType(SearchAdobeTrackingManager.SearchSubType.PRODUCT.searchSubType)
        viewModel.trackItemSelected(item)
    }

    /**
     * Services open targetUrl with the default origin "normal" and, unlike the other handlers,
     * record no recent search.
     */
    private fun handleServiceClick(item: HoppsSuggestionItem?) {
        item?.targetUrl?.let { openUrl(path = it) }
        searchAdobeTrackingManager.setSearchSubType(SearchAdobeTrackingManager.SearchSubType.SERVICES.searchSubType)
        viewModel.trackItemSelected(item)
    }

    private fun openUrl(path: String, appOrigin: String = "normal") {
        if (activity != null) {
            // If sectionsUtil was never injected, or the parsed path is not a product-details
            // path, the raw path goes to the deep-link launcher. Product details instead get the
            // base URL prepended.
            if (this::sectionsUtil.isInitialized && sectionsUtil.isProductDetailsPath(UrlParser.instance.getPath2(path))) {
                appIntentHelper.openProductDetail(urlManager.baseUrl + path, appOrigin, false)
            } else {
                deepLinkingActivityHelper.launch(path, false)
            }
        }
    }

    private fun trackSuggestionScreen() {
        // Copied into a mutable map so the screen keys below can be added.
        val adobeContextData = adobeTracking.buildOrientationContext(activity).toMutableMap()

        adobeContextData["app.sub_state"] = "auto_suggestion"
        adobeContextData["app.page.pagetype"] = "search"
        adobeContextData["app.page.section"] = "shop"
        adobeContextData["app.page.isShop"] = "yes"
        adobeTracking.putSubsections(
            adobeContextData,
            "/search/suggest"
        )

        // Sent once per onResume, since trackSuggestionScreen is only called there.
        adobeTracking.trackState(state = "app.native_search", contextData = adobeContextData)
    }

    fun updateHighlightColor(query: String?) {
        // Before the fragment is attached, the query is dropped entirely, including the view-model
        // search.
        if (!isAdded) return
        if (!query.isNullOrEmpty()) {
            val highlightColorCode = activity?.resources?.getColor(R.color.text_product_name_highlight, null)
            if (highlightColorCode != null) {
                // Masking with 0xFFFFFF drops the alpha byte. For example, an opaque 0xFF1A2B3C
                // becomes 0x1A2B3C and formats as "#1A2B3C".
                highlightColor = String.format("#%06X", 0xFFFFFF and highlightColorCode)
            }
        }
        // Called for null and empty queries too; in that case highlightColor keeps its previous
        // value.
        viewModel.search(query)
    }
}
