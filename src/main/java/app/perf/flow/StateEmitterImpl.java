/*
 * Implements StateEmitter over one MutableSharedFlow created at construction; emit and tryEmit
 * both forward to the flow getState returns, so producers and collectors share that single
 * instance.
 */
package app.perf.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

final class StateEmitterImpl implements StateEmitter {

    private final MutableSharedFlow buffer;

    public StateEmitterImpl() {
        // Replay 0 means a new collector sees only later values; 16 extra slots buffer for slow
        // collectors, and DROP_OLDEST discards the oldest buffered value when full, so emission
        // does not suspend.
        this.buffer = SharedFlowKt.MutableSharedFlow(
                0,
                16,
                BufferOverflow.DROP_OLDEST
        );
    }

    @Override
    public Object emit(StateValue stateValue, Continuation<? super Unit> continuation) {
        Object emit = getState().emit(stateValue, continuation);
        // Passes the coroutine suspension marker through unchanged so the caller resumes later;
        // any completed result is reported as Unit.
        return emit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit : Unit.INSTANCE;
    }

    @Override
    public boolean tryEmit(StateValue stateValue) {
        return getState().tryEmit(stateValue);
    }

    @Override
    public MutableSharedFlow getState() {
        return this.buffer;
    }
}
