package app.http

import okhttp3.Headers
import okio.BufferedSource

class HeaderParser(private val source: BufferedSource) {
    /**
     * One budget of 262,144 covers all header lines read by this parser.
     */
    private var bytesRemaining: Long = HEADER_LIMIT.toLong()

    // Reads header lines until the first empty line.
    fun readHeaders(): Headers {
        val result = Headers.Builder()

        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            result.add(line)
        }

        return result.build()
    }

    // Each line read counts against the shared size limit.
    private fun readLine(): String {
        val result = source.readUtf8LineStrict(bytesRemaining)
        // Each line shrinks the budget left for later lines.
        bytesRemaining -= result.length
        return result
    }

    companion object {
        private const val HEADER_LIMIT = 256 * 1024
    }
}
