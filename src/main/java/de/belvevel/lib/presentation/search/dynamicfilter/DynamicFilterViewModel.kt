/*
 * Holds the state of a dynamic filter screen: which filter is shown and a preview of how many
 * results the current selection would give. syncFromSharedState loads the pending filter from
 * SearchDynamicFilterActivity's companion and the count from the SearchResultStore's saved result
 * into the state flow. When the filter adapter reports a toggle, onFilterChecked marks the value
 * and runs a one-item search through the repository. It then writes the count and the mapped
 * response, or resets the state to Idle if the search fails. After the search finishes, it sends a
 * Hopps tracking event. The UI reads everything through uiState.
 */
package de.belvevel.lib.presentation.search.dynamicfilter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apiresult.fold
import app.locale.CountryManager
import app.product.ProductCatalogMapper
import app.search.filter.DynamicFilterState
import app.search.filter.DynamicFilterValuePresentation
import app.search.ui.ScheduleRunner
import app.search.ui.SearchTracking
import app.search2.ProductSearchRepository
import app.util2.AdvertisingIdProvider
import de.belvevel.lib.api.model.hopps.SearchEvent
import de.belvevel.lib.api.model.hopps.SearchEventBody
import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.filter.CategoryFilterResultState

class DynamicFilterViewModel(
    private val searchResultResponseManager: SearchResultStore,
    private val countryManager: CountryManager,
    private val searchEventTracker: ScheduleRunner,
    private val searchParamManager: SearchParamManager,
    private val searchAdobeTrackingManager: SearchAdobeTrackingManager,
    private val searchTrackingManager: SearchTracking,
    private val systemUtil: AdvertisingIdProvider,
    private val productSearchRepository: ProductSearchRepository,
) : ViewModel(), SearchFilterAdapter.OnFilterCheckedListener {

    /**
     * Only this class writes the state; each update copies the current state, so fields that are
     * not named in the copy keep their values.
     */
    private val mutableState = MutableStateFlow(DynamicFilterState())
    val uiState = mutableState.asStateFlow()

    /**
     * Holds the most recently launched search so the next toggle can cancel it. It is never
     * cleared, and cancelling a search that has already finished does nothing.
     */
    private var searchJob: Job? = null

    /**
     * Builds the SearchEventBody for the Hopps tracking event.
     * @param isChecked true if the value was selected, false if deselected.
     * @param display The display text of the selected filter value.
     */
    private fun buildEventBody(isChecked: Boolean, display: String): SearchEventBody {
        // Only type depends on the toggle ("facet_applied" when selected, "facet_removed"
        // otherwise); belvevel_choice is always false and item_category and psid are always null.
        return SearchEventBody(
            SearchEvent(
                language = countryManager.getCurrentCountry().language,
                site = countryManager.getCurrentCountry().domain,
                site_id = countryManager.getCurrentCountry().siteId,
                uid = systemUtil.advertisingId,
                article_id = searchTrackingManager.toLongIdOrNull(0L),
                variant_id = searchTrackingManager.toLongValueOrNull(0L),
                page_type = "dynamic_filter",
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
                belvevel_choice = false,
                sort = searchParamManager.sort
            )
        )
    }

    /**
     * Ignores toggles until the state holds a filter with a name, because that name is the key
     * sent to the repository; call syncFromSharedState first.
     */
    override fun onFilterChecked(isChecked: Boolean, filter: DynamicFilterValuePresentation) {
        mutableState.value.filter?.name?.let {
            // The value is changed in place before searching, and a failed search does not undo
            // it, so the row keeps the user's checkbox state.
            filter.selected = isChecked
            viewModelScope.launch {
                // Page 1 with size 1 is requested because the count comes from pagination rather
                // than from the listed products. A newer toggle stops the collection of the older search.
                searchJob?.cancel()
                // The search runs in a child job so a later toggle can cancel just the search;
                // cancelling a child does not cancel this parent coroutine, so tracking below
                // still runs.
                val job = launch {
                // Every emission of the flow updates the state: a success sets the count and a
                // failure resets it to Idle.
                productSearchRepository.updateFilterAndSearch(
                    query = searchParamManager.query,
                    primary = isChecked,
                    key = it,
                    value = filter.value,
                    page = 1,
                    pageSize = 1
                ).collect { result ->
                    result.fold(
                        success = { response ->
                            updateResultCount(response)
                        },
                        failure = {
                            resetFilterState()
                        },
                    )

                }
                }
                searchJob = job
                // Suspends until the search completes or is cancelled, so the tracking event is
                // always sent after the search and once per toggle.
                job.join()
                searchTrackingManager.trackEvent(searchEventTracker) {
                    // The filter's value, not a localized label, is what ends up normalized in the
                    // event's text field.
                    buildEventBody(isChecked, filter.value)
                }
            }
        }
    }

    /**
     * Drops any earlier count so the UI does not show a number left over from a previous search;
     * the filter and its selections are left as they are.
     */
    private fun resetFilterState() {
        mutableState.update { currentState ->
            currentState.copy(
                searchResultState = CategoryFilterResultState.Idle
            )
        }
    }

    /**
     * Takes the count from pagination, not from the listed products. For example, resultCount 42
     * gives ResultCount(42) and stores the mapped response; a missing pagination or count gives
     * ResultCount(0) and leaves the store unchanged.
     */
    private fun updateResultCount(responseObject: ProductCatalogResponse) {
            val count = responseObject.pagination?.resultCount
            if (count != null) {
                mutableState.update { currentState ->
                    currentState.copy(
                        searchResultState = CategoryFilterResultState.ResultCount(
                            count = count
                        )
                    )
                }
                // Saving the mapped response lets a later syncFromSharedState read the same count
                // back from the store.
                searchResultResponseManager.selectedResult = (
                    ProductCatalogMapper.mapResponse(
                        responseObject
                    )
                )
            } else {
                mutableState.update { currentState ->
                    currentState.copy(
                        searchResultState = CategoryFilterResultState.ResultCount(
                            count = 0
                        )
                    )
                }
            }
    }

    /**
     * Neither shared source is cleared here. When there is no pending filter, the current filter
     * is kept; when there is no saved count, searchResultState is unchanged.
     */
    fun syncFromSharedState() {
        val filter = SearchDynamicFilterActivity.pendingFilter
        if (filter != null) {
            mutableState.update { it.copy(filter = filter, showFilterList = true) }
        }
        val count = searchResultResponseManager.selectedResult?.pagination?.resultCount
        if (count != null) {
            mutableState.update {
                it.copy(
                    searchResultState = CategoryFilterResultState.ResultCount(
                        count = count
                    )
                )
            }
        }
    }
}
