package app.perf.flow;

import app.coroutines.Continuation;
import app.coroutines.intrinsics.CoroutineIntrinsics;
import app.overflow.OverflowStrategy;
import app.stream.EventFlow;
import app.stream.EventFlows;

import kotlin.Unit;

final class StateEmitterImpl implements StateEmitter {

    private final EventFlow buffer;

    public StateEmitterImpl() {
        // With DROP_OLDEST, a full buffer evicts its oldest value instead of making the sender
        // wait.
        this.buffer = EventFlows.create(
                0,
                16,
                OverflowStrategy.DROP_OLDEST,
                1,
                null
        );
    }

    @Override
    public Object emit(StateValue stateValue, Continuation<? super Unit> continuation) {
        Object emit = getState().emit(stateValue, continuation);
        // The suspension marker is passed through so the caller suspends; any other result becomes
        // Unit.
        return emit == CoroutineIntrinsics.coroutineSuspended() ? emit : Unit.INSTANCE;
    }

    @Override
    public boolean tryEmit(StateValue stateValue) {
        return getState().tryEmit(stateValue);
    }

    @Override
    public EventFlow getState() {
        return this.buffer;
    }
}
