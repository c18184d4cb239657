package notificationcenter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds one shared lambda, so every use gets the same instance.
 */
object NotificationCenterSingletons {
    // Lazy list item content of the notification center screen
    val lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier)
    }
}
