/*
 * Holds eleven drawing arguments for a linear indicator and exposes them as a two-argument
 * function that takes a composer and a change value. invoke forwards the stored arguments
 * unchanged, followed by the two call-time values, to LinearIndicatorKt.drawLinearIndicator and
 * returns its result.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui.story;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LinearIndicatorContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final boolean showTrack;
    public final boolean showLabel;
    public final boolean animate;
    /**
     * durationMillis and delayMillis are stored exactly as given; no range or sign check happens
     * here, so zero or negative values pass straight through to drawLinearIndicator.
     */
    public final long durationMillis;
    public final long delayMillis;
    public final double progress;
    public final boolean enabled;
    public final Function0 onClick;
    public final int color;
    public final int strokeWidth;

    public LinearIndicatorContent(androidx.compose.ui.Modifier modifier, boolean showTrack,
                                   boolean showLabel, boolean animate,
                                   long durationMillis, long delayMillis,
                                   double progress, boolean enabled,
                                   Function0 onClick, int color, int strokeWidth) {

        this.modifier = modifier;
        this.showTrack = showTrack;
        this.showLabel = showLabel;
        this.animate = animate;
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.progress = progress;
        this.enabled = enabled;
        this.onClick = onClick;
        this.color = color;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The casts require the first argument to be a Composer and the second an Integer; a value
        // of any other type throws ClassCastException before drawLinearIndicator runs.
        return LinearIndicatorKt.drawLinearIndicator(
                modifier,
                showTrack,
                showLabel,
                animate,
                durationMillis,
                delayMillis,
                progress,
                enabled,
                onClick,
                color,
                strokeWidth,
                (Composer) composer,
                (Integer) changed
        );
    }
}
