/*
 * Connects MessageBus to the on-screen list. Message events go to MessageQueue and make the list
 * visible, while Close clears the queue and hides it. The actions default to no-ops until
 * setActions replaces them. attachRecyclerView binds whatever actions are current, so the adapter
 * exists before messages arrive.
 */
package app.snackbar

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MessageView {

    private var recyclerView: RecyclerView? = null

    private var actions = MessageInfoActions(
        onUndo = ::ignoreUndo,
        onCouponCodeApply = ::ignoreCouponApply
    )

    /**
     * collect does not return on its own; it suspends until the calling coroutine is cancelled.
     */
    suspend fun collectMessages() {
        MessageBus.getFlow().collect { event ->
            when (event) {

                is SnackbarMessage.Message -> showMessage(event)
                is SnackbarMessage.Close -> hide()
            }
        }
    }


    private fun showMessage(message: SnackbarMessage.Message) {
        MessageQueue.enqueue(message)
        recyclerView?.visibility = View.VISIBLE
    }


    fun hide() {
        MessageQueue.clear()
        MessageBus.clearReplay()
        recyclerView?.visibility = View.GONE
    }

    fun setActions(actions: MessageInfoActions) {
        this.actions = actions
        MessageQueue.bindActions(actions)
    }


    /**
     * A null view is stored, but then nothing is attached or bound.
     */
    fun attachRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView

        recyclerView?.let {
            MessageQueue.attachRecyclerView(it)
            MessageQueue.bindActions(actions)
        }
    }

    companion object {

        private fun ignoreUndo() {}

        private fun ignoreCouponApply(it: String) {}
    }
}
