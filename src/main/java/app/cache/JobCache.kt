/*
 * Lets a newer call take over from an older one on a shared AtomicReference. computeCached swaps
 * in its own entry, then cancels and awaits the previous entry's job. After that it runs compute,
 * and at the end it clears the reference only if the reference still holds its own entry.
 * getCachedValue reads the value of whichever entry is current.
 */
package app.cache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import java.util.concurrent.atomic.AtomicReference

object JobCache {
    fun newCache(): AtomicReference<Any?> {
        return wrapCache(AtomicReference(null))
    }

    private fun wrapCache(reference: AtomicReference<Any?>): AtomicReference<Any?> {
        return reference
    }

    fun getCachedValue(reference: AtomicReference<Any?>): Any? {
        // The cast throws if the reference holds anything other than a CacheEntry or null.
        val entry = reference.get() as CacheEntry?
        return entry?.value
    }

    private class CacheEntry(val job: Job, val value: Any?)

    suspend fun computeCached(
        reference: AtomicReference<Any?>,
        start: (CoroutineScope) -> Any?,
        compute: suspend (Any?) -> Any?
    ): Any? =
        coroutineScope {
            /**
             * The stored job is this coroutineScope's job, so a later call that cancels it aborts
             * this entire computeCached, compute included.
             */
            var entry = CacheEntry(coroutineContext.job, start(this))
            val oldEntry = reference.getAndSet(entry) as CacheEntry?
            // Cancel the previous entry's job and wait for it before computing
            oldEntry?.job?.cancelAndJoin()
            try {
                compute(entry.value)
            } finally {
                // compareAndSet clears the reference only if no newer call has replaced this
                // entry.
                reference.compareAndSet(entry, null)
            }

        }

}
