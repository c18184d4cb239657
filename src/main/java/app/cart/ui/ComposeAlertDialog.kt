/*
 * Shows a Material3 alert dialog with a title, a description and confirm and cancel text buttons.
 * By default the button labels are the platform's OK and Cancel strings, upper-cased.
 */
package app.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import unnamed.appColors
import java.util.Locale

/**
 * The default labels call stringResource, so they are resolved during composition. Locale.ROOT
 * keeps the upper-casing the same on every device, so a device locale such as Turkish cannot
 * change how letters like "i" are upper-cased.
 */
@Composable
fun ComposeAlertDialog(
    title: String,
    desc: String,
    confirmText: String = stringResource(android.R.string.ok).uppercase(Locale.ROOT),
    cancelText: String = stringResource(android.R.string.cancel).uppercase(Locale.ROOT),
    onPositionButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit,
    // Dismissing the dialog is handled like the negative button unless a separate handler is given
    onDismiss: () -> Unit = onNegativeButtonClick,
    ) {
    // Button taps only invoke the given callbacks and do not close the dialog themselves. The
    // dialog stays on screen until the caller stops composing it, so each handler must update
    // whatever state controls its display. The test tag on the confirm button lets UI tests find
    // it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
                    TextButton(
                        onClick = onPositionButtonClick,
                        modifier = Modifier.testTag("dialog_confirm_button"),
                        content = {
                            TextMediumHeavy(
                                text = confirmText,
                                color = MaterialTheme.appColors.buttonText
                            )
                        }
                    )
        },
        dismissButton = {
            TextButton(
                onClick = onNegativeButtonClick, content =                 {
                    TextMediumHeavy(
                        text = cancelText,
                        color = MaterialTheme.appColors.buttonText
                    )
                }
            )
        },
        title = {
            TextTitleMedium(title)
        },
        text = {
            TextMedium(
                text = desc,
                textAlign = TextAlign.Start,
            )
        }
    )
}
