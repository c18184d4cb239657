package app.snackbar

import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the snackbar messages from [MessageBus] in a screen's own list while that screen is
 * resumed.
 */
interface RichOverlayManager {
    /** Shows the messages in [recyclerView]; called on resume. */
    fun attachRecycler(recyclerView: RecyclerView)

    /** Drops the list again; called on pause and destroy. */
    fun releaseHelper()

    /** Collects the messages until the calling coroutine is cancelled. */
    suspend fun loadHelperItems()
}
