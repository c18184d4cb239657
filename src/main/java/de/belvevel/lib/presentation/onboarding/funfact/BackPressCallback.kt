package de.belvevel.lib.presentation.onboarding.funfact

import androidx.activity.OnBackPressedCallback

// Swallows back presses so the screen cannot be left with the back button.
class BackPressCallback : OnBackPressedCallback(true) {
  /**
   * Enabled from construction and never disabled here, so every back press ends here.
   */
  override fun handleOnBackPressed() = Unit
}
