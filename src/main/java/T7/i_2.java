/*
 * Declares three boxed getters and a continuation-taking d. The nested helper a ignores both
 * arguments and returns Unit.INSTANCE.
 */
package T7;

import kotlin.Unit;

public interface i_2 {
    Boolean a();

    kotlin.time.Duration b();

    Double c();

    Object d(kotlin.coroutines.Continuation $completion);

    abstract class a_2 {
        public static Object a(i_2 $this, kotlin.coroutines.Continuation $completion) {
            return Unit.INSTANCE;
        }
    }
}
