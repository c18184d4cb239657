package com.garsatia.core.util.coroutines

import kotlin.coroutines.CoroutineContext

/** The coroutine context the SDK's work runs in. */
interface CoroutineContextProvider {
    fun getCoroutineContext(): CoroutineContext

    fun context(): CoroutineContext = getCoroutineContext()
}
