/*
 * Shows product search results for the current query by joining a paged product stream with one UI
 * state flow that the search result store feeds. The init collector turns each store state into a
 * UI result, and onSearchResponse sets whether the ixnobex switch shows and picks which tracking
 * fires. onSortChanged sets a reSorted flag, and the next response clears it while skipping search
 * tracking, so sort must come before the response it causes. Product clicks and product loads both
 * start by turning a path into a slug through PageRouter. loadProductForPath fills
 * productVariantState, and clearSearchError sets it back to Empty, while one-shot UI actions go
 * out through a shared flow.
 */
package de.belvevel.lib.presentation.search.searchresult

import app.analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import apiresult.fold
import ixnobex.IxnobexToggle
import app.cart.ShoppingCart
import de.belvevel.lib.R
import de.belvevel.lib.api.model.hopps.SearchEvent
import de.belvevel.lib.api.model.hopps.SearchEventBody
import de.belvevel.lib.api.model.hopps.SearchTrackingFilter
import de.belvevel.lib.presentation.search.searchresult.SearchResultState.Count
import de.belvevel.lib.presentation.search.searchresult.SearchResultState.Empty
import de.belvevel.lib.presentation.search.searchresult.SearchResultState.Success
import de.belvevel.lib.presentation.search.searchresult.SearchState.Error as ErrorState
import de.belvevel.lib.presentation.search.searchresult.SearchState.QueryState
import de.belvevel.lib.presentation.search.searchresult.SearchState.ResultState
import app.util2.AdvertisingIdProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.locale.CountryManager
import logging.ErrorLogger
import app.productdetail.mapping.toProductItem
import product.ProductRepository
import app.search2.ProductSearchRepository
import pdp.details.ProductTracker
import app.remoteconfig2.FeatureConfig
import app.web.PageRouter
import app.search.ui.ResultLayout
import app.search.ui.ScheduleRunner
import app.search.ui.SearchState
import app.search.ui.SearchTracking
import app.search.SearchResultModel as SearchResponse
import app.search.SearchResultItemModel
import app.tracking2.PageTracker

class SearchResultViewModel(
    remoteConfig: FeatureConfig,
    private val adobeTracking: PageTracker,
    private val shoppingCart: ShoppingCart,
    private val searchParamManager: SearchParamManager,
    private val searchTrackingManager: SearchTracking,
    private val searchAdobeTrackingManager: SearchAdobeTrackingManager,
    private val systemUtil: AdvertisingIdProvider,
    private val sectionsUtil: PageRouter,
    private val resultManager: SearchSuggestionsProvider,
    private val countryManager: CountryManager,
    private val searchEventTracker: ScheduleRunner,
    private val productSearchRepository: ProductSearchRepository,
    private val searchResultResponseManager: SearchResultStore,
    private val productDetailRepository: ProductRepository,
    private val ixnobexFeatureToggle: IxnobexToggle
) : ViewModel() {

    /**
     * cachedIn keeps loaded pages while the view model lives, so new collectors reuse them;
     * clearCache invalidates the source to force a reload.
     */
    val pagedResults: Flow<PagingData<SearchResultItemModel>> =
        productSearchRepository.pagingData().cachedIn(viewModelScope)

    /**
     * The starting state takes the query from searchParamManager and the layout from remote
     * config, and hides the switch until a response lists the matching filter.
     */
    private val uiStateFlow = MutableStateFlow(
        SearchState(
            results = QueryState(searchParamManager.query),
            layout = if (remoteConfig.isSearchGridEnabled) ResultLayout.GRID else ResultLayout.LIST,
            ixnobexSwitchVisibility = false,
            productVariantState = Empty,
            reSorted = false
        )
    )
    val uiState = uiStateFlow.asStateFlow()

    /**
     * Uses the default MutableSharedFlow with no replay, so an action emitted while nothing
     * collects is dropped.
     */
    private val events = MutableSharedFlow<SearchAction>()
    /**
     * Exposed as a read-only Flow, so only this class can emit.
     */
    val eventsFlow: Flow<SearchAction> = events

    /**
     * Read again on each access, so it always reflects the manager's current query rather than a
     * snapshot.
     */
    private val keyword: String
        get() = searchParamManager.query

    private val searchType: String
        get() = searchAdobeTrackingManager.searchType2

    init {
        viewModelScope.launch {
            // Each store state replaces the results part of the UI state. An error maps to a
            // non-network error of type "server" with an empty message. A query state is rebuilt
            // from the current query, not from the emitted state.
            searchResultResponseManager.state.collectLatest { state ->
                when (state) {
                    is ResultState -> onSearchResponse(state.result)
                    is ErrorState -> showError(false, "", "server")
                    is QueryState -> {
                        uiStateFlow.update { it.copy(results = QueryState(searchParamManager.query)) }
                    }
                }
            }
        }

        // Fires once per view model instance, using the starting layout.
        trackEvent("search_result_page_visited")
    }

    private fun trackEvent(eventName: String) {
        // The event body is built inside the lambda, so its values are read whenever trackEvent
        // runs the lambda, not at this call.
        searchTrackingManager.trackEvent(searchEventTracker) {
            buildLayoutEvent(this, eventName)
        }
    }

    private fun buildLayoutEvent(searchViewModel: SearchResultViewModel, eventName: String): SearchEventBody {
        // The layout goes in as its enum name, "GRID" or "LIST".
        return searchViewModel.buildEvent(eventName, searchViewModel.uiState.value.layout.name)
    }

    private fun buildSearchItemEvent(
        searchViewModel: SearchResultViewModel,
        searchItem: SearchResultItemModel,
        position: Int,
        isBelvevelChoice: Boolean
    ): SearchEventBody {
        // A missing item name becomes an empty string before normalizing.
        return searchViewModel.buildProductClickEvent(
            searchItem.getShopIdentifier(),
            searchItem.getName() ?: "",
            position,
            isBelvevelChoice
        )
    }

    private fun buildProductClickEvent(
        psId: Long?,
        display: String,
        position: Int,
        isBelvevelChoice: Boolean
    ): SearchEventBody {
        // Differs from buildEvent in carrying the click position, the fixed identifier
        // "click_product_image", the product psId, the normalized name as option,
        // NAVIGATION_CLICK_TYPE in the user field and the choice flag.
        return SearchEventBody(
            SearchEvent(
                country = countryManager.getCurrentCountry().language,
                locale = countryManager.getCurrentCountry().domain,
                siteId = countryManager.getCurrentCountry().siteId,
                hoppsProductId = searchTrackingManager.toLongIdOrNull(0L),
                hoppsShopId = searchTrackingManager.toLongValueOrNull(0L),
                appId = "app.native_search_result",
                accessToken = searchTrackingManager.getSearchSessionId(),
                id = systemUtil.getAdvertisingId(),
                uiVariation = uiState.value.layout.name,
                query = searchTrackingManager.searchQueryOrNull(),
                organicSearchRanking = searchTrackingManager.toOneBasedPosition(position),
                eventIdentifier = "click_product_image",
                psId = psId,
                keyword = searchParamManager.query,
                option = searchTrackingManager.normalizeText(display),
                searchSubType = searchAdobeTrackingManager.searchType2,
                user = NAVIGATION_CLICK_TYPE,
                filters = searchTrackingManager.buildTrackingFilters(),
                appliedFilter = searchTrackingManager.getPrimaryFilter(),
                additionallyAppliedFilter = searchTrackingManager.getSecondaryFilter(),
                sortingCriteria = searchParamManager.getSort(),
                isBelvevelChoice = isBelvevelChoice
            )
        )
    }

    /**
     * Generic event: the caller's event name goes in the user field, position -1 goes to
     * toOneBasedPosition, and eventIdentifier and psId stay null.
     */
    private fun buildEvent(eventName: String, layout: String): SearchEventBody {
        return SearchEventBody(
            SearchEvent(
                country = countryManager.getCurrentCountry().language,
                locale = countryManager.getCurrentCountry().domain,
                siteId = countryManager.getCurrentCountry().siteId,
                hoppsProductId = searchTrackingManager.toLongIdOrNull(0L),
                hoppsShopId = searchTrackingManager.toLongValueOrNull(0L),
                appId = "app.native_search_result",
                accessToken = searchTrackingManager.getSearchSessionId(),
                id = systemUtil.getAdvertisingId(),
                uiVariation = layout,
                query = searchTrackingManager.searchQueryOrNull(),
                organicSearchRanking = searchTrackingManager.toOneBasedPosition(-1),
                eventIdentifier = null,
                psId = null,
                keyword = searchParamManager.query,
                option = searchTrackingManager.normalizeText(null),
                searchSubType = searchAdobeTrackingManager.searchType2,
                user = eventName,
                filters = searchTrackingManager.buildTrackingFilters(),
                appliedFilter = searchTrackingManager.getPrimaryFilter(),
                additionallyAppliedFilter = searchTrackingManager.getSecondaryFilter(),
                sortingCriteria = searchParamManager.getSort()
            )
        )
    }

    private fun trackSortPerformed() {
        // A LinkedHashMap keeps the three keys in insertion order; the type is always SORT, and
        // the subtype is the current search type.
        val pageTrackingData = LinkedHashMap<String, String>().apply {
            put("app.search_result.keyword", searchParamManager.query)
            put("app.search_result.search_type", SearchAdobeTrackingManager.SearchType.SORT.searchType)
            put("app.search_result.search_subtype", searchType)
        }
        Analytics.trackAction("app.search_sort: performed", pageTrackingData)
    }

    private fun trackSearchPerformed() {
        // Used for empty results, with the manager's own event map.
        Analytics.trackAction("app.search: performed", searchAdobeTrackingManager.getEvents())
    }

    private fun trackSearchResponse(response: SearchResponse) {
        // The map is built only when the response has pagination with a non-null pageCount, and
        // the count's value itself is not used. Otherwise null is passed.
        val pageTrackingData: HashMap<String, String>? = response.pagination?.pageCount?.let {
            searchAdobeTrackingManager.buildSortingTrackingData()
        }
        Analytics.trackAction("app.search: performed", pageTrackingData)
    }

    /**
     * A null response is ignored: no state change and no tracking.
     */
    fun onSearchResponse(responseObject: SearchResponse?) {
        if (responseObject != null) {
            uiStateFlow.update {
                val isIxnobexEligibleVisible =
                    responseObject.filters?.any { it.name == "ixnobex_eligible" } == true
                // The results are shown before the reSorted check, so a response from re-sorting
                // still updates the screen.
                it.copy(results = ResultState(responseObject), ixnobexSwitchVisibility = isIxnobexEligibleVisible)
            }

            // A response caused by re-sorting is not tracked again as a search
            if (uiState.value.reSorted) {
                // Clearing the flag means only the first response after a sort skips tracking.
                uiStateFlow.update { it.copy(reSorted = false) }
                return
            }
            // A null products list fails this test, so it is tracked as a non-empty result and
            // added to recent searches.
            if (responseObject.products?.isEmpty() == true) {
                trackEvent("full_search_empty")
                trackSearchPerformed()
            } else {
                // The full_search event goes out only for typed searches, but response tracking
                // and the recent-search entry happen for every search type.
                if (searchType == SearchAdobeTrackingManager.SearchType.TYPED.searchType) {
                    trackEvent("full_search")
                }
                trackSearchResponse(responseObject)
                resultManager.addRecentSearch(keyword)
            }
        }
    }

    fun onSortChanged() {
        // Tracking runs before the flag is set. The flag makes the next onSearchResponse return
        // before its search tracking.
        trackSortPerformed()
        trackEvent("sort_changed")
        uiStateFlow.update { it.copy(reSorted = true) }
    }

    fun emitPageRequest() {
        // emit suspends, so it runs in a coroutine on viewModelScope.
        viewModelScope.launch { events.emit(SearchAction.SortClick) }
    }

    fun onResultClicked(searchItem: SearchResultItemModel?, position: Int) {
        // Nothing is tracked when the item, its path or the resolved slug is null.
        if (searchItem != null) {
            searchItem.getPath()?.let { path ->
                sectionsUtil.getProductSlug(path)?.let {
                    // True only when a choice object exists and is active.
                    val isBelvevelChoice: Boolean = searchItem.getBelvevelChoice()?.active == true
                    searchTrackingManager.trackEvent(searchEventTracker) {
                        buildSearchItemEvent(
                            this,
                            searchItem,
                            position,
                            isBelvevelChoice
                        )
                    }
                    // Builds the products and events strings from the slug for the analytics call
                    // below.
                    val (trackedProducts, trackedEvents) = ProductTracker.buildPurchaseTracking(
                        it,
                        isBelvevelChoice
                    )
                    val clickResultTrackingData = mapOf(
                        "app.pagename" to "app.native_search_result",
                        "app.search_result" to position.toString(),
                        "&&products" to trackedProducts,
                        "&&events" to trackedEvents
                    )
                    Analytics.trackAction("app.search_result.click: result", clickResultTrackingData)
                }
            }
        }
    }

    fun clearSearchError() {
        // Resets only the variant state; a results error set by showError stays.
        uiStateFlow.update { it.copy(productVariantState = Empty) }
    }

    fun onIxnobexToggled(isChecked: Boolean) {
        // The value is the string "true" or "false".
        val filterValue = isChecked.toString()
        searchParamManager.updateFilter(isChecked, "ixnobex_eligible", isChecked.toString())
        if (isChecked) {
            // Checking sets the primary tracking filter to ["true"], and unchecking sets the
            // secondary one to ["false"]. Neither branch clears the other filter.
            searchTrackingManager.setPrimaryFilter(
                SearchTrackingFilter(
                    "ixnobex_eligible",
                    listOf(filterValue)
                )
            )
        } else {
            searchTrackingManager.setSecondaryFilter(
                SearchTrackingFilter(
                    "ixnobex_eligible",
                    listOf(filterValue)
                )
            )
        }
    }

    fun setGridView(useGridView: Boolean) {
        // Later events read the layout from uiState, so they report the new value.
        uiStateFlow.update { it.copy(layout = if (useGridView) ResultLayout.GRID else ResultLayout.LIST) }
    }

    fun showError(isNetworkError: Boolean, failureMessage: String, type: String) {
        // Replaces the results with ErrorState, keeps the rest of the state, then reports the
        // error type and logs the message.
        uiStateFlow.update { it.copy(results = ErrorState) }
        adobeTracking.trackError("search_result", type)
        ErrorLogger.logNativeSearchError(isNetworkError, failureMessage)
    }

    fun loadProductForPath(productPath: String, addToCart: Boolean) {
        // The slug must be a decimal number, since toLong throws otherwise, and a null slug skips
        // the load.
        sectionsUtil.getProductSlug(productPath)?.let {
            viewModelScope.launch {
                // collectLatest means each emitted result overwrites productVariantState, and a
                // newer emission cancels handling of an older one.
                productDetailRepository.fetchProducts(listOf(it.toLong())).collectLatest { result ->
                    result.fold(
                        {
                            // On failure the state becomes a Count built from the cart plural
                            // resource, the same as a success with no product.
                            uiStateFlow.update {
                                it.copy(
                                    productVariantState = Count(
                                        R.plurals.header_label_cart
                                    )
                                )
                            }
                        },
                        {
                            // Only the first returned product is used.
                            val product = it.products?.firstOrNull()

                            if (product != null) {
                                // The two nulls and the current toggle value are passed to the
                                // mapper along with the cart.
                                val adapterData = product.toProductItem(
                                    shoppingCart, null, null, ixnobexFeatureToggle.isIxnobexEnabled()
                                )

                                uiStateFlow.update { state ->
                                    val belvevelChoice = product.belvevelChoice
                                    state.copy(
                                        productVariantState = Success(
                                            adapterData.articles,
                                            product.path,
                                            "${product.shopIdentifier}",
                                            belvevelChoice?.active,
                                            addToCart
                                        )
                                    )
                                }
                            } else {
                                uiStateFlow.update {
                                    it.copy(
                                        productVariantState = Count(
                                            R.plurals.header_label_cart
                                        )
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    fun clearCache() {
        // Clears stored items and invalidates the paging source, so pagedResults reloads.
        searchResultResponseManager.clearItems()
        productSearchRepository.invalidatePagingSource()
    }

    fun emitPageReset() {
        // Emits FilterClick from a coroutine, for the same reason as emitPageRequest.
        viewModelScope.launch { events.emit(SearchAction.FilterClick) }
    }

    companion object {
        /**
         * Sent as the user field of product click events.
         */
        const val NAVIGATION_CLICK_TYPE = "product_navigated"
    }
}
