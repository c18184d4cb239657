/*
 * Shows a dynamic search filter screen: it inflates a filter view, fills it from the view model's
 * UI state and reacts when the user applies the filter. On view creation the view model first
 * syncs from shared state. Two coroutines then collect `uiState` while the view is started. One
 * builds the filter list adapter and the other shows either a result count or the error view.
 * Applying records the FILTER search type and then opens the results.
 */
package de.belvevel.lib.presentation.search.dynamicfilter

import de.belvevel.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.search.filter.SearchDynamicFilterHiltFragment
import filters.FilterModel
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager
import de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.filter.CategoryFilterResultState as SearchResultState

class SearchDynamicFilterFragment : SearchDynamicFilterHiltFragment(), SearchDynamicFilterView.OnFilterApplyListener {

    /**
     * Assigned in createFilterView, so any use before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hoppsFilterView: SearchDynamicFilterView

    /**
     * Nothing in this class assigns this or searchAdobeTrackingManager, so both must be set before
     * onApply runs, or lateinit access throws.
     */
    lateinit var searchResultActivityHelper: SearchResultNavigator

    lateinit var searchAdobeTrackingManager: SearchAdobeTrackingManager

    private val viewModel: DynamicFilterViewModel by viewModels()

    private fun createFilterView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The root of the layout must itself be a SearchDynamicFilterView, otherwise this cast
        // throws ClassCastException.
        hoppsFilterView = inflater.inflate(
            R.layout.fragment_filter, container, false
        ) as SearchDynamicFilterView
        hoppsFilterView.setDynamicFilterViewLister(this)
        return hoppsFilterView
    }

    private fun showFilter(filter: FilterModel?) {
        // A null filter leaves the currently shown list untouched.
        filter?.let {
            // The view model is the adapter's listener, so user interaction with filter items goes
            // straight back into it.
            hoppsFilterView.setupResultList(
                SearchFilterAdapter(
                    filter = it,
                    listener = viewModel
                )
            )
        }
    }

    private fun updateFilterCount(count: Int) {
        // A count of zero gets the same error view as the Idle state rather than a result count of
        // 0.
        if (count == 0) {
            hoppsFilterView.showError()
        } else {
            hoppsFilterView.showResultCount(count)
        }
    }

    override fun onApply() {
        // If the fragment has no activity, both tracking and navigation are skipped.
        if (activity != null) {
            searchAdobeTrackingManager.setSearchType(SearchAdobeTrackingManager.SearchType.FILTER.searchType)
            searchResultActivityHelper.openResults()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createFilterView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per view creation, before the collectors start.
        viewModel.syncFromSharedState()
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and are relaunched
            // when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Separate launch blocks so that the collectors
                // are executed in parallel. This means if one of the
                // flows doesn't emit any value the other will not be
                // affected.
                launch {
                    viewModel.uiState
                        .filter { it.showFilterList }
                        .collect {
                            if (it.showFilterList) {
                                showFilter(it.filter)
                            }
                        }
                }
                launch {
                    viewModel.uiState.collect {
                        // Any other result state leaves the view as it was.
                        when (val state = it.searchResultState) {
                            is SearchResultState.ResultCount -> updateFilterCount(state.count)
                            is SearchResultState.Idle -> hoppsFilterView.showError()
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(): SearchDynamicFilterFragment {
            return SearchDynamicFilterFragment()
        }
    }
}
