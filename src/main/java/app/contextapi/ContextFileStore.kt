/*
 * Reads, writes, checks and deletes UTF-8 text files by name inside the app's private files
 * directory. Names are resolved against filesDir for existence checks, and the same names are
 * opened through the Context file APIs for reading and writing.
 */
package app.contextapi

import android.content.Context
import org.apache.commons.io.IOUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream

class ContextFileStore(private val context: Context) {

    private fun getFile(filename: String): File = File(context.filesDir, filename)

    fun deleteFile(filename: String): Boolean {
        val file = getFile(filename)
        // Returns false both when the file is missing and when deletion fails, so callers cannot
        // tell the two apart.
        return if (file.exists()) file.delete() else false
    }

    fun fileExists(filename: String): Boolean {
        return getFile(filename).exists()
    }

    @Throws(IOException::class)
    fun readFile(filename: String): String? {
        var fis: FileInputStream? = null
        try {
            val file = getFile(filename)
            // A missing file yields null rather than an exception, and other read errors still
            // propagate as IOException.
            if (!file.exists()) return null

            fis = context.openFileInput(filename)
            return IOUtils.toString(fis, "UTF-8")
        } finally {
            // Runs even if opening failed, when fis is still null.
            IOUtils.closeQuietly(fis)
        }
    }

    fun writeFile(filename: String, content: String) {
        var fos: OutputStream? = null
        try {
            // MODE_PRIVATE replaces any existing content of the file rather than appending to it.
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE)
            IOUtils.write(content, fos, "UTF-8")
            fos.flush()
        } finally {
            IOUtils.closeQuietly(fos)
        }
    }

    companion object
}
