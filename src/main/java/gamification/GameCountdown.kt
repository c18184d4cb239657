package gamification

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.gameTitleTextStyle
import java.util.concurrent.TimeUnit

/** The time left in the campaign, e.g. "2d 03:15" or "00:42" (hours and minutes); the view model ticks it once a minute. */
@Composable
fun GameCountdown(modifier: Modifier = Modifier, remainingTime: Long, textColor: Color) {
    Text(text = formatRemainingTime(remainingTime), modifier = modifier, style = gameTitleTextStyle.copy(color = textColor))
}

internal fun formatRemainingTime(remainingMillis: Long): String {
    val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis.coerceAtLeast(0L))
    val days = totalMinutes / (24 * 60)
    val hours = (totalMinutes / 60) % 24
    val minutes = totalMinutes % 60
    val clock = "%02d:%02d".format(hours, minutes)
    return if (days > 0) "${days}d $clock" else clock
}
