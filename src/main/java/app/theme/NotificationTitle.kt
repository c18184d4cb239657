/*
 * Renders a notification heading as centred text in the title-small style and the app's title
 * colour, applying the caller's modifier unchanged.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import unnamed.appColors

@Composable
fun NotificationTitle(text: String, modifier: Modifier = Modifier) {
  val textStyle = Typography.titleSmall
  Text(
    text = text,
    modifier = modifier,
    color = MaterialTheme.appColors.titleText,
    textAlign = TextAlign.Center,
    style = textStyle
  )
}
