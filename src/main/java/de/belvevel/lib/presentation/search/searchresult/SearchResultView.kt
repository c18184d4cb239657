/*
 * Drives a search results screen: a header with the result count, sort label and applied-filter
 * badge; a RecyclerView that switches between grid and list layouts; and footer panels for
 * searching, error and empty states. The host injects the lateinit collaborators before inflation
 * finishes, then calls setViewModel, setSearchResultsImpressionTracker and applyAdapters. After
 * that, onClick sends toggle, filter and empty-area taps to the view model and reuses the cached
 * adapters. Each layout manager is built through LayoutManagerProxy with whatever tracker is
 * stored at that moment, so a tracker set later does not reach managers already built.
 */
package de.belvevel.lib.presentation.search.searchresult

import de.belvevel.R
import app.analytics.Analytics
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView.Adapter
import ixnobex.IxnobexToggle
import androidx.core.content.ContextCompat
import coroutines.DispatcherProvider
import coroutines.ImpressionScopeFactory
import app.binding.SearchResultBinding
import de.belvevel.lib.model.SortOrderConstants
import de.belvevel.lib.presentation.search.searchresult.SearchResultsImpressionTracker.LayoutManagerProxy
import app.dialogs.DisplayUtils
import app.petprofile.PetProfileProvider
import app.search.SearchResultModel as SearchResponse
import itemdecoration.SpacingItemDecoration
import app.search.ui.ToggleState

/**
 * Shows the state chosen by whoever calls the show methods. It keeps only the adapters, the
 * tracker and a page counter of its own.
 */
class SearchResultView(
    context: Context, attrs: AttributeSet
) : SearchResultBaseView(context, attrs), View.OnClickListener {

    /**
     * Assigned only through setViewModel, and must be set before any tap on the layout toggles,
     * the filter area or the empty area reaches onClick.
     */
    private lateinit var viewModel: SearchResultViewModel
    private lateinit var binding: SearchResultBinding

    /**
     * Both adapters stay null until applyAdapters runs, so taps on the layout toggles before that
     * do nothing.
     */
    private var searchResultListAdapter: Adapter<*>? = null
    private var searchResultGridAdapter: Adapter<*>? = null

    /**
     * Set back to 0 for every new response in showSearchResponse.
     */
    private var currentPage = 0

    private var searchResultsImpressionTracker: SearchResultsImpressionTracker? = null

    lateinit var ixnobexFeatureToggle: IxnobexToggle

    lateinit var ixnobexFilterState: ToggleState

    /**
     * Read for the sort label in the header and for the quoted query in the empty-state title.
     */
    lateinit var searchParamManager: SearchParamManager

    /**
     * Decides whether the empty state shows the cat or the dog illustration.
     */
    lateinit var petProfileProvider: PetProfileProvider

    /**
     * Gives the last adapter position the full row width and every other position one column. With
     * 3 columns and 10 items, position 9 returns 3 and positions 0 to 8 return 1. The manager must
     * be non-null, and the only call site passes the grid manager itself.
     */
    private class GridSpanSizeLookup(
        private val adapter: Adapter<*>, private val layoutManager: GridLayoutManager?
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val spanCount: Int =
                if (position == adapter.itemCount - 1) layoutManager!!.spanCount else 1

            return spanCount
        }
    }

    private fun showGridLayout(adapter: Adapter<*>) {
        binding.footerBinding.container.visibility = View.GONE

        with(binding.resultsList) {
            // A new manager is built on every switch, with its column count read from resources
            // each time.
            layoutManager = LayoutManagerProxy.gridLayoutManager(
                searchResultsImpressionTracker, context, resources.getInteger(
                    R.integer.catalog_grid_columns
                )
            ).apply {
                spanSizeLookup = GridSpanSizeLookup(
                    adapter, this
                )
            }
            this.adapter = adapter

        }
        // The arrow and grid icons swap their selected drawables and states, so the active layout
        // stays highlighted.
        binding.arrowImage.setImageResource(R.drawable.icon_arrow)
        binding.iconImage.setImageResource(R.drawable.icon_grid_selected)
        binding.arrowImage.isSelected = false
        binding.iconImage.isSelected = true
    }

    private fun showListLayout(adapter: Adapter<*>) {
        binding.footerBinding.container.visibility = View.GONE

        with(binding.resultsList) {
            layoutManager =
                LayoutManagerProxy.linearLayoutManager(searchResultsImpressionTracker, context)
            this.adapter = adapter
        }

        // This mirrors the grid case: the arrow is marked selected and the grid icon is cleared.
        binding.arrowImage.setImageResource(R.drawable.icon_arrow_selected)
        binding.iconImage.setImageResource(R.drawable.icon_grid)
        binding.iconImage.isSelected = false
        binding.arrowImage.isSelected = true
    }

    private fun setupHeaderAndFooterView(searchResponse: SearchResponse?) {
        binding.appBarLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE

        searchResponse?.pagination?.let { pagination ->
            val totalProductsCount = pagination.resultCount
            // Runs only when the response has pagination. Otherwise the summary keeps its earlier
            // text.
            binding.summaryText.text = resources.getQuantityString(
                R.plurals.search_result_summary_text, totalProductsCount, totalProductsCount
            )
        }
        binding.noResultsText.setText(SortOrderConstants.getSelectedSortResource(context, searchParamManager.sort))

        // d-pad key handling
        binding.filterLayout.setOnClickListener(this)
        // Consumes only key-down presses of d-pad right (focus moves to the content) and d-pad
        // down (focus moves to the list). Key-up events and all other keys return false and get
        // default handling.
        binding.appBarLayout.setOnKeyListener { _, keyCode, event ->
            when {
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    binding.contentLayout.requestFocus()
                    true
                }

                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN -> {
                    binding.resultsList.requestFocus()
                    true
                }

                else -> false
            }
        }

        // Any number of applied categories adds just 1 to the badge. Each applied value inside an
        // applied filter group adds 1 more. For example, 2 applied categories plus one applied
        // group with 3 applied values gives 4. Values whose applied flag is null are not counted,
        // and neither are groups that are not applied.
        val selectedCategoryItems = searchResponse?.categories?.filter { it.applied } ?: emptyList()
        var totalSelectedItem = if (selectedCategoryItems.isNotEmpty()) 1 else 0

        searchResponse?.filters?.filter { it.applied }?.forEach { filterGroup ->
            filterGroup.values?.filter { it.applied == true }?.run {
                totalSelectedItem += this.size
            }
        }

        // The badge is hidden when the count is 0, so it never shows "0".
        binding.labelText.apply {
            if (totalSelectedItem > 0) {
                visibility = View.VISIBLE
                text = totalSelectedItem.toString()
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Binding must happen before anything else here, since every other method reads binding.
        binding = SearchResultBinding.bind(this)

        with(binding) {
            iconImage.setOnClickListener(this@SearchResultView)
            arrowImage.setOnClickListener(this@SearchResultView)
            emptyLayout.setOnClickListener(this@SearchResultView)

            resultsList.addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimension(R.dimen.padding_16).toInt()
                )
            )
            // ixnobexFeatureToggle and ixnobexFilterState are lateinit and are read
            // here, so both must be assigned before inflation finishes.
            chipBinding.ixnobexContainer.visibility =
                if (ixnobexFeatureToggle.isIxnobexEnabled()) VISIBLE else GONE
            // Any change of the switch, whether from the user or from setAboState, is passed on to
            // ixnobexFilterState.
            chipBinding.ixnobexSwitch.setOnCheckedChangeListener { _, isChecked ->
                ixnobexFilterState.setEnabled(isChecked)
            }
        }
    }

    /**
     * Switches between the empty illustration and the result content. The footer is always hidden
     * here.
     */
    fun setEmptyStateVisible(isVisible: Boolean) {

        with(binding) {
            with(footerBinding) {
                container.visibility = View.GONE
            }

            with(emptyStateView) {
                this.visibility = if (isVisible) View.VISIBLE else View.GONE
                binding.divider.visibility = if (isVisible) View.VISIBLE else View.GONE
            }

            coordinatorLayout.visibility = if (isVisible) View.GONE else View.VISIBLE
            // The list uses INVISIBLE rather than GONE, so it keeps its layout space while hidden.
            resultsList.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
            contentLayout.visibility = if (isVisible) View.GONE else View.VISIBLE

            emptyStateView.setDrawable(
                ContextCompat.getDrawable(
                    context, if (petProfileProvider.isCatOnly()) {
                        R.drawable.product_category_cat
                    } else {
                        R.drawable.product_category_dog
                    }
                )
            )
            // The current query is wrapped in literal double quotes before it goes into the title
            // string.
            emptyStateView.setTitleText(resources.getString(R.string.search_result_empty_message, "\"" + searchParamManager.query + "\""))
        }
    }

    fun scrollToPosition(position: Int) {
        binding.resultsList.scrollToPosition(position)
    }

    /**
     * The header must be filled before setEmptyStateVisible(false) runs, because that call is what
     * makes the content layout visible again.
     */
    fun showSearchResponse(response: SearchResponse) {
        currentPage = 0

        binding.resultsList.visibility = VISIBLE

        setupHeaderAndFooterView(response)

        //set the impression tracking id
        searchResultsImpressionTracker?.resetForResults(response.requestId.orEmpty())
        setEmptyStateVisible(false)
    }

    /**
     * The retry button shown here runs whatever action was last given to setRetry.
     */
    fun showErrorState() {
        with(binding) {
            with(footerBinding) {
                container.visibility = View.VISIBLE
                ctaButton.visibility = View.VISIBLE
                titleText.text = resources.getString(R.string.error_retry_title)
                subtitleText.text = resources.getString(R.string.error_retry_message)
            }

            resultsList.visibility = View.INVISIBLE
            appBarLayout.visibility = View.GONE
            contentLayout.visibility = View.GONE
        }
    }

    /**
     * Each call replaces the earlier listener, so only the latest action runs.
     */
    fun setRetry(action: () -> Unit) {
        with(binding.footerBinding.ctaButton) {
            setOnClickListener {
                action.invoke()
            }
        }
    }

    fun setProgressVisible(visible: Boolean) {
        with(binding.progressBar) {
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only an active grid manager gets the new column count. When the list layout is active, the
     * safe cast yields null and nothing changes.
     */
    fun updateGridSpanCount() {
        (binding.resultsList.layoutManager as? GridLayoutManager)?.spanCount =
            resources.getInteger(R.integer.catalog_grid_columns)
    }

    /**
     * The adapters are cached so that later toggle taps can switch layouts without being handed
     * them again.
     */
    fun applyAdapters(
        isBigFontInPhoneDevice: Boolean,
        isGridViewActive: Boolean,
        searchResultGridAdapter: Adapter<*>,
        searchResultListAdapter: Adapter<*>
    ) {
        this.searchResultGridAdapter = searchResultGridAdapter
        this.searchResultListAdapter = searchResultListAdapter
        // Big-font phone mode overrides the stored grid preference. Nothing in this class makes
        // the hidden toggle icons visible again.
        if (isBigFontInPhoneDevice) {
            //in case of big font in phone view, remove list and grid icon click
            binding.iconImage.visibility = View.GONE
            binding.arrowImage.visibility = View.GONE
            //force to show list view in big font mode
            showListLayout(searchResultListAdapter)
        } else if (isGridViewActive) {
            showGridLayout(searchResultGridAdapter)
        } else {
            showListLayout(searchResultListAdapter)
        }
    }

    /**
     * Hides the results and shows the footer with the query in its title. The subtitle is cleared
     * and the retry button is hidden.
     */
    fun showSearching(query: String) {
        with(binding) {
            with(footerBinding) {
                container.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                titleText.text = resources.getString(R.string.search_result_searching, query)
                subtitleText.text = ""
                ctaButton.visibility = View.GONE
            }

            coordinatorLayout.visibility = View.GONE
            resultsList.visibility = View.INVISIBLE
            contentLayout.visibility = View.GONE
        }
    }

    /**
     * A null view, or a view not listed here, matches no branch and is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.iconImage.id -> {
                searchResultGridAdapter?.let {
                    // The chosen layout is saved in the view model and logged to analytics before
                    // the view switches.
                    viewModel.setGridView(true)
                    Analytics.trackAction("app.search_result.click: grid_view", null)
                    showGridLayout(it)
                }
            }

            binding.arrowImage.id -> {
                searchResultListAdapter?.let {
                    viewModel.setGridView(false)
                    Analytics.trackAction("app.search_result.click: list_view", null)
                    showListLayout(it)
                }
            }

            binding.filterLayout.id -> {
                // A tap on the filter area asks the view model to reset paging.
                viewModel.emitPageReset()
            }

            binding.emptyLayout.id -> {
                // A tap on the empty area asks the view model to request a page.
                viewModel.emitPageRequest()
            }
        }
    }

    fun setIxnobexSwitchVisibility(hasIxnobexSupportedProducts: Boolean) {
        with(binding) {
            chipBinding.ixnobexContainer.visibility =
                if (ixnobexFeatureToggle.isIxnobexEnabled() && hasIxnobexSupportedProducts) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            chipBinding.ixnobexView.applyLogoStyle(iconSize = DisplayUtils.dpToPx(18))
        }
    }

    fun setAboState(isChecked: Boolean) {
        // Setting the checked state fires the switch listener when the value changes, which
        // updates ixnobexFilterState too.
        binding.chipBinding.ixnobexSwitch.isChecked = isChecked
    }

    fun setSearchResultsImpressionTracker(impressionTracker: SearchResultsImpressionTracker) {
        with(binding.resultsList) {
            // The tracker is bound to the list with a fresh scope on the main dispatcher. It is
            // stored so that layout managers built later can use it.
            impressionTracker.bindRecyclerView(
                this, ImpressionScopeFactory.create(DispatcherProvider.main())
            )
            searchResultsImpressionTracker = impressionTracker
        }
    }

    fun setViewModel(searchResultViewModel: SearchResultViewModel) {
        this.viewModel = searchResultViewModel
    }
}
