/*
 * Supplies the app's Material theme and an edge-to-edge variant that sets the status bar
 * appearance once and passes the wrapper's padding values on to its content.
 */
package app.theme

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import app.cart.ui.EdgeToEdgeWrapper

@Composable
fun CommonTheme(content: @Composable () -> Unit) {
    val shapes = Shapes()

    MaterialTheme(
        shapes = shapes,
        content = content
    )
}

@Composable
fun AppThemeTransparentStatusBar(
    content: @Composable (paddingValues: PaddingValues) -> Unit,
) {
    val view = LocalView.current
    // The view's context must be an Activity; otherwise this cast throws.
    val context = view.context as Activity
    val window = context.window
    // Keyed on Unit, so it runs once on entering composition; true asks for dark status bar icons.
    LaunchedEffect(Unit) {
        // Updates the window's insets controller once the effect starts
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
    EdgeToEdgeWrapper {
        CommonTheme {
            content(it)
        }
    }
}
