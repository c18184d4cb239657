/*
 * Wraps AlertDialog.Builder for two-button confirmation prompts, turning each button press into a
 * call on a Callback the caller supplies.
 */
package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

object DialogUtils {

    /**
     * One method runs per button press; cancelling the dialog without pressing a button calls
     * neither.
     */
    interface Callback {
        fun onPositiveClicked()

        fun onNegativeClicked()
    }

    /** Builds (does not show) a two-button confirmation dialog that reports the chosen button to [callback]. */
    @JvmStatic
    fun showConfirmationDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        callback: Callback,
    ): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> callback.onPositiveClicked() }
            .setNegativeButton(negativeText) { _, _ -> callback.onNegativeClicked() }
            .create()
}
