/*
 * Shows story pages in a horizontal pager and turns touches on it into navigation and pause
 * signals. The pager's measured width is kept in state so that a tap's x position can be assigned
 * to a zone. onTapAndHold handles each gesture: it notes the first down and its time, launches a
 * coroutine that reports the hold on each poll, then waits for lift or cancellation. It then stops
 * that coroutine and uses the recorded elapsed time to choose between a tap and a release.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui.story

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun StoryContent(
    modifier: Modifier,
    pagerState: PagerState,
    onPauseStory: (Boolean) -> Unit,
    onTap: (TapZone) -> Unit,
    content: @Composable (Int) -> Unit,
) {
    // Stays 0 until the first size pass, so width / 3 is 0 and any non-negative x counts as RIGHT;
    // with width 1080 the split is at x = 360.
    var width by remember { mutableIntStateOf(0) }
    val pollDelay = StoryDefaults.TOUCH_HELD_POLL_DELAY_IN_MILLIS.toDuration(DurationUnit.MILLISECONDS)

    HorizontalPager(
        state = pagerState,
        modifier = modifier.onSizeChanged {
            width = it.width
        }.onTapAndHold(
            pollDelayInMillis = pollDelay,
            onTap = { x ->
                // A tap in the left third of the width counts as LEFT
                if (x < width / 3) {
                    onTap(TapZone.LEFT)
                } else {
                    onTap(TapZone.RIGHT)
                }
            },
            onTapHeld = {
                onPauseStory(true)
            },
            onRelease = {
                onPauseStory(false)
            }
        ),
        pageContent = { page -> content(page) }
    )
}

/**
 * A press shorter than the poll delay is a tap; a longer one gets repeated hold reports and then
 * one onRelease on lift.
 */
fun Modifier.onTapAndHold(
    pollDelayInMillis: Duration,
    onTap: (Float) -> Unit,
    onTapHeld: () -> Unit,
    onRelease: () -> Unit,
) = composed {
    val scope = rememberCoroutineScope()
    pointerInput(onTapHeld,
        remember(scope, pollDelayInMillis, onTapHeld, onTap, onRelease) {
            PointerInputEventHandler {
                awaitEachGesture {
                    // A down already consumed by another handler does not start a gesture here.
                    val initialDown = awaitFirstDown(requireUnconsumed = true)
                    val initialDownTime = System.nanoTime()
                    var timeElapsed = 0L
                    // Reports the hold once per poll delay while the first pointer stays pressed
                    val initialTouchHeldJob = scope.launch {
                        while (initialDown.pressed) {
                            timeElapsed = System.nanoTime() - initialDownTime
                            delay(pollDelayInMillis)
                            onTapHeld()
                        }
                    }
                    // Returns on lift or on cancellation (null); a cancellation is never reported
                    // as a tap.
                    val up = waitForUpOrCancellation()
                    // The hold job runs in the composition scope, not the gesture coroutine, so it
                    // has to be cancelled here or it would keep reporting holds.
                    initialTouchHeldJob.cancel()
                    // timeElapsed is updated only at the start of a loop pass, before the delay. A
                    // 100 ms tap cancels the job during its first delay, so timeElapsed stays 0
                    // and it counts as a tap. A 450 ms hold reports at about 200 and 400 ms, and
                    // ends with timeElapsed near 400 ms, which gives onRelease.
                    if (timeElapsed < pollDelayInMillis.inWholeNanoseconds) {
                        if (up != null) onTap(initialDown.position.x)
                    } else {
                        onRelease()
                    }
                }
            }
        }
    )
}
