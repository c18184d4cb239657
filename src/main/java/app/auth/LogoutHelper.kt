/*
 * Passes logout straight on to the AuthDataSource it is given.
 */
package app.auth

class LogoutHelper(private val authDataSource: AuthDataSource) {
    fun logout() {
        authDataSource.logout()
    }
}
