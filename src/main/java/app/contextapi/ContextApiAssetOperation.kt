package app.contextapi

import android.content.Context

/**
 * Reads a context config file bundled in the app's assets.
 */
interface ContextApiAssetOperation {
    fun readBundledFile(context: Context, bundledFileName: String): String
}
