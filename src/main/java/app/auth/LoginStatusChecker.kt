/*
 * Works out whether the customer is logged in from the stored login prefs and a WebView cookie for
 * the keycloak API URL. It also exposes customer data read from the stored access token through
 * AuthToken's shared instance.
 */
package app.auth

import android.webkit.CookieManager
import app.analytics.Analytics
import app.contextapi.ConfigStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LoginStatusChecker(
    private val authDataSource: AuthDataSource,
    private val contextConfigData: ConfigStore,
    private val firebaseTrackingUtil: Analytics,
) {
    val customerId: String?
        get() = getAuthToken().customerId
    val givenNameOrEmpty: String
        get() = getAuthToken().givenName.orEmpty()

    /** Whether the customer is logged in, anew on every change of the stored login. */
    val loginStatus: Flow<Boolean>
        get() = authDataSource.loginPrefsFlow.map { isLoggedIn() }

    /**
     * Passing the current access token on each read lets AuthToken reuse its cached instance until
     * the stored token changes.
     */
    private fun getAuthToken(): AuthToken =
        AuthToken.getOrCreate(authDataSource.loginPrefs?.accessToken)

    fun hasKeycloakCookie(): Boolean {
        val cookie = CookieManager.getInstance().getCookie(contextConfigData.staticConfig.apiUrls.keycloak.apiUrl)
        // No cookie for that URL gives false, as does a cookie string without the substring.
        return cookie?.contains("KEYCLOAK_") ?: false
    }

    fun isLoggedIn(): Boolean = authDataSource.loginPrefs?.run {
        // Missing prefs or a missing refresh token count as logged out and leave stored state
        // untouched.
        if (refreshToken == null) return false

        return if (hasKeycloakCookie()) {
            true
        } else {
            // stored token and cookie are out of sync
            Analytics.logSessionExpired()
            // Clearing the prefs here is a side effect of the check, so later calls find no prefs
            // and return false.
            authDataSource.saveLoginPrefs(null)
            false
        }
    } ?: false
}
