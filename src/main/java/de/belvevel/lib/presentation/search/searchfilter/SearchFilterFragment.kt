/*
 * Inflates a SearchFilterView, gives it the SearchViewModel, and while the view is at least
 * STARTED collects four streams: the filter list (split into general and price filters, each given
 * a fresh adapter), the result state shown as a badge, the selected categories, and one-shot
 * events. Filter taps open separate filter activities, and a show-results event sets the tracking
 * search type and opens the results through the navigator. applyResponse runs in onViewCreated and
 * again in every onResume.
 */
package de.belvevel.lib.presentation.search.searchfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import de.belvevel.lib.R
import de.belvevel.lib.presentation.search.categoryfilter.SearchCategoryFilterActivity
import de.belvevel.lib.presentation.search.dynamicfilter.SearchDynamicFilterActivity
import de.belvevel.lib.presentation.search.reviews.SearchReviewFilterActivity
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager
import de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore
import app.filter.FilterEvent
import app.filter.PriceRangeAdapter
import app.filter.SearchFilterHiltFragment
import app.filter.SearchViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import app.filter.CategoryFilterResultState
import app.search.FilterModel

/**
 * Filter screen fragment: shows the selectable filters, the price range filters,
 * the selected categories and the result count from [SearchViewModel].
 */
@AndroidEntryPoint
class SearchFilterFragment :
    SearchFilterHiltFragment(),
    SearchFilterAdapter.SelectedFilterListener,
    SearchFilterView.FilterClickListener {

    companion object {
        fun create(): SearchFilterFragment {
            return SearchFilterFragment()
        }
    }

    private lateinit var searchFilterView: SearchFilterView
    private val viewModel: SearchViewModel by viewModels()

    @Inject
    lateinit var searchAdobeTrackingManager: SearchAdobeTrackingManager

    @Inject
    lateinit var searchResultResponseManager: SearchResultStore

    @Inject
    lateinit var searchResultActivityHelper: SearchResultNavigator

    private fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The layout root must be a SearchFilterView or this cast throws; searchFilterView is
        // lateinit and set only here, so every method that touches it must run after onCreateView.
        searchFilterView = inflater.inflate(R.layout.facetview_layout, container, false) as SearchFilterView
        searchFilterView.setHoppsFilterViewClickListener(this)
        searchFilterView.setViewModel(viewModel)

        return searchFilterView
    }

    /**
     * A count of zero shows the no-results state rather than a badge reading 0.
     */
    private fun updateBadge(count: Int) {
        if(count == 0){
            searchFilterView.showNoResults()
        } else {
            searchFilterView.showResultCount(count)
        }
    }

    override fun onFilterClick() {
        // The category filter opens only when the store holds a selected result and the fragment
        // is attached to an activity; otherwise the tap does nothing.
        if (searchResultResponseManager.selectedResult != null) {
            activity?.let { SearchCategoryFilterActivity.start(it) }
        }
    }

    fun resetFilters() {
        // Marks the search type as FILTER for tracking, then opens the results; nothing happens
        // while detached.
        if (activity != null) {
            searchAdobeTrackingManager.setSearchType(SearchAdobeTrackingManager.SearchType.FILTER.searchType)
            searchResultActivityHelper.openResults()
        }
    }

    override fun onFilterRemoved(filter: FilterModel) {
        activity?.let {
            // A filter named "rating" opens the review filter screen; every other name opens the
            // dynamic filter screen with that filter.
            if (filter.name == "rating") {
                SearchReviewFilterActivity.start(it, filter)
            } else {
                SearchDynamicFilterActivity.start(it, filter)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createView(inflater, container)

    override fun onResume() {
        super.onResume()
        viewModel.applyResponse()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On first display this call and the one in onResume both run.
        viewModel.applyResponse()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled below STARTED and relaunched on return, so each
            // distinctUntilChangedBy compares values only within one started period.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Re-renders only when filterList changes; a null list is treated as empty.
                    viewModel.state.distinctUntilChangedBy { it.filterList }.collect { state ->
                        val filterList = state.filterList.orEmpty()
                        // Price filters are shown by the price range adapter, not in the filter list
                        val filterFacets = filterList.filter {
                            // "ixnobex_eligible" is left out of both this list and the price
                            // list, so it is never shown.
                            it.name != "current_price" &&
                                it.name != "price_per_kg" &&
                                it.name != "ixnobex_eligible"
                        }
                        // A new adapter replaces the old one on each change; removals go to
                        // viewModel.removeFilter.
                        searchFilterView.setCategoryAdapter(
                            SearchFilterAdapter(filterFacets, this@SearchFilterFragment, viewModel::removeFilter)
                        )
                        // For names [brand, current_price, price_per_kg], the list above holds
                        // brand and this one holds current_price and price_per_kg.
                        val priceFilters = filterList.filter {
                            it.name == "current_price" ||
                                it.name == "price_per_kg"
                        }
                        // Range changes from the price adapter go to viewModel.applyRangeFilter.
                        searchFilterView.setPriceAdapter(
                            PriceRangeAdapter(priceFilters, viewModel::applyRangeFilter)
                        )
                    }
                }

                launch {
                    // Both ResultCount with 0 and Idle end in the no-results state; any other
                    // result state leaves the badge as it is.
                    viewModel.state.distinctUntilChangedBy { it.filterResultState }.collect { state ->
                        when (val resultState = state.filterResultState) {
                            is CategoryFilterResultState.ResultCount -> {
                                updateBadge(resultState.count)
                            }
                            is CategoryFilterResultState.Idle -> {
                                searchFilterView.showNoResults()
                            }
                            else -> {}
                        }
                    }
                }

                launch {
                    // Each category is shown in list order; a null list shows nothing, and nothing
                    // here clears categories shown earlier.
                    viewModel.state.distinctUntilChangedBy { it.category }.collect { state ->
                        state.category?.forEach { category ->
                            searchFilterView.showSelectedCategory(category)
                        }
                    }
                }

                launch {
                    // Events are not deduplicated, so each ShowResultButtonClick calls
                    // resetFilters once.
                    viewModel.eventFlow.collect { event ->
                        when (event) {
                            is FilterEvent.ShowResultButtonClick -> resetFilters()
                        }
                    }
                }
            }
        }
    }
}
