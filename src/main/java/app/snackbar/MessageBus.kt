package app.snackbar

import ff.a0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object MessageBus {

    private val events =
        MutableSharedFlow<Any>()

    private val flow = events.asSharedFlow()

    private val scope: CoroutineScope =
        CoroutineScope(
            a0_2.b()
        )

    fun clearReplay() {
        events.resetReplayCache()
    }

    fun getFlow(): SharedFlow<Any> = flow

    /**
     * Launched so callers never suspend. The flow keeps no replay, so an event sent with no
     * collector is lost.
     */
    fun emit(event: Any) {
        scope.launch {
            events.emit(event)
        }
    }

}
