package app.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import de.belvevel.lib.R

/** The app's font (res/font) in its three weights. */
private val appFontFamily = FontFamily(
    Font(R.font.nunito_regular, FontWeight.Normal),
    Font(R.font.nunito_medium, FontWeight.Medium),
    Font(R.font.nunito_bold, FontWeight.Bold)
)

/** Large screen headline, e.g. the empty state's title. */
val headlineTextStyle = TextStyle(fontFamily = appFontFamily, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 26.sp)

/** A list item's title; the bold variant marks an unread item. */
val titleTextStyle = TextStyle(fontFamily = appFontFamily, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 22.sp)

val titleBoldTextStyle = titleTextStyle.copy(fontWeight = FontWeight.Bold)

/** Running text. */
val bodyTextStyle = TextStyle(fontFamily = appFontFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 20.sp)

/** Small secondary text such as a date. */
val smallTextStyle = TextStyle(fontFamily = appFontFamily, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 16.sp)

/** A section caption above a group of items. */
val captionTextStyle = TextStyle(fontFamily = appFontFamily, fontWeight = FontWeight.Bold, fontSize = 12.sp, lineHeight = 16.sp, letterSpacing = 0.5.sp)
