/*
 * Finds a context's Activity, unwrapping one ContextWrapper at most, and checks the context is
 * still usable.
 */
package app.util2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper

object ActivityHelper {

    fun findActivity(context: Context): Activity? {
        return (context as? Activity)
            ?: (context as? ContextWrapper)?.baseContext?.let { it as? Activity }
    }

    fun isContextAlive(context: Context?): Boolean {
        if (context == null) return false
        if (context is Application) return true
        val activity = findActivity(context)
        // A context with no reachable Activity counts as alive; only a destroyed Activity gives
        // false.
        return activity == null || !activity.isDestroyed
    }
}
