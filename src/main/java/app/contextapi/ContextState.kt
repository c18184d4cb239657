/*
 * Describes what is known about the dynamic config: nothing, unavailable, or a loaded value tagged
 * Local or Remote.
 */
package app.contextapi

import de.belvevel.lib.api.model.contextapi.DynamicConfig

sealed interface ContextState {
    object Empty : ContextState
    object Unavailable : ContextState
    data class Some(val source: Source, val value: DynamicConfig) : ContextState

    enum class Source {
        Local,
        Remote,
    }
}
