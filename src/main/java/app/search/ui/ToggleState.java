/*
 * Keeps one boolean flag in a Kotlin StateFlow that starts at false. getState exposes the flow to
 * collectors, and setEnabled writes the flag.
 */
package app.search.ui;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ToggleState {

    private MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    private final StateFlow stateFlow;

    public ToggleState() {
        StateFlow asStateFlow;
        asStateFlow = this.mutableState;
        this.stateFlow = asStateFlow;
    }

    public final StateFlow getState() {
        return stateFlow;
    }

    public final void setEnabled(boolean value) {
        MutableStateFlow state = this.mutableState;
        Object previous;
        // Compare-and-set retry: if another writer changes the value after the read, the loop
        // tries again. StateFlow compares by equality, so writing the current value emits nothing
        // to collectors.
        do {
            previous = state.getValue();
            ((Boolean) previous).booleanValue();
        } while (!state.compareAndSet(previous, value));
    }
}
