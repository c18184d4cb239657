/*
 * Drives the category filter by asking the view model to load categories and rendering each tree
 * it emits. State changes become either a result count on the apply button or a disabled button
 * with a toast. Node taps go to the view model, and the apply tap sets the search tracking type
 * before opening results. The view is created in onCreateView and must exist before onViewCreated
 * and the listener callbacks use it.
 */
package de.belvevel.lib.presentation.search.categoryfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import categoryfilter.CategoryFilterBaseFragment
import search.categoryfilter.CategoryFilterViewModel
import dagger.hilt.android.AndroidEntryPoint
import de.belvevel.lib.R
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager
import de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator
import app.filter.CategoryFilterResultState
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import app.search.ui.SuggestionHolder
import com.unnamed.b.atv.model.TreeNode as CategoryNode

@AndroidEntryPoint
class SearchCategoryFilterFragment : CategoryFilterBaseFragment(), SearchCategoryFilterView.CategoryViewListener {
    companion object {
        fun create(): SearchCategoryFilterFragment = SearchCategoryFilterFragment()
    }

    @Inject
    lateinit var searchAdobeTrackingManager: SearchAdobeTrackingManager

    @Inject
    lateinit var tracker: SuggestionHolder

    @Inject
    lateinit var searchResultActivityHelper: SearchResultNavigator

    /**
     * Scoped to this fragment, so it outlives configuration changes for as long as the fragment
     * does.
     */
    private val viewModel: CategoryFilterViewModel by viewModels()
    private lateinit var categoryFilterView: SearchCategoryFilterView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // categoryFilterView is assigned in onCreateView, which runs before this method, so the
        // lateinit field is ready here.
        val context = categoryFilterView.context

        viewModel.refreshCategories(context)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // started again from scratch on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own coroutine because collect suspends; collecting both in
                // one coroutine would stall the second.
                launch {
                    viewModel.eventFlow.collect { treeNode ->
                        categoryFilterView.showCategoryTree(treeNode)
                    }
                }

                launch {
                    // Only react when the filter result part of the state changes
                    viewModel.state.distinctUntilChangedBy { it.filterResultState }.collect { state ->
                        when (val resultState = state.filterResultState) {
                            is CategoryFilterResultState.ResultCount -> {
                                // For example, a count of 3 turns the button text into the plural
                                // form for three results and enables the button.
                                categoryFilterView.showResultCount(resultState.count)
                            }

                            is CategoryFilterResultState.Idle -> {
                                // The Idle state is shown as an error, which disables the button
                                // and shows a network message; any other state leaves the view
                                // unchanged.
                                categoryFilterView.showError()
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onApplyClicked() {
        // Returns without tracking or navigating if the fragment is not attached to an activity.
        if (activity == null) return
        searchAdobeTrackingManager.setSearchType(SearchAdobeTrackingManager.SearchType.FILTER.searchType)
        searchResultActivityHelper.openResults()
    }

    override fun onCategorySelected(node: CategoryNode) {
        val context = categoryFilterView.context
        viewModel.onCategoryClicked(node, context)
    }

    private fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        categoryFilterView = inflater.inflate(R.layout.search_category_filter, container, false) as SearchCategoryFilterView
        categoryFilterView.setCategoryViewLister(this)
        return categoryFilterView
    }
}
