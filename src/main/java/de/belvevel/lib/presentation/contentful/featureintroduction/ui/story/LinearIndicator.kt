/*
 * Draws story-style progress bars: ListOfIndicators lays out one LinearIndicator per pager page in
 * a row, and only the current page's bar ticks forward over its duration. Bars before the current
 * page, or all bars when completed is set, show as full. When the running bar ends unpaused, the
 * row calls onComplete on the last page or moves the pager on via goToPage. Pausing cancels the
 * ticking loop, and resuming continues from the kept progress.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui.story

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults

@Composable
fun LinearIndicator(
    modifier: Modifier = Modifier,
    completedProgress: Boolean = false,
    animate: Boolean = false,
    showTrack: Boolean = false,
    trackColor: Color = StoryDefaults.LINEAR_INDICATOR_TRACK_COLOR,
    color: Color = StoryDefaults.LINEAR_INDICATOR_COLOR,
    durationSeconds: Double,
    onPauseTimer: Boolean = false,
    onAnimationEnd: () -> Unit = {}
) {
    // The bar advances in 1% steps, so each step waits a hundredth of the duration.
    val delayInMillis: Long = rememberSaveable {
        ((durationSeconds * 1000).toLong() / 100)
    }
    var progress by remember { mutableStateOf(0f) }

    // Resetting here makes a bar that becomes current start again from 0.
    LaunchedEffect(completedProgress, animate, showTrack) {
        progress = if (completedProgress) 1f else 0f
    }

    // Smooths the 1% jumps so the bar glides between steps.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
        label = "LinearIndicatorAnimatedProgress"
    )

    if (animate) {
        // Keyed on the pause flag: pausing ends this loop, and unpausing relaunches it from the
        // current progress.
        LaunchedEffect(onPauseTimer) {
            while (progress < 1f && isActive && !onPauseTimer) {
                progress += 0.01f
                delay(delayInMillis)
            }

            // When the loop exits because of a pause, the end is not reported, so the page does
            // not change.
            if (!onPauseTimer) {
                onAnimationEnd()
            }
        }
    }

    // Only the running bar uses the animated value, so completed or idle bars show a plain 0 or 1.
    LinearProgressIndicator(
        if (animate && !completedProgress) {
            animatedProgress
        } else {
            progress
        },
        modifier,
        color,
        trackColor,
    )
}

@Composable
@Preview
fun LinearIndicatorPreview() {
    LinearIndicator(
        durationSeconds = 20.0,
        modifier = Modifier.height(2.dp),
        animate = true,
        trackColor = Color(0xFFE3E3E3),
        color = Color.White,
        onPauseTimer = false,
        onAnimationEnd = {}
    )
}

@Composable
fun RowScope.ListOfIndicators(
    count: Int,
    listOfStoryDuration: List<Double>,
    showTrack: Boolean,
    completed: Boolean,
    trackColor: Color,
    color: Color,
    onPauseTimer: Boolean,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    onComplete: () -> Unit
) {
    val currentPage = pagerState.currentPage
    val lastPage = count - 1

    // Expects listOfStoryDuration to hold at least count entries.
    for (index in 0 until count) {

        val duration = listOfStoryDuration[index]
        val modifier = Modifier
            .height((StoryDefaults.LINEAR_INDICATOR_HEIGHT))
            .weight(1f)

        val indicatorCompleted =
            index < currentPage || completed

        val animate = index == currentPage

        // Captures currentPage from this composition.
        val onAnimationEnd: () -> Unit = {
            coroutineScope.launch {
                // With count 3, page 2 calls onComplete, while pages 0 and 1 advance to the next
                // page.
                when (currentPage) {
                    lastPage -> onComplete()
                    else -> goToPage(pagerState, currentPage + 1)
                }
            }
        }

        LinearIndicator(
            modifier = modifier,
            completedProgress = indicatorCompleted,
            animate = animate,
            showTrack = showTrack,
            trackColor = trackColor,
            color = color,
            durationSeconds = duration,
            onPauseTimer = onPauseTimer,
            onAnimationEnd = onAnimationEnd
        )
    }
}
