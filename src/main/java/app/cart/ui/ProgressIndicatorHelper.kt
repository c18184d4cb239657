package app.cart.ui

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.appColors

/**
 * The app's loading spinner in the brand colour. Callers write ProgressIndicatorHelper(modifier)
 * or ProgressIndicatorHelper.progressIndicator(modifier).
 */
object ProgressIndicatorHelper {

    @Composable
    operator fun invoke(modifier: Modifier = Modifier) = progressIndicator(modifier)

    @Composable
    fun progressIndicator(modifier: Modifier = Modifier) {
        CircularProgressIndicator(modifier = modifier, color = MaterialTheme.appColors.indicator)
    }
}
