package reorder2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cart.ui.ProgressIndicatorHelper

/**
 * The reorder screen's loading content: the progress indicator at the top of a full-width column
 * (as ComposableSingletons.animatedVisibilityContent draws it).
 */
@Composable
fun ReorderLoadingScreen() {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProgressIndicatorHelper()
    }
}
