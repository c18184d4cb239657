package de.belvevel.lib.presentation.onboarding

import androidx.activity.OnBackPressedCallback

// Consumes back presses so the welcome screen cannot be left with the back button.
internal class BackPressCallback : OnBackPressedCallback(enabled = true) {
    /**
     * Doing nothing consumes the press while the callback stays enabled.
     */
    override fun handleOnBackPressed() = Unit
}
