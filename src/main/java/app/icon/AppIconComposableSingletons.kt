/*
 * Holds one composable lambda that shows AppIconScreen padded by the given values. Padding comes
 * before background, so the theme background colour fills only the inner area.
 */
package app.icon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.appColors
import androidx.compose.material3.MaterialTheme

internal object AppIconComposableSingletons {
    val lambda1: @Composable (PaddingValues) -> Unit = { padding ->
        AppIconScreen(
            Modifier
                .padding(padding)
                .background(MaterialTheme.appColors.backgroundColor)
        )
    }
}
