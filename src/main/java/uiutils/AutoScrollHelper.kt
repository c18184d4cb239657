package uiutils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay

/**
 * Moves the attached list one item on every few seconds, back to the start after the last item,
 * while the calling coroutine runs and until stop is called.
 */
class AutoScrollHelper(private val intervalMillis: Long = 3000L) {
    private var recyclerView: RecyclerView? = null
    private var running = false

    fun attach(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun stop() {
        running = false
        recyclerView?.stopScroll()
    }

    suspend fun autoScroll() {
        running = true
        while (running) {
            delay(intervalMillis)
            if (!running) break
            val list = recyclerView ?: continue
            val layoutManager = list.layoutManager as? LinearLayoutManager ?: continue
            val count = list.adapter?.itemCount ?: 0
            if (count < 2) continue
            val next = layoutManager.findFirstVisibleItemPosition() + 1
            list.smoothScrollToPosition(if (next >= count) 0 else next)
        }
    }
}
