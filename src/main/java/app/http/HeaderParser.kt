package app.http

import Gf.g_2
import rf.u_2

class HeaderParser(private val source: g_2) {
    /**
     * One budget of 262,144 covers all header lines read by this parser.
     */
    private var bytesRemaining: Long = HEADER_LIMIT.toLong()

    // Reads header lines until the first empty line.
    fun readHeaders(): u_2 {
        val result = u_2.a_2()

        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            result.c(line)
        }

        return result.f()
    }

    // Each line read counts against the shared size limit.
    private fun readLine(): String {
        val result = source.R(bytesRemaining)
        // Each line shrinks the budget left for later lines.
        bytesRemaining -= result.length
        return result
    }

    companion object {
        private const val HEADER_LIMIT = 256 * 1024
    }
}
