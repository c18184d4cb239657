package logging

import android.util.Log

/** Writes the app's debug lines to the system log under the caller's tag. */
object DebugLog {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
