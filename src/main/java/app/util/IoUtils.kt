package app.util

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

object IoUtils {
    /** Reads the whole stream as text in the given charset; the stream stays open. */
    fun readText(inputStream: InputStream, charsetName: String): String =
        inputStream.reader(Charset.forName(charsetName)).readText()

    /** Closes when not null, ignoring an IOException from close. */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            // ignored
        }
    }
}
