/*
 * Answers, per preference key, whether that key is being tested for the first time. An absent key
 * reads as true, and every test then stores false, so only the first call for a given key returns
 * true.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences

private const val PREFS_NAME = "FIRST_INSTALL"

class FirstInstallStore(
    private val context: Context
) : StringPredicate {

    private fun checkFirstInstall(key: String): Boolean = with(context) {
        val preferences: SharedPreferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        preferences.getBoolean(key, true)
    }

    private fun setValue(key: String) = with(context) {
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)?.let { preferences ->
            preferences.edit()?.let { editor ->
                editor.putBoolean(key, false)
                // apply writes to disk asynchronously but updates the in-memory value at once.
                editor.apply()
            }
        }
    }

    override fun test(prefKey: String): Boolean {
        return if (checkFirstInstall(prefKey)) {
            setValue(prefKey)
            true
        } else {
            setValue(prefKey)
            false
        }
    }
}
