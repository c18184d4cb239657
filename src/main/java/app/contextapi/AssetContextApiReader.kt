/*
 * Reads a bundled asset file as UTF-8 text through the context's asset manager, turning an
 * IOException into an IllegalStateException and closing the stream whether or not reading
 * succeeded.
 */
package app.contextapi

import android.content.Context
import app.util.IoUtils
import java.io.IOException
import java.io.InputStream

class AssetContextApiReader : ContextApiAssetOperation {

    private val tag = AssetContextApiReader::class.java.simpleName

    override fun readBundledFile(
        context: Context,
        bundledFileName: String,
    ): String {
        var inputStream: InputStream? = null
        try {
            inputStream = context.getAssets().open(bundledFileName)
            return IoUtils.readText(inputStream, "UTF-8")
        } catch (e: IOException) {
            // an exception without a message ends in a NullPointerException here
            e.message!!
            throw IllegalStateException("Exception while reading context api file from assets")
        } finally {
            // Runs on success and failure alike; inputStream is still null here when open itself
            // threw.
            IoUtils.closeQuietly(inputStream)
        }
    }
}
