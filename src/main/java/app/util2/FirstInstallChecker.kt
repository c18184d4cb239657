/*
 * Decides once per instance whether this run is the first since install: the package must never
 * have been updated and the stored preference flag must still be at its default of true. The flag
 * is cleared in both outcomes, so later instances read false.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageManager

class FirstInstallChecker(private val context: Context) {

    private var cachedResult: Boolean? = null

    fun isFirstInstall(): Boolean {
        if (cachedResult != null) return cachedResult!!

        // Example: a fresh install with no stored flag gives true once; after an app update the
        // two times differ, so the result is false.
        cachedResult = if (isFreshInstall() && readFirstInstallFlag()) {
            markNotFirstInstall()
            true
        } else {
            markNotFirstInstall()
            false
        }
        return cachedResult ?: false
    }

    // The app has never been updated when install and update times are equal.
    private fun isFreshInstall(): Boolean {
        return try {
            val firstInstallTime = context.packageManager
                .getPackageInfo(context.packageName, 0).firstInstallTime
            val lastUpdateTime = context.packageManager
                .getPackageInfo(context.packageName, 0).lastUpdateTime
            firstInstallTime == lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // A failed package lookup counts as not fresh.
            false
        }
    }

    private fun readFirstInstallFlag(): Boolean {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_FIRST_INSTALL, true)
    }

    private fun markNotFirstInstall() {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)?.edit()
            ?.putBoolean(KEY_FIRST_INSTALL, false)
            ?.apply()
    }

    companion object {
        private const val PREF_NAME = "MelvarelApi"
        private const val KEY_FIRST_INSTALL = "FIRST_INSTALL"
    }
}
