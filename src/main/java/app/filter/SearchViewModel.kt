/*
 * Backs a search filter screen by exposing FilterState through a StateFlow and one-shot
 * FilterEvents through a shared flow. Each user action first updates search parameters or
 * tracking, then asks ProductSearchRepository for a filtered first page and collects the result
 * flow. On success the response is mapped, stored in SearchResultStore and read back by
 * applyResponse, which derives the filter list, the applied category names and the result count
 * into state. On failure only the result state returns to Idle. Search tracking events are built
 * on demand from the current country, the advertising id, the search parameters and the tracking
 * manager.
 */
package app.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.product.ProductCatalogMapper
import app.search.CategoryModel
import app.search.ui.ScheduleRunner
import app.search.ui.SearchTracking
import app.search2.ProductSearchRepository
import app.locale.CountryManager
import app.util2.AdvertisingIdProvider
import apiresult.fold
import de.belvevel.lib.api.model.hopps.SearchEvent
import de.belvevel.lib.api.model.hopps.SearchEventBody
import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.analytics.Analytics
import app.filter.CategoryFilterResultState

/**
 * The state can be rebuilt from the shared SearchResultStore through applyResponse without a new
 * request.
 */
class SearchViewModel(
    private val searchResultResponseManager: SearchResultStore,
    private val countryManager: CountryManager,
    private val searchEventTracker: ScheduleRunner,
    private val searchParamManager: SearchParamManager,
    private val searchAdobeTrackingManager: SearchAdobeTrackingManager,
    private val searchTrackingManager: SearchTracking,
    private val systemUtil: AdvertisingIdProvider,
    private val productSearchRepository: ProductSearchRepository,
) : ViewModel() {

    /**
     * Holds the applied top-level categories of the latest result and is replaced whenever
     * applyResponse sees a non-null category list.
     */
    private var selectedFilters: List<CategoryModel>? = null

    /**
     * Written only inside this class through update and copy, so each change keeps the fields it
     * does not touch.
     */
    private val mutableState = MutableStateFlow(FilterState())

    val state: StateFlow<FilterState> = mutableState.asStateFlow()

    // Event System (for side effects)
    private val uiEvents = MutableSharedFlow<FilterEvent>(replay = 0)

    /**
     * Backed by a flow without replay, so a new collector (for example after the screen is
     * recreated) only receives events emitted after it subscribes.
     */
    val eventFlow: Flow<FilterEvent> = uiEvents

    /**
     * These four builders differ only in the event type string passed to buildSearchEvent.
     */
    private fun buildClearAllEvent(): SearchEventBody =
        buildSearchEvent("facet_removed_all")

    private fun buildCategoryDeselectedEvent(): SearchEventBody =
        buildSearchEvent("category_deselected")

    private fun buildFacetAppliedEvent(): SearchEventBody =
        buildSearchEvent("facet_applied")

    private fun buildFacetRemovedEvent(): SearchEventBody =
        buildSearchEvent("facet_removed")

    /**
     * Country, advertising id, query, sort and tracking-manager values are read when the builder
     * runs, so the event reflects the state at that moment. page_type is always "search_filter"
     * and layout is always empty.
     */
    private fun buildSearchEvent(type: String): SearchEventBody {
        val country = countryManager.getCurrentCountry()

        return SearchEventBody(
            event = SearchEvent(
                language = country.language,
                site = country.domain,
                site_id = country.siteId,
                uid = systemUtil.advertisingId,
                article_id = searchTrackingManager.toLongIdOrNull(0L),
                variant_id = searchTrackingManager.toLongValueOrNull(0L),
                page_type = "search_filter",
                page_id = searchTrackingManager.searchSessionId,
                layout = "",
                ct = searchTrackingManager.searchQueryOrNull(),
                i = searchTrackingManager.toOneBasedPosition(-1),
                item_category = null,
                psid = null,
                q = searchParamManager.query,
                t = searchTrackingManager.normalizeText(null),
                trigger = searchAdobeTrackingManager.searchType2,
                type = type,
                facets = searchTrackingManager.buildTrackingFilters(),
                applied_facet = searchTrackingManager.primaryFilter,
                removed_facet = searchTrackingManager.secondaryFilter,
                sort = searchParamManager.sort
            )
        )
    }

    /**
     * The result must be stored before applyResponse runs, because applyResponse reads it back
     * from the store. The Adobe action is sent only after the state has been updated.
     */
    private fun handleResponse(responseObject: ProductCatalogResponse) {

        val result =
            ProductCatalogMapper.mapResponse(responseObject)

        searchResultResponseManager.selectedResult = result

        applyResponse()

        Analytics.trackAction(
            "app.search: performed",
            searchAdobeTrackingManager.buildSortingTrackingData()
        )
    }

    // Collects the names of the deepest applied categories below the given one.
    private fun flattenFacetNames(model: CategoryModel): List<String> {

        val result = mutableListOf<String>()

        val child = model.child
        // Comparing with true turns a null child list into false, so a category without children
        // counts as a leaf.
        val hasAppliedChild =
            child?.any { it.applied == true } == true

        if (!hasAppliedChild) {

            // Example: A is applied and has an applied child B and an unapplied child C. If B has
            // no applied children, the result is only B's shortPathLocalized, and A's own name is
            // left out.
            result += model.shortPathLocalized

        } else {

            // The child list is non-null on this branch, and orEmpty only satisfies the nullable
            // type.
            val appliedChildren =
                model.child.orEmpty().filter { it.applied }

            appliedChildren.forEach { childModel ->
                result += flattenFacetNames(childModel)
            }
        }

        return result
    }

    /**
     * Only filterResultState is reset; filterList and category keep their values from the last
     * successful response.
     */
    private fun resetState() {

        mutableState.update {
            it.copy(
                filterResultState =
                    CategoryFilterResultState.Idle
            )
        }
    }
    /**
     * This is the single success path shared by the search methods in this class.
     */
    private fun processResponse(responseObject: ProductCatalogResponse) {
        handleResponse(responseObject)
    }

    /**
     * With no stored result, it returns and leaves state untouched. Each section updates only when
     * its part of the result is non-null, so a null filters or categories list keeps the previous
     * values.
     */
    fun applyResponse() {

        val result =
            searchResultResponseManager.selectedResult ?: return

        result.filters?.let { filters ->

            mutableState.update {
                it.copy(filterList = filters)
            }
        }

        result.categories?.let { rawCategories ->

            val appliedCategories =
                rawCategories.filter { it.applied }

            selectedFilters = appliedCategories

            // An empty applied list sets category to null rather than to an empty list.
            if (appliedCategories.isNotEmpty()) {

                // The names from all applied top-level categories are collected in order.
                val names = appliedCategories.flatMap { flattenFacetNames(it) }

                mutableState.update { state ->
                    state.copy(
                        category = names
                    )
                }

            } else {

                mutableState.update {
                    it.copy(category = null)
                }
            }
        }

        // When pagination is missing, the count becomes ResultCount(0) rather than Idle, so the
        // screen still shows a count.
        result.pagination?.let { pagination ->

            val count = pagination.resultCount

            mutableState.update {
                it.copy(
                    filterResultState =
                        CategoryFilterResultState.ResultCount(count)
                )
            }

        } ?: mutableState.update {
            it.copy(
                filterResultState =
                    CategoryFilterResultState.ResultCount(0)
            )
        }
    }

    /**
     * With no replay, an emit that happens while nothing is collecting is lost.
     */
    fun emitRefreshEvent() {
        viewModelScope.launch {
            uiEvents.emit(FilterEvent.ShowResultButtonClick)
        }
    }

    /**
     * Clears everything: the tracking filter is reset, the clear-all event is tracked, and the
     * search params are cleared before the first page is requested.
     */
    fun loadProducts(
    ) {

        searchTrackingManager.updateSecondaryFilter(null)

        searchTrackingManager.trackEvent(
            tracker = searchEventTracker,
            createHoppsEvent = { buildClearAllEvent() }
        )

        searchParamManager.clearFilters()

        viewModelScope.launch {

            // Every value the flow emits is folded, so a flow that emits several results updates
            // the state several times.
            productSearchRepository.searchFiltered(
                query = searchParamManager.query,
                page = 1
            ).collect { result ->

                result.fold(
                    failure = {
                        resetState()
                    },
                    success = { response ->
                        processResponse(response)
                    }
                )
            }
        }
    }

    fun clearCategoryFilter() {

        searchTrackingManager.trackEvent(
            tracker = searchEventTracker,
            createHoppsEvent = { buildCategoryDeselectedEvent() }
        )

        // An empty string is the value used for "no category" in the search params.
        searchParamManager.updateSearchParams(
            category = ""
        )

        viewModelScope.launch {
            productSearchRepository.searchFiltered(
                query = searchParamManager.query,
                page = 1
            ).collect { result ->
                result.fold(
                    failure = {
                        resetState()
                    },
                    success = { response ->
                        processResponse(response)
                    }
                )
            }
        }
    }

    /**
     * Unlike the other actions, tracking here runs only after the search flow has completed.
     */
    fun removeFilter(filterType: String, value: String?) {

        viewModelScope.launch {

            // A null value ends the coroutine before any request or tracking happens.
            val facetValue = value ?: return@launch

            // primary = false marks the secondary facet path. Only the filters, categories and
            // pagination of the mapped result are read by applyResponse, so pageSize 1 is enough
            // for this screen.
            productSearchRepository.updateFilterAndSearch(
                query = searchParamManager.query,
                primary = false,
                key = filterType,
                value = facetValue,
                page = 1,
                pageSize = 1
            ).collect { result ->
                result.fold(
                    failure = {
                        resetState()
                    },
                    success = { response ->
                        processResponse(response)
                    }
                )
            }

            // If the flow never completes, or the scope is cancelled while collecting, this event
            // is not tracked.
            searchTrackingManager.trackEvent(
                tracker = searchEventTracker,
                createHoppsEvent = { buildFacetRemovedEvent() }
            )
        }
    }

    fun applyRangeFilter(
        min: String,
        max: String,
        name: String?
    ) {

        // A null name returns before anything is launched.
        val facetName = name ?: return

        viewModelScope.launch {

            // The range is sent as a single "min;max" value; for example, min "10" and max "50"
            // becomes "10;50".
            productSearchRepository.updateFilterAndSearch(
                query = searchParamManager.query,
                primary = true,
                key = facetName,
                value = "$min;$max",
                page = 1,
                pageSize = 1
            ).collect { result ->
                result.fold(
                    failure = {
                        resetState()
                    },
                    success = { response ->
                        processResponse(response)
                    }
                )
            }

            // The applied event is tracked only after the search flow has completed, even when the
            // search failed.
            searchTrackingManager.trackEvent(
                tracker = searchEventTracker,
                createHoppsEvent = { buildFacetAppliedEvent() }
            )
        }

    }
}
