/*
 * Holds the loaded static and dynamic configs, a set of cache keys that callers check before
 * requesting updates, and the current context state, exposed read-only as a StateFlow that starts
 * as Unavailable.
 */
package app.contextapi

import de.belvevel.lib.api.model.contextapi.DynamicConfig
import de.belvevel.lib.api.model.contextapi.StaticConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.HashSet

class ConfigStore {
    private val cacheKeys = HashSet<String>()

    private val stateFlow = MutableStateFlow<ContextState>(ContextState.Unavailable)
    val state: StateFlow<ContextState> = stateFlow

    /**
     * Being lateinit, reading either config before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var staticConfig: StaticConfig
    lateinit var dynamicConfig: DynamicConfig

    fun addCacheKey(
        cacheKey: String,
    ) {
        cacheKeys.add(cacheKey)
    }

    fun hasCacheKey(cacheKey: String) = cacheKeys.contains(cacheKey)

    fun setState(config: ContextState) {
        stateFlow.value = config
    }
}
