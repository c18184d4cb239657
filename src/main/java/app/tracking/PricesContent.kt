/*
 * Draws a variant holder's price block in Compose. It draws nothing while the holder's data has no
 * tracking info. A non-null tooltip value posts a snackbar message that carries the holder's
 * tooltip text.
 */
package app.tracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.pricing.PriceComponent
import app.snackbar.MessageBus
import app.snackbar.SnackbarMessage

class PricesContent(
    private val holder: VariantAdapter.BaseVariantHolder
) {
    @Composable
    fun Content() {
        val tracking = holder.data.tracking
        if (tracking != null) PriceComponent(tracking,
            modifier = Modifier.semantics(mergeDescendants = true) {
            },
            tooltipListener = remember(holder) {
                { value: String? ->
                    if (value != null) {
                        MessageBus.emit(
                            SnackbarMessage.tooltip.copy(text = holder.data.tooltipText ?: "")
                        )
                    }
                }
            }
        )
    }
}
