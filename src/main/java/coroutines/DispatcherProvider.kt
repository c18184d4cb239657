package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the views use, in one place.
 */
object DispatcherProvider {
    fun main(): CoroutineDispatcher = Dispatchers.Main
}
