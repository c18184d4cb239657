/*
 * Shows one in-app message at a time as a Compose dialog, driven by two module-level state flows.
 * openDialog stores the message and raises the visibility flag. SMDialog, placed in the UI tree,
 * collects both flows and draws the title, body and buttons only while the flag is true and a
 * message is present. A button click hands the button and message to ButtonFactory and then calls
 * hideDialog, and so does a dismiss request; hideDialog clears both flows so the dialog leaves
 * composition. The state is shared by every SMDialog call site, so a later openDialog replaces
 * whatever message is showing.
 */
package com.melvarel.sdk

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Backing flows, written only by openDialog and hideDialog below.
 */
private val _showDialog = MutableStateFlow(false)
private val _message = MutableStateFlow<InternalInAppMessage?>(null)

/**
 * Read-only views, so composables can observe the state but cannot change it.
 */
private val showDialog: StateFlow<Boolean> = _showDialog.asStateFlow()
private val message: StateFlow<InternalInAppMessage?> = _message.asStateFlow()

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SMDialog(
    modifier: Modifier = Modifier,
    shape: Shape = ShapeDefaults.ExtraLarge,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    titleColor: Color = MaterialTheme.colorScheme.onSurface,
    textColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    buttonTextColor: Color = MaterialTheme.colorScheme.primary,
    buttonColor: Color = MaterialTheme.colorScheme.surface,
    buttonShape: Shape = ShapeDefaults.Medium,
    tonalElevation: Dp = DialogDefaultTonalElevation,
    properties: DialogProperties = DialogProperties()
) {
    // Each change to either flow triggers a recomposition of this function.
    val dialogVisible by showDialog.collectAsState()
    val dialogMessage by message.collectAsState()
    val context: Context = LocalContext.current

    // Both checks are needed because the flag and the message are set in two separate steps.
    // Without the null check, a true flag could pair with a missing message.
    if (dialogVisible && dialogMessage != null) {
        Dialog(
            onDismissRequest = { hideDialog() },
            properties = properties
        ) {
            // Clamps the dialog to between 280 and 560 dp wide, while still applying any
            // caller-supplied modifier first.
            Box(modifier = modifier.sizeIn(minWidth = DialogMinWidth, maxWidth = DialogMaxWidth)) {
                Surface(
                    shape = shape,
                    color = containerColor,
                    tonalElevation = tonalElevation
                ) {
                    Column(
                        modifier = Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Title and body are asserted non-null, so a message missing either one
                        // throws during composition.
                        Text(
                            text = dialogMessage!!.title!!,
                            modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 16.dp),
                            color = titleColor,
                            style = MaterialTheme.typography.headlineSmall
                        )
                        Text(
                            text = dialogMessage!!.body!!,
                            modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 24.dp),
                            color = textColor,
                            style = MaterialTheme.typography.bodyMedium
                        )

                        // Declared as var so that the fallback array below can replace an absent
                        // or empty list.
                        var buttons = dialogMessage!!.buttons
                        // Without buttons from the message, a single "OK" button closes the dialog
                        if (buttons == null || buttons.isEmpty()) {
                            buttons = arrayOf(
                                SMNotificationButton().apply {
                                    action = SMLinkAction.simple
                                    id = "#"
                                    label = "OK"
                                }
                            )
                        }

                        // Align.End overrides the column's Start alignment for this box alone, and
                        // FlowRow wraps the buttons onto a new line when they do not fit the
                        // width.
                        Box(modifier = Modifier.align(Alignment.End)) {
                            FlowRow(horizontalArrangement = Arrangement.End) {
                                for (button in buttons) {
                                    // The button's action runs first and the dialog closes
                                    // afterwards. The built-in OK button also goes through
                                    // ButtonFactory with the simple action.
                                    TextButton(
                                        onClick = {
                                            ButtonFactory().onButtonClick(context, button, dialogMessage!!)
                                            hideDialog()
                                        },
                                        modifier = Modifier.padding(8.dp),
                                        shape = buttonShape,
                                        colors = ButtonDefaults.buttonColors(
                                            containerColor = buttonColor,
                                            contentColor = buttonTextColor
                                        )
                                    ) {
                                        Text(button.label)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Default surface elevation, used when the caller passes none.
 */
private val DialogDefaultTonalElevation = 6.dp

private val DialogMinWidth = 280.dp
private val DialogMaxWidth = 560.dp

/**
 * Lowers the flag before clearing the message. A visible SMDialog then drops out on its next
 * recomposition.
 */
fun hideDialog() {
    _showDialog.value = false
    _message.value = null
}

/**
 * The message is shown only once both assignments have been made, since SMDialog requires the flag
 * and a non-null message.
 */
fun openDialog(message: InternalInAppMessage) {
    _showDialog.value = true
    _message.value = message
}
