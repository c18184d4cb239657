/*
 * Contract that exposes a string scope as a StateFlow and a suspending resolve call keyed by a
 * provider key.
 */
package app.contracts;

import kotlinx.coroutines.flow.StateFlow;

public interface DataSourceFactory {


    public StateFlow<String> getScope();


    public Object resolve(String providerKey, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
