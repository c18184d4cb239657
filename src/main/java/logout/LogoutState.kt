/*
 * Closed set of logout outcomes that LogoutViewModel publishes to observers.
 */
package logout

sealed class LogoutState {
    data object Loading : LogoutState()

    data object Success : LogoutState()

    data object Failure : LogoutState()
}
