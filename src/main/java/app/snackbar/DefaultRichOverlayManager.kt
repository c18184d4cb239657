/*
 * Forwards each RichOverlayManager call to one MessageView it owns: attaching and releasing set or
 * clear that view's RecyclerView (null on release), and loading collects its messages.
 */
package app.snackbar

import androidx.recyclerview.widget.RecyclerView

/**
 * [RichOverlayManager] on top of one [MessageView].
 */
class DefaultRichOverlayManager : RichOverlayManager {
    private val messageView = MessageView()

    override fun attachRecycler(recyclerView: RecyclerView) {
        messageView.attachRecyclerView(recyclerView)
    }

    override fun releaseHelper() {
        messageView.attachRecyclerView(null)
    }

    override suspend fun loadHelperItems() {
        messageView.collectMessages()
    }
}
