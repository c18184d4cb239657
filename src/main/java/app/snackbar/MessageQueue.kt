/*
 * Shows at most three snackbar messages at once in a RecyclerView, each timed by one of three
 * CountDownTimer slots. enqueue passes a message through a pending list into the visible list,
 * then assigns the first free timer. When a timer finishes or the adapter asks for a removal,
 * removeMessage drops the message and cancels its slot's timer. When the visible list empties, it
 * emits Close on MessageBus. attachRecyclerView and bindActions must both run before enqueue,
 * because flushPending and refreshAdapter use both lateinit fields.
 */
package app.snackbar

import android.os.CountDownTimer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.BottomSpacingItemDecoration
import app.dialogs.RecyclerViewDecorationUtils
import app.resources.R.dimen as DimenRes

object MessageQueue {

    private val visibleMessages =
        mutableListOf<SnackbarMessage.Message>()

    private val pendingMessages =
        mutableListOf<SnackbarMessage.Message>()

    private lateinit var adapter: CartMessageAdapter

    private lateinit var recyclerView: RecyclerView

    private var firstTimer: CountDownTimer? = null
    private var secondTimer: CountDownTimer? = null
    private var thirdTimer: CountDownTimer? = null

    /**
     * Slot i holds the message timed by timer i (0 first, 1 second, 2 third), so startTimers can
     * skip messages already timed and removeMessage can find which timer to cancel.
     */
    private val timedMessages = arrayOfNulls<SnackbarMessage.Message>(MAX_VISIBLE)

    private const val MAX_VISIBLE = 3

    /**
     * The check uses data-class equality, so an identical message that is already on screen is
     * ignored rather than shown twice or re-timed.
     */
    fun enqueue(message: SnackbarMessage.Message) {

        if (message !in visibleMessages) {
            pendingMessages.add(message)
            flushPending()
        }
    }

    private fun flushPending() {

        // enqueue flushes at once, so pending holds one message here. The branch taken is set by
        // the visible count: with 1 visible, take(2) moves it. With 3 visible, no branch matches,
        // and the clear below discards the message.
        if (pendingMessages.isNotEmpty()) {

            when (visibleMessages.size) {

                0 -> addVisible(pendingMessages.take(MAX_VISIBLE))

                1 -> addVisible(pendingMessages.take(MAX_VISIBLE - 1))

                2 -> addVisible(pendingMessages.take(MAX_VISIBLE - 2))
            }

            // Animations are switched back on here, because showVisibleMessages turns them off
            // while a message is being removed.
            adapter.suppressAnimations = false
            adapter.notifyDataSetChanged()
        }

        pendingMessages.clear()
    }

    private fun addVisible(messages: List<SnackbarMessage.Message>) {

        visibleMessages.addAll(messages)

        refreshAdapter()
        startTimers()
    }

    private fun startTimers() {

        // Each untimed visible message takes the lowest free slot. With at most three visible and
        // three slots, every visible message ends up timed.
        for (message in visibleMessages) {
            if (message in timedMessages) continue
            when {
                firstTimer == null -> startFirstTimer(message)
                secondTimer == null -> startSecondTimer(message)
                thirdTimer == null -> startThirdTimer(message)
            }
        }
    }

    private fun startFirstTimer(message: SnackbarMessage.Message) {

        timedMessages[0] = message
        firstTimer = createTimer(message.duration) {
            expireFirst(message)
        }

        firstTimer?.start()
    }

    private fun startSecondTimer(message: SnackbarMessage.Message) {

        timedMessages[1] = message
        secondTimer = createTimer(message.duration) {
            expireSecond(message)
        }

        secondTimer?.start()
    }

    private fun startThirdTimer(message: SnackbarMessage.Message) {

        timedMessages[2] = message
        thirdTimer = createTimer(message.duration) {
            expireThird(message)
        }

        thirdTimer?.start()
    }

    private fun createTimer(
        duration: Long,
        onFinish: () -> Unit
    ): CountDownTimer {

        // The duration is in milliseconds (15000 by default from Message), with a one-second tick
        // that does nothing; only onFinish drives removal.
        return object : CountDownTimer(duration, 1000) {

            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                onFinish.invoke()
            }
        }
    }

    /**
     * removeMessage has already cancelled this slot through its lookup, so the clear that follows
     * only repeats the nulling.
     */
    private fun expireFirst(message: SnackbarMessage.Message) {
        removeMessage(message, 0)
        clearFirstTimer()
    }

    private fun expireSecond(message: SnackbarMessage.Message) {
        removeMessage(message, 1)
        clearSecondTimer()
    }

    private fun expireThird(message: SnackbarMessage.Message) {
        removeMessage(message, 2)
        clearThirdTimer()
    }

    /**
     * Removes the message by value, then cancels the timer of its slot. Emptying the list clears all
     * timers and posts Close.
     */
    private fun removeMessage(message: SnackbarMessage.Message, index: Int) {
        if (visibleMessages.isNotEmpty()) {
            visibleMessages.remove(message)

            // The slot is found by value in timedMessages, not from the index argument. A message
            // without a timer gives -1, which cancelTimerAt ignores.
            cancelTimerAt(timedMessages.indexOf(message))

            showVisibleMessages()
        }

        if (visibleMessages.isEmpty()) {
            clear()
            postClose()
        }

        refreshAdapter()
    }


    /**
     * Any index other than 0, 1 or 2, such as -1, cancels nothing.
     */
    private fun cancelTimerAt(index: Int) {
        when (index) {
            0 -> cancelFirstTimer()
            1 -> cancelSecondTimer()
            2 -> cancelThirdTimer()
        }
    }

    private fun cancelFirstTimer() {
        cancelTimer(firstTimer)
        clearFirstTimer()
    }

    private fun cancelSecondTimer() {
        cancelTimer(secondTimer)
        clearSecondTimer()
    }

    private fun cancelThirdTimer() {
        cancelTimer(thirdTimer)
        clearThirdTimer()
    }

    private fun cancelTimer(timer: CountDownTimer?) {
        timer?.cancel()
    }

    private fun clearFirstTimer() {
        firstTimer = null
        timedMessages[0] = null
    }

    private fun clearSecondTimer() {
        secondTimer = null
        timedMessages[1] = null
    }

    private fun clearThirdTimer() {
        thirdTimer = null
        timedMessages[2] = null
    }


    /**
     * Only the visible list and the timers are reset. This runs both when the last message goes
     * and when MessageView hides the list.
     */
    fun clear() {

        visibleMessages.clear()

        if (firstTimer != null) {
            cancelFirstTimer()
        }
        if (secondTimer != null) {
            cancelSecondTimer()
        }
        if (thirdTimer != null) {
            cancelThirdTimer()
        }
    }

    /**
     * MessageView collects this Close and calls hide, which clears the queue again and sets the
     * list to GONE.
     */
    private fun postClose() {
        MessageBus.emit(SnackbarMessage.Close())
    }


    /**
     * Each call replaces the adapter, so a row removal from the list is routed back into
     * removeMessage.
     */
    fun bindActions(actions: MessageInfoActions) {
        adapter = CartMessageAdapter(
            onRemoveMessage = ::removeFromAdapter,
            onUndoMessage = actions.onUndo,
            onCouponCodeApply = actions.onCouponCodeApply
        )
    }

    private fun removeFromAdapter(message: SnackbarMessage.Message, index: Int) {
        removeMessage(message, index)
    }

    fun attachRecyclerView(recyclerId: RecyclerView) {
        recyclerView = recyclerId

        val itemSpacing =
            recyclerId.context.resources.getDimension(DimenRes.recycler_view_item_space)
                .toInt()

        // Old decorations are removed first, so attaching the same RecyclerView again does not
        // stack the bottom spacing.
        RecyclerViewDecorationUtils.clearItemDecorations(recyclerId)

        recyclerId.addItemDecoration(
            BottomSpacingItemDecoration(
                itemSpacing,
                { isLastItem(it.bindingAdapterPosition) }
            )
        )

        recyclerId.layoutManager =
            LinearLayoutManager(recyclerId.context)
    }

    private fun showVisibleMessages() {
        adapter.suppressAnimations = true
        // The adapter receives a snapshot copy here, whereas refreshAdapter passes the live list.
        adapter.cartMessages = visibleMessages.toList()
    }

    // needed for the bottom spacing decoration
    private fun isLastItem(index: Int): Boolean {
        // bindingAdapterPosition can be -1 (NO_POSITION); that matches only when itemCount is 0.
        return index == adapter.itemCount - 1
    }

    private fun refreshAdapter() {
        // Only the adapter is checked here; recyclerView is lateinit, so attachRecyclerView must
        // already have run.
        if (this::adapter.isInitialized) {
            recyclerView.adapter = adapter
            adapter.cartMessages = visibleMessages
        }
    }
}
