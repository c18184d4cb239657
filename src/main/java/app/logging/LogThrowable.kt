package app.logging

import android.util.Log

/**
 * Writes a failure that the UI recovers from (e.g. an image that could not load) to the error log.
 */
fun logThrowable(throwable: Throwable) {
    Log.e("AppError", throwable.message, throwable)
}
