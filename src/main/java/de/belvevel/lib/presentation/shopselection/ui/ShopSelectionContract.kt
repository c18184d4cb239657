/*
 * Launches ShopSelectionActivity with the two input flags stored as intent extras, and returns its
 * result code. The activity reads the flags back with parseInput, so both sides must use the same
 * keys and defaults.
 */
package de.belvevel.lib.presentation.shopselection.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import shopselection.ShopSelectionInput

class ShopSelectionContract() : ActivityResultContract<ShopSelectionInput, Int>() {
  override fun createIntent(
    context: Context,
    input: ShopSelectionInput,
  ): Intent {
    return Intent(context, ShopSelectionActivity::class.java).also {
      // The activity is not kept in the back stack once the user leaves it.
      it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
      it.putExtra("STARTED_FROM_MENU", input.startedFromMenu)
      it.putExtra("LAUNCH_HOME_SCREEN", input.launchHomeScreen)
    }
  }

  override fun parseResult(
    resultCode: Int,
    intent: Intent?,
  ): Int {
    // Any returned intent is ignored. Finishing by back press or the toolbar sets no result, so
    // the caller gets RESULT_CANCELED.
    return resultCode
  }

  companion object {
    /**
     * The defaults (false, true) apply to any intent that lacks the extras.
     */
    fun parseInput(intent: Intent): ShopSelectionInput {
      return ShopSelectionInput(
        startedFromMenu = intent.getBooleanExtra("STARTED_FROM_MENU", false),
        launchHomeScreen = intent.getBooleanExtra("LAUNCH_HOME_SCREEN", true),
      )
    }
  }
}
