/*
 * Captures the arguments StoriesKt.Stories takes (a pager state, index, item list, progress, two
 * long values, an enabled flag, previous, next and select callbacks, a five-argument page
 * function, width, height and current page) and exposes them as a two-argument function. invoke
 * appends the composer and change value it receives to the fourteen stored values and forwards all
 * sixteen to Stories, returning its result.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui.story;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function5;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StoriesContent implements Function2 {
    public final PagerState style;
    public final int index;
    /**
     * Kept by reference, so later changes to the caller's list show up on the next invoke.
     */
    public final List items;
    public final float progress;
    public final long background;
    public final long foreground;
    public final boolean enabled;
    public final Function0 onPrevious;
    public final Function0 onNext;
    /**
     * The raw function interfaces fix only the arity, one argument here and five for pageState, so
     * argument type mismatches surface only when Stories calls them.
     */
    public final Function1 onSelect;
    public final Function5 pageState;
    public final int width;
    public final int height;
    public final int currentPage;

    public StoriesContent(PagerState style, int index, List items,
                           float progress, long background, long foreground,
                           boolean enabled, Function0 onPrevious,
                           Function0 onNext, Function1 onSelect,
                           Function5 pageState, int width,
                           int height, int currentPage) {
        this.style = style;
        this.index = index;
        this.items = items;
        this.progress = progress;
        this.background = background;
        this.foreground = foreground;
        this.enabled = enabled;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onSelect = onSelect;
        this.pageState = pageState;
        this.width = width;
        this.height = height;
        this.currentPage = currentPage;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer argument must be a Composer and the change argument an Integer; otherwise
        // the casts throw ClassCastException.
        return StoriesKt.Stories(
                style,
                index,
                items,
                progress,
                background,
                foreground,
                enabled,
                onPrevious,
                onNext,
                onSelect,
                pageState,
                width,
                height,
                currentPage,
                (Composer) composer,
                (Integer) changed
        );
    }
}
