/*
 * Hosts a review filter screen: it inflates a SearchReviewFilterView, registers itself as the
 * view's apply listener and feeds it from ReviewFilterViewModel state. Once the view exists, saved
 * filters are restored and two coroutines collect the state while the view is at least STARTED.
 * One builds a list adapter from the filter model, the other shows the result count or a
 * no-results message. Applying records the filter search type and opens the results.
 */
package de.belvevel.lib.presentation.search.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.belvevel.lib.R
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager.SearchType
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager
import de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore
import app.filter.CategoryFilterResultState.Idle
import app.filter.CategoryFilterResultState.ResultCount
import app.search.FilterModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.locale.CountryManager
import reviewfilter.ComponentFragment
import app.search.ui.ScheduleRunner
import app.search.ui.SearchTracking
import app.search.ui.SuggestionHolder
import app.util2.AdvertisingIdProvider

class SearchReviewFilterFragment : ComponentFragment(), SearchReviewFilterView.OnApplyListener {
    @Inject
    lateinit var searchResultViewModel: SearchResultStore

    @Inject
    lateinit var countryManager: CountryManager

    @Inject
    lateinit var searchNavigator: ScheduleRunner

    @Inject
    lateinit var searchResultDelegate: SearchParamManager

    @Inject
    lateinit var searchAdobeTrackingManager: SearchAdobeTrackingManager

    @Inject
    lateinit var reviewFilterManager: SuggestionHolder

    @Inject
    lateinit var filterStore: SearchTracking

    @Inject
    lateinit var searchResultActivityHelper: SearchResultNavigator

    @Inject
    lateinit var dispatcherProvider: AdvertisingIdProvider

    /**
     * Assigned only in inflateFilterView, so touching it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchReviewFilterView: SearchReviewFilterView

    /**
     * Scoped to this fragment, so the same instance survives configuration changes.
     */
    private val viewModel by viewModels<ReviewFilterViewModel>()

    private fun inflateFilterView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // The layout root must be a SearchReviewFilterView or the cast throws; attachToRoot is
        // false because the fragment manager adds the returned view itself.
        searchReviewFilterView = inflater
            .inflate(R.layout.view_search_review_filter, container, false) as SearchReviewFilterView

        searchReviewFilterView.setDynamicFilterViewLister(this)

        return searchReviewFilterView
    }

    private fun bindFilter(filter: FilterModel?) {
        // A null filter yields no adapter, so the list keeps whatever it showed before.
        val adapter = filter?.let {
            SearchReviewFilterAdapter(
                filter = it,
                listener = viewModel
            )
        }
        adapter?.let(searchReviewFilterView::setupRecyclerView)
    }

    private fun bindResultCount(count: Int) {
        // Zero gets the no-results message instead of a count, e.g. 3 shows a count of 3 but 0
        // shows the error.
        if (count == 0) searchReviewFilterView.showNoResultsError() else searchReviewFilterView.showResultCount(count)

    }

    override fun onApply() {
        // Activity is null once the fragment is detached; then neither tracking nor navigation
        // runs.
        if (activity != null) {
            searchAdobeTrackingManager.setSearchType(SearchType.FILTER.searchType)

            searchResultActivityHelper.openResults()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflateFilterView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the collectors below are launched.
        viewModel.restoreFilters()
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view falls below STARTED and relaunched when
            // it returns, and they never outlive the view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each passing emission builds a fresh adapter with the view model as item
                    // listener.
                    viewModel.state.filter { it.showFilterList }.collect { state ->
                        if (state.showFilterList) {
                            bindFilter(state.filter)
                        }
                    }
                }

                launch {
                    // Idle also shows the no-results message; any other result state leaves the
                    // view unchanged.
                    viewModel.state.collect { state ->
                        if (state.filterResultState is ResultCount) {
                            //show result count here
                            bindResultCount(count = state.filterResultState.count)
                        } else if (state.filterResultState is Idle) {
                            //display "no result" view
                            searchReviewFilterView.showNoResultsError()
                        }
                    }

                }

            }
        }

    }

    companion object {
        fun newInstance() = SearchReviewFilterFragment()
    }
}
