/*
 * Draws a Material 3 button with rounded corners, the theme's secondary container color and no
 * elevation. Inside it sits a centered text label in the secondary content color and the app's
 * button text style.
 */
package app.resources

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.Typography.button as buttonTextStyle
import unnamed.appColors as themeColors

@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(DimenRes.button_corner_radius.dp)

    // Passing null elevation gives a flat button with no shadow in pressed or focused states, and
    // the caller's modifier applies only to the Button, while the Text keeps its own 8 dp vertical
    // padding.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.themeColors.secondaryButtonContainer
        ),
        elevation = null
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 8.dp),
            style = buttonTextStyle,
            color = MaterialTheme.themeColors.secondaryButtonContent,
            textAlign = TextAlign.Center
        )
    }
}
