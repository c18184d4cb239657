package login

import android.content.SharedPreferences
import app.auth.LoginStatusChecker

/**
 * Remembers whether a customer has been logged in on this device at least once: every check that
 * finds a logged-in session records it, and the record outlives a later logout.
 */
class LoginStateStore(
    private val sharedPreferences: SharedPreferences,
    private val sessionController: LoginStatusChecker,
) {
    fun wasLoggedInOnce(): Boolean {
        if (sessionController.isLoggedIn()) {
            sharedPreferences.edit().putBoolean(KEY_WAS_LOGGED_IN_ONCE, true).apply()
            return true
        }
        return sharedPreferences.getBoolean(KEY_WAS_LOGGED_IN_ONCE, false)
    }

    private companion object {
        const val KEY_WAS_LOGGED_IN_ONCE = "was_logged_in_once"
    }
}
