/*
 * Writes error messages to Logcat under the fixed ContextApi tag.
 */
package app.contextapi

import android.util.Log

object LoggerUtil {
    private const val TAG = "ContextApi"

    fun error(message: String) {
        Log.e(TAG, message)
    }
}
