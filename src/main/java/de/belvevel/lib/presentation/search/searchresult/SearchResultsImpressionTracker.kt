/*
 * Records which search results the user has actually looked at and sends them to analytics in
 * batches. Once a RecyclerView and a main-thread scope are bound, the visible range is checked
 * when scrolling stops and after the first layout of a tracker-aware layout manager. That range is
 * trimmed to items at least half on screen and matched against the item list of the result store.
 * Items not yet seen are queued on a one-at-a-time dispatcher, and after a short delay the whole
 * queue goes out as one event. resetForResults starts a fresh seen set whenever a different result
 * set is shown.
 */
package de.belvevel.lib.presentation.search.searchresult

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.search.SearchResultItemModel

class SearchResultsImpressionTracker(
    private val trackingService: AnalyticsTracker,
    trackingServiceDispatcher: CoroutineDispatcher,
    private val searchResultResponseManager: SearchResultStore,
) {
    interface AnalyticsTracker {
        fun track(eventName: String, params: Map<String, Any>)
    }

    private var impressionJob: Job? = null
    private var recyclerView: RecyclerView? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var mainCoroutineScope: CoroutineScope? = null
    /**
     * Runs at most one block at a time, so every read and write of pendingImpressions and
     * impressionJob on it is serialized.
     */
    private val dispatcherScope = trackingServiceDispatcher.limitedParallelism(1)
    private var resultsId = ""
    /**
     * Keyed by shop identifier, so each product is reported at most once per result set.
     */
    private val seenResults = mutableMapOf<Long, SearchResult>()
    private val pendingImpressions = mutableListOf<SearchResult>()

    /**
     * Counts a view as visible when more than half its height is on screen: a 300 px row with 160
     * px visible passes (300 < 320), but with 150 px visible it fails (300 < 300 is false).
     */
    private fun isMostlyVisible(view: View): Boolean {
        val visibleRect = Rect()
        view.getGlobalVisibleRect(visibleRect)
        return view.height < visibleRect.height() * 2
    }

    /**
     * Does nothing until bindRecyclerView has supplied a scope. GridLayoutManager extends
     * LinearLayoutManager, so the cast works for both kinds of list.
     */
    private fun trackVisibleImpressions(initialLayout: Boolean = false) {
        val scope = mainCoroutineScope ?: return

        scope.launch {
            val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
            // Without a layout manager, the fallback (-1, 0) ends the block at the next check.
            val range = layoutManager?.findVisibleRange() ?: Pair(-1, 0)
            val firstItemVisible = range.first
            val lastItemVisible = range.second
            if (firstItemVisible < 0) {
                return@launch
            }
            if (firstItemVisible > lastItemVisible) {
                return@launch
            }

            val size = searchResultResponseManager.items.size
            // Guards subList below against a layout that is ahead of the store's item list.
            if (firstItemVisible >= size || lastItemVisible >= size) {
                return@launch
            }

            // For a range of 4..6 this takes subList(4, 7) and yields positions 4, 5 and 6. Items
            // without a shop identifier are dropped, and put returns null only the first time an
            // identifier is stored.
            val newVisibleResults: List<SearchResult> =
                searchResultResponseManager.items
                    .subList(firstItemVisible, lastItemVisible + 1)
                    ?.mapIndexedNotNull { index, element ->
                        val resultName = element.name
                        "${index}: ${resultName}"
                        element.shopIdentifier?.let { shopIdentifier ->
                            SearchResult(firstItemVisible + index, element).takeIf {
                                //remember as seen and only track it if it was not seen before
                                seenResults.put(shopIdentifier, it) == null
                            }
                        }
                    } ?: emptyList()

            //if there are new items to be tracked
            if (newVisibleResults.isNotEmpty()) {
                enqueueImpressions(newVisibleResults,initialLayout)
            }
        }
    }

    /**
     * Moves both ends inward past items that are less than half visible. It stops at the first
     * item that passes, or when a position has no attached view.
     */
    private fun LinearLayoutManager.findVisibleRange(): Pair<Int, Int> {
        var start = findFirstVisibleItemPosition()
        var end = findLastVisibleItemPosition()

        while (start <= end) {
            val view = findViewByPosition(start) ?: break
            if (isMostlyVisible(view)) break
            start++
        }

        while (end >= start) {
            val view = findViewByPosition(end) ?: break
            if (isMostlyVisible(view)) break
            end--
        }

        return start to end
    }

    /**
     * Calling again with the same id keeps the seen set, so rebinding the same results does not
     * repeat impressions.
     */
    fun resetForResults(resultsId: String){
        if (this.resultsId == resultsId) {
            return
        }
        impressionJob?.cancel()
        // The queue is cleared on the tracking dispatcher, which is where enqueueImpressions
        // touches it.
        CoroutineScope(dispatcherScope).launch { pendingImpressions.clear() }
        seenResults.clear()
        this.resultsId = resultsId
    }

    /**
     * Tracking only runs after this call, because trackVisibleImpressions needs the stored scope
     * and the view.
     */
    fun bindRecyclerView(recyclerView: RecyclerView, mainCoroutineScope: CoroutineScope){
        // Removing the previously added tracking listener first means repeated binding leaves a
        // single tracking listener.
        scrollListener?.let { this.recyclerView?.removeOnScrollListener(it) }
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleImpressions()
                }
            }
        }
        .also { scrollListener = it })
        this.recyclerView = recyclerView
        this.mainCoroutineScope = mainCoroutineScope
    }

    /**
     * Only the batch that lands in an empty queue starts a job. Batches added during its delay
     * join the same event. Because withContext waits for its child job, this call returns after
     * the event is sent or cancelled.
     */
    suspend fun enqueueImpressions(results: List<SearchResult>, initialLayout: Boolean) {
        withContext(dispatcherScope) {
            val impressionPredecessorJobWasNull = pendingImpressions.isEmpty()
            pendingImpressions.addAll(results)
            if (impressionPredecessorJobWasNull) {
                impressionJob = launch {
                    // The first layout is sent at once. After a scroll, the wait of one second
                    // lets several stops be combined.
                    delay(if(initialLayout)0L else 1000L)//give some time to collect an impression of multiple rows
                    if (pendingImpressions.isEmpty()) return@launch
                    val impressions = SearchResultImpressionData(pendingImpressions)
                    // The queue is emptied after the data is built from it. The next enqueue then
                    // starts a new job.
                    pendingImpressions.clear()
                    trackingService.track(
                        "app.search: product_view",
                        mapOf(
                            "&&products" to impressions.productImpressions,
                            "&&events" to impressions.trackingString
                        )
                    )
                }
            }
        }
    }

    /**
     * Position is the index in the store's item list, which matches the adapter position used for
     * the visible range.
     */
    data class SearchResult(val position: Int, val result: SearchResultItemModel)

    // Creates layout managers that report their first completed layout to the tracker
    abstract class LayoutManagerProxy {
        companion object {
            /**
             * A null tracker gives a plain layout manager with no tracking.
             */
            fun gridLayoutManager(tracker: SearchResultsImpressionTracker?, context: Context, row: Int): GridLayoutManager {
                return if (tracker == null) {
                    GridLayoutManager(context, row)
                } else object : GridLayoutManager(context, row) {
                    private var initialLayoutDone = false
                    /**
                     * onLayoutCompleted runs after every layout pass, so the flag limits tracking
                     * to the first one. That call passes true, so the batch is sent without delay.
                     */
                    override fun onLayoutCompleted(state: RecyclerView.State?) {
                        super.onLayoutCompleted(state)
                        if(initialLayoutDone) return
                        // Initial layout done; track the items visible now
                        tracker.trackVisibleImpressions(true)
                        initialLayoutDone = true
                    }
                }
            }
            fun linearLayoutManager(tracker: SearchResultsImpressionTracker?, context: Context): LinearLayoutManager {
                return if (tracker == null) {
                    LinearLayoutManager(context)
                } else object : LinearLayoutManager(context) {
                    private var initialLayoutDone = false
                    override fun onLayoutCompleted(state: RecyclerView.State?) {
                        super.onLayoutCompleted(state)
                        if(initialLayoutDone) return
                        // Initial layout done; track the items visible now
                        tracker.trackVisibleImpressions(true)
                        initialLayoutDone = true
                    }
                }
            }
        }
    }

    companion object
}
