package app.dialogs

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Composable function that returns a state indicating whether TalkBack is enabled.
 *
 * This function works by reading the current [Context] from the composition and
 * accessing the system's accessibility service to detect if TalkBack is active.
 * If TalkBack is active or if a change in its state occurs, the function updates
 * the returned state accordingly.
 *
 * TalkBack may be enabled even if other accessibility features are active. This function
 * checks that accessibility is enabled together with its touch exploration status.
 *
 * Usage:
 * Call this function within a composable context to monitor the state of TalkBack.
 *
 * @return [Boolean] representing whether TalkBack is currently enabled.
 */
@Composable
fun isTalkBackEnabled(): Boolean {
    // The context of the composition gives access to the accessibility service.
    val context = LocalContext.current
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Both conditions must hold. isEnabled alone is true for any running accessibility service,
    // while touch exploration is the mode TalkBack turns on.
    val isEnabled = accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled

    // remember has no keys, so this initial value is read once. Later changes arrive only through
    // the touch exploration listener below.
    val talkBackEnabled = remember {
        mutableStateOf(isEnabled)
    }

    // Effect to listen for changes in TalkBack's touch exploration state
    DisposableEffect(Unit) {
        // Creating the listener object
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
            talkBackEnabled.value = enabled
        }
        // Adding the listener to the AccessibilityManager
        accessibilityManager.addTouchExplorationStateChangeListener(listener)

        // Remove the listener when the Composable function is disposed
        onDispose {
            // Removing the listener when this Composable function is no longer in use
            accessibilityManager.removeTouchExplorationStateChangeListener(listener)
        }
    }

    // Reading value here subscribes the calling composition, so it recomposes whenever the
    // listener writes a new state.
    return talkBackEnabled.value
}
