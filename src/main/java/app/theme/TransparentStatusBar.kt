/*
 * Fills the whole screen with a Material surface inside the transparent-status-bar theme and
 * forwards that theme's padding values to the content unchanged.
 */
package app.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TransparentStatusBar(
    content: @Composable (paddingValues: PaddingValues) -> Unit,
) {
    AppThemeTransparentStatusBar {
        Surface(
            modifier = Modifier.fillMaxSize(),
        ) {
            content(it)
        }
    }
}
