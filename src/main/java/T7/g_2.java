/*
 * Produces f_2 instances from four held Dd.a_2 sources, which the constructor and the static a
 * only store, in order a to d. Each get call reads every source once through its get and casts the
 * results to the firebase f_2, two CoroutineContext values and s7.e_2. It then passes them to c,
 * which builds a new f_2. Nothing is cached between calls.
 */
package T7;

import kotlin.coroutines.CoroutineContext;

public final class g_2 implements S7.b_2 {
    private final Dd.a_2 a;
    private final Dd.a_2 b;
    private final Dd.a_2 c;
    private final Dd.a_2 d;

    public g_2(
            Dd.a_2 firebaseApp,
            Dd.a_2 backgroundDispatcher,
            Dd.a_2 blockingDispatcher,
            Dd.a_2 settingsProvider
            ) {
        this.a = firebaseApp;
        this.b = backgroundDispatcher;
        this.c = blockingDispatcher;
        this.d = settingsProvider;
    }

    public static g_2 a(
            Dd.a_2 firebaseApp,
            Dd.a_2 backgroundDispatcher,
            Dd.a_2 blockingDispatcher,
            Dd.a_2 settingsProvider) {
        return new g_2(firebaseApp, backgroundDispatcher, blockingDispatcher, settingsProvider);
    }

    public static f_2 c(
            com.google.firebase.f_2 firebaseApp,
            CoroutineContext backgroundDispatcher,
            CoroutineContext blockingDispatcher,
            s7.e_2 settingsProvider) {
        return new f_2(firebaseApp, backgroundDispatcher, blockingDispatcher, settingsProvider);
    }

    @Override
    public f_2 get() {
        // A value of the wrong type fails its cast here, before any f_2 is constructed.
        return c(
                ((com.google.firebase.f_2) this.a.get()),
                ((CoroutineContext) this.b.get()),
                ((CoroutineContext) this.c.get()),
                ((s7.e_2) this.d.get()));
    }
}
