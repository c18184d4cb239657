/*
 * Two Compose snackbars that slide in and out with the visible flag. Both show a "✕" button that
 * calls onDismiss, and the second adds an undo button that calls onAction. Neither one hides
 * itself, so the caller must set visible to false in those callbacks.
 */
package messages

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.belvevel.lib.R

/** A message with a dismiss button, shown while visible. */
@Composable
fun MessageSnackbar(
    text: String,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    visible: Boolean,
) {
    // While visible is false the snackbar leaves composition, and any change of the flag is
    // animated.
    AnimatedVisibility(visible = visible) {
        // The modifier goes to the Snackbar itself, not to the animated container around it.
        Snackbar(
            modifier = modifier,
            dismissAction = { TextButton(onClick = onDismiss) { Text("✕") } },
        ) { Text(text) }
    }
}

/** A message with an action (undo) and a dismiss button, shown while visible. */
@Composable
fun ActionMessageSnackbar(
    text: String,
    modifier: Modifier = Modifier,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    visible: Boolean,
) {
    AnimatedVisibility(visible = visible) {
        // The undo label comes from a string resource, but the dismiss "✕" is a literal.
        Snackbar(
            modifier = modifier,
            action = { TextButton(onClick = onAction) { Text(stringResource(R.string.native_cart_undo_button)) } },
            dismissAction = { TextButton(onClick = onDismiss) { Text("✕") } },
        ) { Text(text) }
    }
}
