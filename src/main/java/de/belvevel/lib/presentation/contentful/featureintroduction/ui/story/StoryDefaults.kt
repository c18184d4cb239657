/*
 * Holds story timing values and visual defaults; the composable getters read theme colors and
 * dimension resources, so they can only be read during composition.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui.story

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import de.belvevel.lib.R
import unnamed.appColors

class StoryDefaults {
    companion object {
        /**
         * StoryContent uses this both as the interval between hold reports and as the press length
         * that separates a tap from a hold.
         */
        const val TOUCH_HELD_POLL_DELAY_IN_MILLIS = 200L
        const val STORY_DURATION_IN_SECOND = 20.0
        val LINEAR_INDICATOR_SPACE_BETWEEN
            @Composable get() = androidx.compose.ui.res.dimensionResource(R.dimen.main_element_spacing)
        val LINEAR_INDICATOR_TRACK_COLOR
            @Composable get() = MaterialTheme.appColors.indicatorTrack
        val LINEAR_INDICATOR_COLOR
            @Composable get() = MaterialTheme.appColors.indicator
        val LINEAR_INDICATOR_HEIGHT
            @Composable get() = androidx.compose.ui.res.dimensionResource(R.dimen.stroke_border)
        val STORY_BACKGROUND_COLOR = Color.Transparent
        val STORY_TEXT_COLOR
            @Composable get() = MaterialTheme.appColors.text
        val STORY_IMAGE_PLACEHOLDER = Color(0xFFD9D9D9)
    }
}
