/*
 * A LinearLayout that shows search results in one RecyclerView, as a grid or a list, and reuses an
 * embedded empty view for loading and server-error messages. The host passes a response and two
 * ConcatAdapters to showResults; the view keeps both adapters so later grid/list button clicks can
 * swap layout managers on their own. Every layout manager is built through the impression
 * tracker's proxy, so a tracker set before showResults reaches it and one set later only reaches
 * later swaps. The binding exists only after onFinishInflate, so every method that touches it
 * needs inflation first.
 */
package de.belvevel.lib.presentation.search.searchresult

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ConcatAdapter
import com.adobe.marketing.mobile.MobileCore
import databinding.HoppsResultViewBinding
import de.belvevel.R
import de.belvevel.lib.api.model.hopps.HoppsResponse
import de.belvevel.lib.model.SortOrderConstants
import decoration.SpaceItemDecoration
import search.SearchState
import tracking.ImpressionTrackingConfig
import tracking.ImpressionTrackingFactory

class HoppsResultView : LinearLayout, View.OnClickListener {
  var listener: HoppsResultViewListener? = null
  private var impressionTracker: SearchResultsImpressionTracker? = null
  private lateinit var binding: HoppsResultViewBinding
  /**
   * Set by saveLayoutState and cleared by restoreLayoutState, so one saved scroll position is
   * applied at most once.
   */
  private var savedLayoutState: Parcelable? = null

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  fun setHoppsResultViewListener(listener: HoppsResultViewListener) {
    this.listener = listener
  }

  /**
   * The mode buttons do nothing until showResults has stored the adapters, because the let blocks
   * skip null adapters.
   */
  override fun onClick(view: View?) {
    when (view?.id) {
      binding.gridModeButton.id -> {
        hoppsResultGridAdapter?.let {
          listener?.onViewModeChanged(true)
          MobileCore.trackAction(
            "app.search_result.click: grid_view",
            null
          )
          showGridView(it)
        }
      }
      binding.listModeButton.id -> {
        hoppsResultListAdapter?.let {
          listener?.onViewModeChanged(false)
          MobileCore.trackAction(
            "app.search_result.click: list_view",
            null
          )
          showListView(it)
        }
      }
      binding.filterButton.id -> listener?.onFiltersClicked()
      // The sorting view gets this listener in setupHeaderAndFooterView, not in onFinishInflate,
      // so this branch is reachable only after results have been shown.
      binding.sorting.id -> listener?.onSortClicked()
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Until this line runs, any access to the lateinit binding throws
    // UninitializedPropertyAccessException.
    binding = HoppsResultViewBinding.bind(this)
    binding.gridModeButton.setOnClickListener(this)
    binding.listModeButton.setOnClickListener(this)
    binding.filterButton.setOnClickListener(this)
    // The decoration belongs to the RecyclerView, so it stays in place when showGridView or
    // showListView swaps the layout manager.
    binding.recyclerview.addItemDecoration(
      SpaceItemDecoration(
        resources.getDimension(
          R.dimen.recycler_view_item_space
        ).toInt()
      )
    )
  }

  private var hoppsResultGridAdapter: ConcatAdapter? = null
  private var hoppsResultListAdapter: ConcatAdapter? = null

  /**
   * The empty-view block doubles as the loading message: the query is filled into the title, the
   * subtitle is cleared and the icon is hidden.
   */
  fun showLoading(query: String) {
    binding.emptyView.emptyView.visibility = VISIBLE
    binding.resultsContainer.visibility = VISIBLE
    binding.emptyView.mainTitle.text = resources.getString(
      R.string.search_loading_view_title,
      query
    )
    binding.emptyView.subTitle.text = ""
    binding.emptyView.svgEmptyState.visibility = GONE
  }

  fun showServerError() {
    binding.emptyView.emptyView.visibility = VISIBLE
    val emptyViewScreenIcon = binding.emptyView.svgEmptyState
    emptyViewScreenIcon.visibility = VISIBLE
    val emptyViewTitle = binding.emptyView.mainTitle
    emptyViewTitle.text = resources.getString(
      R.string.search_server_error_view_title
    )
    val emptyViewText = binding.emptyView.subTitle
    emptyViewText.text = resources.getString(R.string.search_server_error_view_text)
  }

  /**
   * The loading/error block is always hidden first, and one flag drives both the empty-state view
   * and the results container.
   */
  fun showEmptyState(show: Boolean) {
    binding.emptyView.emptyView.visibility = GONE
    binding.viewEmptyState.visibility = if (show) VISIBLE else GONE
    binding.resultsContainer.visibility = if (show) VISIBLE else GONE
    listener?.let {
      val emptyStateIconRes = it.getEmptyStateIconRes()
      val drawable = ContextCompat.getDrawable(context, emptyStateIconRes)
      binding.viewEmptyState.setDrawable(drawable)
    }

    // A query of shoes becomes "shoes" with literal quotes before it goes into the title string.
    val emptyStateTitle = String.format(
      "\"%s\"",
      SearchState.getSearchQuery()
    )
    val message = resources.getString(
      R.string.search_empty_view_title,
      emptyStateTitle
    )
    binding.viewEmptyState.setTitleText(message)
  }

  private fun setupHeaderAndFooterView(hoppsResponse: HoppsResponse?) {
    binding.sortingHeader.visibility = VISIBLE
    binding.gridListSwitching.visibility = VISIBLE

    hoppsResponse?.pagination?.let {
      // docsCount both picks the plural form and fills the number, so 1 and 5 can get different
      // wording.
      val n = it.docsCount

      binding.productsAmount.text = resources.getQuantityString(
        R.plurals.search_number_of_results_found, n,
        n
      )
    }

    binding.sortingText.text = SortOrderConstants.getSelectedSortResource(
      context,
      SearchState.getSortOrder()
    )
    binding.sorting.setOnClickListener(this)

    // Applied categories add at most one to the badge however many there are, while each applied
    // filter value adds one. For example, two categories and one filter with three values give 1 +
    // 3 = 4.
    val applied = hoppsResponse?.categories?.applied
    var appliedFilters = 0
    if (applied != null && applied.isNotEmpty()) {
      appliedFilters++
    }

    hoppsResponse?.filters?.applied?.forEach { filter ->
      filter.values?.let { appliedFilters += it.size }
    }

    binding.selectedCount.let {
      if (appliedFilters > 0) {
        it.visibility = VISIBLE
        it.text = appliedFilters.toString()
      } else {
        it.visibility = GONE
      }
    }
  }

  fun showResults(
    response: HoppsResponse,
    isGridViewActive: Boolean,
    hoppsResultGridAdapter: ConcatAdapter,
    hoppsResultListAdapter: ConcatAdapter
  ) {
    binding.recyclerview.visibility = VISIBLE

    setupHeaderAndFooterView(response)
    // A missing request id is passed to the tracker as an empty string.
    impressionTracker?.setRequestId(response.rid ?: "")

    this.hoppsResultGridAdapter = hoppsResultGridAdapter
    this.hoppsResultListAdapter = hoppsResultListAdapter

    if (isGridViewActive) {
      showGridView(hoppsResultGridAdapter)
    } else {
      showListView(hoppsResultListAdapter)
    }
    showEmptyState(false)
  }

  private fun showGridView(gridAdapter: ConcatAdapter) {
    // A fresh manager is built on each switch, with its column count read from resources.
    val mLayoutManager =
      SearchResultsImpressionTracker.LayoutManagerProxy.createGridLayoutManager(
        impressionTracker, context,
        resources.getInteger(R.integer.grid_item_count)
      )
    // The lookup is tied to this manager, so it reads the current spanCount even after
    // refreshGridSpanCount changes it.
    val gridSpanSizeLookup = GridSpanSizeLookup(gridAdapter, mLayoutManager)
    mLayoutManager.setSpanSizeLookup(gridSpanSizeLookup)
    binding.recyclerview.layoutManager = mLayoutManager
    binding.recyclerview.adapter = gridAdapter
    binding.listModeButton.setImageResource(R.drawable.view_list_inactive)
    binding.gridModeButton.setImageResource(R.drawable.view_grid_active)
    binding.listModeButton.isSelected = false
    binding.gridModeButton.isSelected = true
  }

  private fun showListView(listAdapter: ConcatAdapter) {
    val layoutManager =
      SearchResultsImpressionTracker.LayoutManagerProxy.createLinearLayoutManager(
        impressionTracker, context
      )
    binding.recyclerview.layoutManager = layoutManager
    binding.recyclerview.adapter = listAdapter
    binding.listModeButton.setImageResource(R.drawable.view_list_active)
    binding.gridModeButton.setImageResource(R.drawable.view_grid_inactive)
    binding.gridModeButton.isSelected = false
    binding.listModeButton.isSelected = true
  }

  fun saveLayoutState() {
    savedLayoutState = binding.recyclerview.layoutManager?.onSaveInstanceState()
  }

  /**
   * This works only if the current layout manager can read the saved state; it is cleared whether
   * or not it applied.
   */
  fun restoreLayoutState() {
    savedLayoutState?.let {
      binding.recyclerview.layoutManager?.onRestoreInstanceState(it)
      savedLayoutState = null
    }
  }

  fun setProgressVisible(isVisible: Boolean) {
    binding.progressBar.visibility = if (isVisible) VISIBLE else GONE
  }

  /**
   * This only changes grid mode, because the safe cast skips a linear manager; it re-reads the
   * resource, which may differ between configurations.
   */
  fun refreshGridSpanCount() {
    (binding.recyclerview.layoutManager as? GridLayoutManager)?.apply {
      spanCount = resources.getInteger(R.integer.grid_item_count)
    }
  }

  interface HoppsResultViewListener {
    fun onViewModeChanged(useGridView: Boolean)
    fun onSortClicked()
    fun onFiltersClicked()
    fun getEmptyStateIconRes(): Int
  }

  private class GridSpanSizeLookup(
    private val mAdapter: ConcatAdapter,
    private val mGridLayoutManager: GridLayoutManager
  ) : GridLayoutManager.SpanSizeLookup() {

    /**
     * The position is counted over the combined ConcatAdapter. With 21 items and 2 spans, position
     * 20 returns 2 and every other position returns 1.
     */
    override fun getSpanSize(position: Int): Int {
      // We want to span the last item by the whole screen. All other items are spanned by one grid part
      return if (position == mAdapter.itemCount - 1)
        mGridLayoutManager.spanCount
      else
        1
    }
  }

  fun setSearchResultsImpressionTracker(
    impressionTracker: SearchResultsImpressionTracker
  ) {
    // This attaches to the RecyclerView through the binding, so it too must run after inflation.
    impressionTracker.attach(
      binding.recyclerview,
      ImpressionTrackingFactory.create(ImpressionTrackingConfig.defaultConfig())
    )
    this.impressionTracker = impressionTracker
  }
}
