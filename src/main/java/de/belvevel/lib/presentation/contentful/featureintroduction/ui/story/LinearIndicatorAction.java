/*
 * Captures a coroutine scope, a page index, a count, a completion callback and a pager state as a
 * no-argument function. Invoking it hands all five, in that order, to
 * LinearIndicatorKt.advanceStoryPage and returns whatever that call returns. Every field is final,
 * so repeated invocations always forward the same values.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui.story;

import androidx.compose.foundation.pager.PagerState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

public final class LinearIndicatorAction implements Function0 {
    public final CoroutineScope state;
    public final int index;
    public final int count;
    public final Function0 onDone;
    public final PagerState style;

    public LinearIndicatorAction(CoroutineScope state, int index, int count,
                                  Function0 onDone, PagerState style) {
        this.state = state;
        this.index = index;
        this.count = count;
        this.onDone = onDone;
        this.style = style;
    }

    @Override
    public final Object invoke() {
        return LinearIndicatorKt.advanceStoryPage(state, index, count, onDone, style);
    }
}
