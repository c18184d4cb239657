/*
 * Adds emitting to StateSource: emit is a suspend call taking a Continuation, while tryEmit sends
 * without suspending and reports success.
 */
package app.perf.flow;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface StateEmitter extends StateSource {

    Object emit(StateValue stateValue, Continuation<? super Unit> continuation);

    boolean tryEmit(StateValue stateValue);
}
