/*
 * Declares one method taking a map, two Function2 callbacks and a Continuation.
 */
package T7;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public interface a_2 {
    Object a(Map vars, Function2 callback, Function2 failure, kotlin.coroutines.Continuation $completion);
}
