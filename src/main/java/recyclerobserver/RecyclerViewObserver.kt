package recyclerobserver

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Follows the scroll state of one attached RecyclerView, so a caller can wait until it is idle.
 */
class RecyclerViewObserver {

    private var recyclerView: RecyclerView? = null

    private val idle = MutableStateFlow(true)

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            idle.value = newState == RecyclerView.SCROLL_STATE_IDLE
        }
    }

    /** Observes [recyclerView], replacing any view observed before. */
    fun attach(recyclerView: RecyclerView) {
        release()
        this.recyclerView = recyclerView
        idle.value = recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
        recyclerView.addOnScrollListener(scrollListener)
    }

    /** Stops observing; a released observer counts as idle. */
    fun release() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
        idle.value = true
    }

    /** Suspends until the observed list is not scrolling. */
    suspend fun awaitIdle() {
        idle.first { it }
    }
}
