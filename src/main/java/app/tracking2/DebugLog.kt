package app.tracking2

import android.util.Log

/**
 * Writes the string to the debug log under the experiment tag.
 */
fun String.debugthis() {
    Log.d("Experiments", this)
}
