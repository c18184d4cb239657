package app.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.util.Locale

/**
 * ComposeAlertDialog for callers that name the text "message" and the handlers
 * onPositiveClick/onNegativeClick (the shop selection dialogs).
 */
@Composable
fun ComposeAlertDialog(
    title: String,
    message: String,
    positiveButtonText: String = stringResource(android.R.string.ok).uppercase(Locale.ROOT),
    negativeButtonText: String = stringResource(android.R.string.cancel).uppercase(Locale.ROOT),
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
) = ComposeAlertDialog(
    title = title,
    desc = message,
    confirmText = positiveButtonText,
    cancelText = negativeButtonText,
    onPositionButtonClick = onPositiveClick,
    onNegativeButtonClick = onNegativeClick,
)
