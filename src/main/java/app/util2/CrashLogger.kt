/*
 * Logs a message to Crashlytics and records the throwable as non-fatal when one is given.
 */
package app.util2

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashLogger {
    fun logError(message: String, throwable: Throwable? = null) {
        FirebaseCrashlytics.getInstance().apply {
            log(message)
            throwable?.let { recordException(it) }
        }
    }
}
