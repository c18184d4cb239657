package T7;

import kotlin.Unit;

public interface i_2 {
    Boolean a();

    kotlin.time.a_2 b();

    Double c();

    Object d(Id.b_2 $completion);

    /**
     * Holds a static body that matches d's shape.
     */
    abstract class a_2 {
        /**
         * Ignores both arguments and returns Unit.INSTANCE at once.
         */
        public static Object a(i_2 $this, Id.b_2 $completion) {
            return Unit.INSTANCE;
        }
    }
}
