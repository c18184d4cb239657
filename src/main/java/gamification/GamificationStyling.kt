package gamification

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Colour set for gamification screens; equality compares all three colours.
 */
data class GamificationStyling(
    val backgroundColour: Color,
    val textColour: Color,
    val couponBackgroundColour: Color
)

/** The banner composables' name for the campaign colour set. */
typealias GamificationColors = GamificationStyling

val GamificationStyling.backgroundColor: Color get() = backgroundColour
val GamificationStyling.textColor: Color get() = textColour
val GamificationStyling.couponBackgroundColor: Color get() = couponBackgroundColour

/** The campaign colours of the banner being shown; HomeFeedGamification provides them. */
val LocalGamificationColors = staticCompositionLocalOf<GamificationColors> {
    error("No gamification colours provided")
}
