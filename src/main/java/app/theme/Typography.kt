/*
 * Defines Compose text styles on one Nunito family with three weights. The base styles set only
 * size and line height; each heavy style copies a base style and changes just the weight to bold.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources.R

/**
 * The app's text styles, on the Nunito family from the font resources. The "heavy" styles are the
 * bold cut of the same size; titles are bold throughout.
 */
object Typography {
    /**
     * A style that sets no fontWeight renders at Normal, so xSmall, small, medium and large draw
     * from the regular file.
     */
    private val nunito = FontFamily(
        Font(R.font.nunito_regular, FontWeight.Normal),
        Font(R.font.nunito_medium, FontWeight.Medium),
        Font(R.font.nunito_bold, FontWeight.Bold),
    )

    /**
     * Sizes from xSmall to large step by 2sp, from 10 to 16sp, with line heights of 14, 16, 20 and
     * 22sp.
     */
    val xSmall = TextStyle(fontFamily = nunito, fontSize = 10.sp, lineHeight = 14.sp)
    val small = TextStyle(fontFamily = nunito, fontSize = 12.sp, lineHeight = 16.sp)
    val smallHeavy = small.copy(fontWeight = FontWeight.Bold)
    val medium = TextStyle(fontFamily = nunito, fontSize = 14.sp, lineHeight = 20.sp)
    val mediumHeavy = medium.copy(fontWeight = FontWeight.Bold)
    /**
     * Keeps mediumHeavy's 14sp bold but uses 22sp lines instead of 20sp, giving wrapped lines more
     * room.
     */
    val mediumHeavyMultipleLines = mediumHeavy.copy(lineHeight = 22.sp)
    val large = TextStyle(fontFamily = nunito, fontSize = 16.sp, lineHeight = 22.sp)
    val largeHeavy = large.copy(fontWeight = FontWeight.Bold)
    val titleSmall = TextStyle(fontFamily = nunito, fontWeight = FontWeight.Bold, fontSize = 18.sp, lineHeight = 24.sp)
    val titleMedium = TextStyle(fontFamily = nunito, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 26.sp)
    /**
     * Same 16sp, 22sp and bold as largeHeavy, declared separately.
     */
    val button = TextStyle(fontFamily = nunito, fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 22.sp)
    val titleLarge2 = TextStyle(fontFamily = nunito, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 30.sp)
}
