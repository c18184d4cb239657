/*
 * Keeps the review filter screen's state in a StateFlow and reruns the product search whenever a
 * filter value is toggled. A toggle cancels the previous search job and starts a new one. Its
 * results come back through ReviewFilterCollector into onSearchStarted or onProductsLoaded, and
 * once that job ends a search tracking event is sent. restoreFilters seeds the state from
 * SearchReviewFilterActivity.pendingFilter and the stored selected result. Successful responses
 * write the mapped result back to SearchResultStore.selectedResult, so the screen reads and
 * replaces the same shared result.
 */
package de.belvevel.lib.presentation.search.reviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filter.CategoryFilterResultState
import app.locale.CountryManager
import app.product.ProductCatalogMapper
import app.search.ui.ScheduleRunner
import app.search.ui.SearchTracking
import app.search2.ProductSearchRepository
import app.util2.AdvertisingIdProvider
import de.belvevel.lib.api.model.hopps.SearchEvent
import de.belvevel.lib.api.model.hopps.SearchEventBody
import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse
import de.belvevel.lib.api.model.pdp.detailv2.Value
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import reviewfilter.ReviewFilterState

class ReviewFilterViewModel(
    private val searchResultResponseManager: SearchResultStore,
    private val countryManager: CountryManager,
    private val searchEventTracker: ScheduleRunner,
    private val searchParamManager: SearchParamManager,
    private val searchAdobeTrackingManager: SearchAdobeTrackingManager,
    private val searchTrackingManager: SearchTracking,
    private val productSearchRepository: ProductSearchRepository,
    private val systemUtil: AdvertisingIdProvider
) : ViewModel(), SearchReviewFilterAdapter.OnFilterToggleListener {

    /**
     * Private mutable source of the public state. All updates use update with copy, so fields not
     * named in a call keep their values.
     */
    private val filterState = MutableStateFlow(ReviewFilterState())
    val state: StateFlow<ReviewFilterState> = filterState.asStateFlow()

    /**
     * Holds only the latest search, so the next toggle can cancel it.
     */
    private var searchJob: Job? = null

    override fun onFilterToggled(isChecked: Boolean, filterValue: Value) {
        viewModelScope.launch {
            // If restoreFilters has not yet set a filter with a name, a toggle is ignored: there
            // is no search and no tracking.
            val filterItem = state.value.filter ?: return@launch
            val filterName = filterItem.name ?: return@launch
            // Each toggle restarts at level 1, page 1. Results reach this view model through
            // ReviewFilterCollector. A newer toggle stops the collection of the older search.
            searchJob?.cancel()
            val job = launch {
                productSearchRepository.updateFilterAndSearch(
                query = searchParamManager.query,
                primary = isChecked,
                key = filterName,
                value = filterValue.value,
                page = 1
                ).collect(ReviewFilterCollector(this@ReviewFilterViewModel))
            }
            searchJob = job
            // join returns normally even when a newer toggle cancelled this job. The older
            // toggle's tracking event is therefore still sent, just after its search stops.
            job.join()
            searchTrackingManager.trackEvent(searchEventTracker) {
                buildSearchEvent(
                    isChecked = isChecked,
                    display = filterValue.value
                )
            }
        }
    }

    /**
     * The two steps are independent. With no pending filter, filter and showFilterList stay
     * unchanged. With no stored result count, the earlier filterResultState is kept.
     */
    fun restoreFilters() {
        SearchReviewFilterActivity.pendingFilter?.let { filter ->
            filterState.update { it.copy(filter = filter, showFilterList = true) }
        }
        searchResultResponseManager.selectedResult?.pagination?.resultCount?.let { resultCount ->
            filterState.update {
                // Example: a stored result reporting 42 products shows ResultCount(42) before any
                // toggle happens.
                it.copy(filterResultState = CategoryFilterResultState.ResultCount(resultCount))
            }
        }
    }

    fun onSearchStarted() {
        setLoadingState()
    }

    fun onProductsLoaded(response: ProductCatalogResponse) {
        handleProductCatalogResponse(response)
    }

    private fun setLoadingState() {
        // Idle clears the displayed count. In this code the only caller is the collector's failure
        // path.
        filterState.update { it.copy(filterResultState = CategoryFilterResultState.Idle) }
    }

    /**
     * With pagination, the count is shown and the mapped response replaces the shared selected
     * result. Without pagination, the count shows 0 and selectedResult keeps its old value.
     */
    private fun handleProductCatalogResponse(responseObject: ProductCatalogResponse) {
        responseObject.pagination?.let { pagination ->
            filterState.update {
                it.copy(
                    filterResultState = CategoryFilterResultState.ResultCount(pagination.resultCount)
                )
            }
            searchResultResponseManager.selectedResult = (
                ProductCatalogMapper.mapResponse(responseObject)
            )
        } ?: filterState.update {
            it.copy(filterResultState = CategoryFilterResultState.ResultCount(0))
        }
    }

    /**
     * The event type follows the toggle direction: checking gives facet_applied and unchecking
     * gives facet_removed. The toggled value is passed through normalizeText as t, and the query
     * and sort come from searchParamManager.
     */
    private fun buildSearchEvent(isChecked: Boolean, display: String?): SearchEventBody {
        return SearchEventBody(
            SearchEvent(
                language = countryManager.getCurrentCountry().language,
                site = countryManager.getCurrentCountry().domain,
                site_id = countryManager.getCurrentCountry().siteId,
                uid = systemUtil.advertisingId,
                article_id = searchTrackingManager.toLongIdOrNull(0),
                variant_id = searchTrackingManager.toLongValueOrNull(0),
                page_type = "reviews_filter",
                page_id = searchTrackingManager.searchSessionId,
                layout = "",
                ct = searchTrackingManager.searchQueryOrNull(),
                i = searchTrackingManager.toOneBasedPosition(-1),
                item_category = null,
                psid = null,
                q = searchParamManager.query,
                t = searchTrackingManager.normalizeText(display),
                trigger = searchAdobeTrackingManager.searchType2,
                type = if (isChecked) "facet_applied" else "facet_removed",
                facets = searchTrackingManager.buildTrackingFilters(),
                applied_facet = searchTrackingManager.primaryFilter,
                removed_facet = searchTrackingManager.secondaryFilter,
                sort = searchParamManager.sort
            )
        )
    }
}
