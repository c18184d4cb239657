/*
 * Relays each AlmeLixState emitted by a flow to the fragment's native home view, in arrival order:
 * Loading shows the loading display, Success hands the model to the view, and Idle sets the
 * response to null.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import kotlinx.coroutines.flow.FlowCollector
import app.almelix.AlmeLixState

class AlmeLixStateCollector constructor(private val fragment: NativeHomeFragment) : FlowCollector<AlmeLixState> {
    override suspend fun emit(value: AlmeLixState) {
        when (val state = value) {
            is AlmeLixState.Loading -> fragment.nativeHomeView.showAlmeLixLoading()
            is AlmeLixState.Success -> fragment.nativeHomeView.setAlmeLixResponse(state.model)
            is AlmeLixState.Idle -> fragment.nativeHomeView.setAlmeLixResponse(null)
        }
    }
}
