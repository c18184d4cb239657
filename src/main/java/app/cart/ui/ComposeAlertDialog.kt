package app.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import material.AppTheme
import material.Buttons
import material.Dialogs
import resources.StringResources
import text.TextAlignment
import java.util.Locale

/**
 * Button labels default to the platform OK and Cancel strings, uppercased with Locale.ROOT so
 * casing stays the same in every device language. Labels passed by callers are used unchanged.
 */
@Composable
fun ComposeAlertDialog(
    title: String,
    desc: String,
    confirmText: String = StringResources.string(android.R.string.ok).uppercase(Locale.ROOT),
    cancelText: String = StringResources.string(android.R.string.cancel).uppercase(Locale.ROOT),
    onPositionButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit,
    // Dismissing the dialog is handled like the negative button unless a separate handler is given
    onDismiss: () -> Unit = onNegativeButtonClick,
    ) {
    // Only the confirm button has a test tag ("dialog_confirm_button"). The dialog keeps no
    // visibility state, so callers must hide it in their handlers.
    Dialogs.alertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
                    Buttons.textButton(
                        onClick = onPositionButtonClick,
                        modifier = Modifier.testTag("dialog_confirm_button"),
                        content = {
                            TextMediumHeavy(
                                title = confirmText,
                                textColor = ThemeColors.of(AppTheme).buttonText
                            )
                        }
                    )
        },
        dismissButton = {
            Buttons.textButton(
                onClick = onNegativeButtonClick, content =                 {
                    TextMediumHeavy(
                        title = cancelText,
                        textColor = ThemeColors.of(AppTheme).buttonText
                    )
                }
            )
        },
        title = {
            TextTitleMedium(title)
        },
        text = {
            TextMedium(
                title = desc,
                textAlign = TextAlignment.body,
            )
        }
    )
}
