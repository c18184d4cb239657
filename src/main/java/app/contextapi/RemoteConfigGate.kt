/*
 * Calls a callback on the main thread whenever the stored context state comes from a remote config
 * that has user notifications. It also returns right away whether the current state already meets
 * that condition.
 */
package app.contextapi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoteConfigGate(
    private val contextConfigData: ConfigStore,
) {
    private var enabledJob: Job? = null
    fun whenEnabled(onEnabled: () -> Unit): Boolean {
        // Cancelling the previous job keeps a single subscription per gate, so a callback passed
        // earlier is no longer called.
        enabledJob?.cancel()
        enabledJob = CoroutineScope(Dispatchers.Default).launch {
            contextConfigData.state.collect { state ->
                if (isEnabled(state)) {
                    withContext(Dispatchers.Main) {
                        onEnabled()
                    }
                }
            }
        }
        // This result reflects only the state at call time, while later changes reach the caller
        // through onEnabled.
        return isEnabled(contextConfigData.state.value)
    }

    // Only a config loaded from the remote source can enable the feature.
    private fun isEnabled(state: ContextState): Boolean =
        state is ContextState.Some &&
            state.source == ContextState.Source.Remote &&
            state.value.hasUserNotifications()
}
