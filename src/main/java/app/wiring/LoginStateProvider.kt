/*
 * Treats the flag as active only while the login checker reports a logged-in user.
 */
package app.wiring

import app.auth.LoginStatusChecker
import app.contracts.FlagCheck

class LoginStateProvider(
    private val sessionController: app.auth.LoginStatusChecker
) : FlagCheck {
    override fun isActive(): Boolean {
        return sessionController.isLoggedIn()
    }
}
