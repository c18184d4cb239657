package com.garsatia.core.util.ratelimit

import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.GarsatiaError
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Named emitters whose actions run at most once per interval: an action that comes sooner after
 * the last one that ran is dropped and its callback told so.
 */
class RateLimit(private val scope: CoroutineScope, private val intervalMillis: Long = 1000) {

    sealed class Action(val callback: GarsatiaRequestCallback?) {
        class FingerprintAction(callback: GarsatiaRequestCallback?) : Action(callback)
    }

    private val flows = ConcurrentHashMap<String, MutableSharedFlow<Action>>()

    fun start(name: String, block: suspend (GarsatiaRequestCallback?) -> Unit) {
        val flow = MutableSharedFlow<Action>(extraBufferCapacity = 16)
        flows[name] = flow
        // Subscribed at once, so an action emitted right after start is not lost.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            var lastRun = 0L
            flow.collect { action ->
                val now = System.currentTimeMillis()
                if (lastRun == 0L || now - lastRun >= intervalMillis) {
                    lastRun = now
                    block(action.callback)
                } else {
                    action.callback?.failure(GarsatiaError("Rate limited: $name"))
                }
            }
        }
    }

    fun eventFlow(name: String): MutableSharedFlow<Action>? = flows[name]
}
