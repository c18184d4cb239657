/*
 * Shows a story viewer made of a row of page indicators, a close button and paged story content.
 * Stories keeps two flags, repeat and complete, and one remembered coroutine scope, which it also
 * hands to ListOfIndicators. Taps reported by StoryContent go through handleTapEvent. That either
 * animates the pager one page through goToPage or changes those flags, which the indicators then
 * receive. Tap navigation is bounded by the pageCount argument, not by the pager's own page count.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui.story

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.belvevel.R
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

@Composable
@Suppress("LongParameterList", "LongMethod")
fun Stories(
    pagerState: PagerState,
    pageCount: Int,
    listOfStoryDuration: List<Double>,
    indicatorSpacing: Dp = StoryDefaults.LINEAR_INDICATOR_SPACE_BETWEEN,
    trackColor: Color = StoryDefaults.LINEAR_INDICATOR_TRACK_COLOR,
    color: Color = StoryDefaults.LINEAR_INDICATOR_COLOR,
    enabled: Boolean = false,
    onComplete: () -> Unit,
    onCloseClick: () -> Unit,
    onPause: (Boolean) -> Unit,
    buildContent: @Composable (index: Int) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Each left tap on the first page flips this value instead of setting it, so ListOfIndicators
    // gets a changed showTrack on every replay, not just the first.
    var repeat by remember { mutableStateOf(false) }
    // Only a right tap on the last page sets this to true, and any page jump or first-page replay
    // clears it again.
    var complete by remember { mutableStateOf(false) }

    // Function to handle tap events in the StoryContent
    fun handleTapEvent(action: TapZone) {
        val currentPage = pagerState.currentPage

        // Determine the target page based on the tap action (left or right)
        val nextPage = when (action) {
            // Clamping keeps the target in range. With pageCount 3, a left tap on page 0 gives
            // maxOf(-1, 0) = 0, and a right tap on page 2 gives minOf(3, 2) = 2. Both equal the
            // current page and fall to the else branch.
            TapZone.LEFT -> maxOf(currentPage - 1, 0)
            else -> minOf(currentPage + 1, pageCount - 1)
        }

        // If the target page is different from the current page, navigate to the target page
        if (nextPage != currentPage) {
            // The flag is cleared before the jump is launched, so the indicators stop seeing a
            // finished state as soon as the user moves away from the last page.
            complete = false
            coroutineScope.launch {
                goToPage(pagerState, nextPage)
            }
        } else {
            // With a single page, page 0 is both first and last. A left tap takes the replay
            // branch and a right tap takes the completion branch.
            when {
                // On the first page, tapping left replays the first story
                currentPage == 0 && action == TapZone.LEFT -> {
                    complete = false
                    repeat = !repeat
                }
                // If the current page is the last page, cancel the coroutines running in the scope
                currentPage == pageCount - 1 -> {
                    complete = true
                    // Cancelling the children of this remembered scope, which is also passed to
                    // ListOfIndicators, stops its running coroutines while later launches from it,
                    // including page jumps from further taps, still start.
                    coroutineScope.coroutineContext.cancelChildren()
                }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.padding_large),
                    top = dimensionResource(id = R.dimen.padding_medium), // Slight padding from the top
                    end = dimensionResource(id = R.dimen.padding_large),
                ),
            horizontalArrangement = Arrangement.spacedBy(indicatorSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // The flags map onto the indicator inputs: repeat becomes showTrack, complete becomes
            // completed, and enabled becomes onPauseTimer. onComplete is passed through unchanged.
            ListOfIndicators(
                count = pageCount,
                listOfStoryDuration = listOfStoryDuration,
                showTrack = repeat,
                completed = complete,
                trackColor = trackColor,
                color = color,
                onPauseTimer = enabled,
                coroutineScope = coroutineScope,
                pagerState = pagerState,
                onComplete = onComplete,
            )
        }

        // The button has empty content, so it gives a 24dp tap target at the top end with nothing
        // drawn inside it.
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier
                .align(Alignment.End)
                .padding(
                    top = dimensionResource(id = R.dimen.padding_small),
                    end = dimensionResource(id = R.dimen.close_icon_padding_end),
                )
                .size(24.dp),
            content = {},
        )

        // The tap lambda is cached for these keys and rebuilt when the pager, the page bounds or
        // the scope change. repeat and complete are read through their remembered state holders,
        // so the cached lambda still sees current values.
        StoryContent(
            modifier = Modifier.fillMaxHeight(1f),
            pagerState = pagerState,
            onPauseStory = onPause,
            onTap = remember(pagerState, pageCount, coroutineScope) {
                { tapZone: TapZone -> handleTapEvent(tapZone) } // This is the lambda for handling tap events
            },
            content = buildContent,
        )
    }
}

/**
 * Pulled out as a suspend function because animateScrollToPage must run inside a coroutine. Here
 * it is launched in the shared scope.
 */
suspend fun goToPage(pagerState: PagerState, pageIndex: Int) {
    pagerState.animateScrollToPage(pageIndex)
}

@SuppressLint("UnrememberedMutableState")
@Composable
@Preview
fun PreviewStories() {
    // The preview uses two pages of 20.0 duration each, with empty content and the default
    // disabled timer pause.
    Stories(
        pagerState = rememberPagerState(pageCount = { 2 }),
        pageCount = 2,
        listOfStoryDuration = listOf(20.0, 20.0),
        onComplete = {},
        onCloseClick = {},
        onPause = {},
        buildContent = { index -> },
    )
}
