package logging

import android.util.Log

/** Writes the app's errors to the system log under the caller's tag. */
object AppLogger {
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
