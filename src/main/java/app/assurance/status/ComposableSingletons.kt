/*
 * Holds two composable row-scoped lambdas that render the status screen's button labels as 14 sp
 * sans-serif text from string resources: white for clear, red for disconnect. As properties of an
 * object, each lambda is created only once and can be passed as a button content slot.
 */
package app.assurance.status

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.assurance.R

internal object ComposableSingletons {

    // Label of the clear button.
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.status_screen_button_clear),
            fontFamily = FontFamily.SansSerif,
            style = TextStyle(color = Color.White, fontSize = 14.sp)
        )
    }

    // Label of the disconnect button.
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.status_screen_button_disconnect),
            fontFamily = FontFamily.SansSerif,
            style = TextStyle(color = Color.Red, fontSize = 14.sp)
        )
    }
}
