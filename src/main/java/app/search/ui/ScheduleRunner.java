/*
 * Contract to schedule a no-argument Kotlin function block.
 */
package app.search.ui;

import kotlin.jvm.functions.Function0;

public interface ScheduleRunner {
    void schedule(Function0 block);
}
