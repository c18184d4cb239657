/*
 * Writes one debug-level Logcat line under the caller's tag.
 */
package app.core

import android.util.Log

object TealiumLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
