/*
 * Passes snackbar events from any sender to the view: emit launches a coroutine on the IO
 * dispatcher that pushes the event into a shared flow, which collectors read through getFlow.
 */
package app.snackbar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object MessageBus {

    /**
     * Default arguments give no replay and no buffer, so emit suspends until subscribers take the
     * event, and an event emitted with no subscriber is dropped.
     */
    private val events =
        MutableSharedFlow<Any>()

    private val flow = events.asSharedFlow()

    private val scope: CoroutineScope =
        CoroutineScope(
            Dispatchers.IO
        )

    fun clearReplay() {
        events.resetReplayCache()
    }

    fun getFlow(): SharedFlow<Any> = flow

    fun emit(event: Any) {
        scope.launch {
            events.emit(event)
        }
    }

}
