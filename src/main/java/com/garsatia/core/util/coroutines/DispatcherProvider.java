/*
 * Supplies kotlinx coroutine dispatchers, each created lazily on first access through a kotlin
 * Lazy. The constructor sets up five lazies: main, IO, default, unconfined, and a capped default.
 * The class's own coroutine context is the IO dispatcher.
 */
package com.garsatia.core.util.coroutines;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlin.coroutines.CoroutineContext;

public class DispatcherProvider implements CoroutineContextProvider {
    private static final MainCoroutineDispatcher mainDispatcher() {
        return Dispatchers.getMain();
    }

    private static final CoroutineDispatcher defaultDispatcher() {
        return Dispatchers.getDefault();
    }

    private static final CoroutineDispatcher ioDispatcher() {
        return Dispatchers.getIO();
    }

    private static final CoroutineDispatcher unconfinedDispatcher() {
        return Dispatchers.getUnconfined();
    }

    // Default dispatcher limited to 10 tasks running in parallel
    private static final CoroutineDispatcher limitedDefaultDispatcher() {
        return Dispatchers.getDefault().limitedParallelism(10, null);
    }

    private final Lazy mainDispatcherLazy;
    private final Lazy ioDispatcherLazy;
    private final Lazy defaultDispatcherLazy;
    private final Lazy unconfinedDispatcherLazy;
    private final Lazy limitedDefaultDispatcherLazy;

    @Override
    public CoroutineContext getCoroutineContext() {
        // The first call resolves the IO lazy, and later calls return the same dispatcher; the
        // cast is needed because the field is a raw Lazy.
        return (CoroutineContext) this.ioDispatcherLazy.getValue();
    }

    /**
     * Only lambdas are stored here, so no dispatcher is fetched until a Lazy's getValue runs.
     */
    public DispatcherProvider() {
        mainDispatcherLazy = LazyKt.lazy(() -> mainDispatcher());
        ioDispatcherLazy = LazyKt.lazy(() -> ioDispatcher());
        defaultDispatcherLazy = LazyKt.lazy(() -> defaultDispatcher());
        unconfinedDispatcherLazy = LazyKt.lazy(() -> unconfinedDispatcher());
        limitedDefaultDispatcherLazy = LazyKt.lazy(() -> limitedDefaultDispatcher());
    }
}
