package app.auth

import android.webkit.CookieManager
import app.analytics.Analytics
import app.contextapi.ConfigStore

class LoginStatusChecker(
    private val authDataSource: AuthDataSource,
    private val contextConfigData: ConfigStore,
    private val firebaseTrackingUtil: Analytics,
) {
    val customerId: String?
        get() = getAuthToken().customerId
    val givenNameOrEmpty: String
        get() = getAuthToken().givenName.orEmpty()

    private fun getAuthToken(): AuthToken =
        AuthToken.getOrCreate(authDataSource.loginPrefs?.accessToken)

    fun hasKeycloakCookie(): Boolean {
        val cookie = CookieManager.getInstance().getCookie(contextConfigData.staticConfig.apiUrls.keycloak.apiUrl)
        return cookie?.contains("KEYCLOAK_") ?: false
    }

    /**
     * Logged in needs both a stored refresh token and the session cookie; without prefs or refresh
     * token this is false.
     */
    fun isLoggedIn(): Boolean = authDataSource.loginPrefs?.run {
        if (refreshToken == null) return false

        return if (hasKeycloakCookie()) {
            true
        } else {
            // stored token and cookie are out of sync
            Analytics.logSessionExpired()
            // Clearing the stored prefs brings the two sources back in agreement.
            authDataSource.saveLoginPrefs(null)
            false
        }
    } ?: false
}
