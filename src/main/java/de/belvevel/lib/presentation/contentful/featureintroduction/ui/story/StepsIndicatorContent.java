/*
 * Bundles a row scope, a step index, an item list, several flags, two long values, a coroutine
 * scope, a pager state, a click callback and two sizes into a two-argument function. invoke passes
 * these thirteen stored values, in constructor order, plus the composer and change value supplied
 * at call time, to LinearIndicatorKt.drawListOfIndicators and returns that result. The constructor
 * only stores references and computes nothing.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui.story;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.foundation.pager.PagerState;

import androidx.compose.runtime.Composer;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StepsIndicatorContent implements Function2 {
    public final RowScope layout;
    public final int index;
    /**
     * Stored by reference, not copied, so if the caller mutates this list after construction, the
     * next invoke passes the mutated contents.
     */
    public final List items;
    public final boolean selected;
    public final boolean expanded;
    public final long background;
    public final long foreground;
    public final boolean enabled;
    public final CoroutineScope state;
    public final PagerState style;
    public final Function0 onClick;
    public final int width;
    public final int height;

    public StepsIndicatorContent(RowScope layout, int index, List items,
                                  boolean selected, boolean expanded,
                                  long background, long foreground,
                                  boolean enabled, CoroutineScope state,
                                  PagerState style, Function0 onClick,
                                  int width, int height) {
        this.layout = layout;
        this.index = index;
        this.items = items;
        this.selected = selected;
        this.expanded = expanded;
        this.background = background;
        this.foreground = foreground;
        this.enabled = enabled;
        this.state = state;
        this.style = style;
        this.onClick = onClick;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Casting fails with ClassCastException unless the composer argument is a Composer and the
        // change argument is an Integer.
        return LinearIndicatorKt.drawListOfIndicators(
                layout,
                index,
                items,
                selected,
                expanded,
                background,
                foreground,
                enabled,
                state,
                style,
                onClick,
                width,
                height,
                (Composer) composer,
                (Integer) changed
        );
    }
}
