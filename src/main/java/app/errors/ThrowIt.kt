package app.errors

import app.util2.CrashLogger

/**
 * Hands a throwable that the caller does not handle itself to the crash log as a non-fatal error,
 * so the screen goes on (e.g. with its fallback content).
 */
fun throwIt(throwable: Throwable) {
    CrashLogger().logError(throwable.message ?: throwable.javaClass.name, throwable)
}
