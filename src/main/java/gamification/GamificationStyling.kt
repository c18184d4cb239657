package gamification

import androidx.compose.ui.graphics.Color

/**
 * Colour set for gamification screens; equality compares all three colours.
 */
data class GamificationStyling(
    val backgroundColour: Color,
    val textColour: Color,
    val couponBackgroundColour: Color
)
