package logging

/**
 * Logs failed searches of the native search screens: whether the network or the server failed, and
 * the failure's message.
 */
object ErrorLogger {
    fun logNativeSearchError(isNetworkError: Boolean, failureMessage: String) {
        val source = if (isNetworkError) "network" else "server"
        AppLogger.error("NativeSearch", "search failed ($source): $failureMessage")
    }
}
