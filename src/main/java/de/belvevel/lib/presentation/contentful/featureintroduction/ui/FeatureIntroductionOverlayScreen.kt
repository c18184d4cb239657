/*
 * Shows new features as a paged, timed story sequence over an edge-to-edge background tinted by
 * the current page. The pager state, sized to the feature list, decides the current page, and that
 * page picks the background color. Each feature's duration goes to Stories together with a pause
 * flag that Stories sets through onPause. Completion and close are sent to onAction as UiAction
 * values.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import de.belvevel.lib.presentation.contentful.featureintroduction.model.NewFeatureUIModel
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.story.Stories
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.story.StoryDefaults.Companion.STORY_BACKGROUND_COLOR
import app.cart.ui.EdgeToEdgeWrapper
import app.dialogs.parseColorOrDefault as parseColor

@Composable
fun FeatureIntroductionOverlayScreen(
    modifier: Modifier = Modifier,
    newFeatures: List<NewFeatureUIModel>,
    onAction: (UiAction) -> Unit
) {
    // The page count is read from newFeatures.size through a lambda, so the pager follows the list
    // size on recomposition.
    val pagerState = rememberPagerState { newFeatures.size }
    // newFeatures is looked up by this page; an empty list yields no item.
    val currentItem by remember { derivedStateOf { pagerState.currentPage } }
    // Kept across recompositions. Only Stories changes it, through onPause. The same value goes to
    // Stories as enabled and to every page's content, so both see one shared pause state.
    var pauseTimer by remember { mutableStateOf(false) }

    // A missing color or an out-of-range page skips parsing and uses STORY_BACKGROUND_COLOR. For
    // example, an empty list at page 0 gives getOrNull(0) == null, so the default is used.
    val backgroundColor = newFeatures.getOrNull(currentItem)?.backgroundColor?.run {
        parseColor(this, STORY_BACKGROUND_COLOR)
    } ?: STORY_BACKGROUND_COLOR

    // One entry per feature, so the indices line up with the pages; a null duration becomes 20.0.
    val durationList = newFeatures.map {
        it.duration ?: 20.0
    }

    EdgeToEdgeWrapper(
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = backgroundColor
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(parseColor(newFeatures.getOrNull(currentItem)?.backgroundColor, STORY_BACKGROUND_COLOR))
                .padding(paddingValues = paddingValues)
        ) {
            // Content indexes newFeatures directly, which relies on pageCount and the pager size
            // both being newFeatures.size.
            Stories(
                pagerState = pagerState,
                pageCount = newFeatures.size,
                listOfStoryDuration = durationList,
                enabled = pauseTimer,
                onComplete = {
                    onAction(UiAction.Complete)
                },
                onCloseClick = {
                    onAction(UiAction.CloseOverlay)
                },
                onPause = {
                    pauseTimer = it
                }
            ) { index ->
                FeatureIntroductionContent(modifier, newFeatures[index], pauseTimer, onAction)
            }
        }
    }
}
