/*
 * Keeps the access token fresh and hands it to callers, using authDataSource as the single store
 * of login prefs. getAccessToken refreshes synchronously when the user is logged in and the token
 * is near expiry. The refreshTokenWithCallbacks forms and exchangeAuthCode request tokens
 * asynchronously through Retrofit enqueue and report through lambdas. Each token request goes
 * through a newly built TokenClient. Successful responses are converted with toLoginPrefs and
 * saved, and refusals that TokenClient.isClientError accepts clear the store.
 */
package app.auth

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.api3.TokenClient
import app.contextapi.ConfigStore
import app.contracts.VersionInfo
import app.url.UrlManager
import app.network.HttpClientProvider
import de.belvevel.auth.domain.LoginPrefs
import de.belvevel.lib.api.model.TokenResponse
import app.auth.token.toLoginPrefs

/**
 * The idea of this class is to have a central place (a facade) that manages the access token (or the lack of it).
 */
class AuthenticationManager(
    private val sessionController: LoginStatusChecker,
    private val contextConfigData: ConfigStore,
    private val currentCountryProvider: VersionInfo,
    private val urlManager: UrlManager,
    private val authDataSource: AuthDataSource,
    private val httpClientNoAuthHelper: HttpClientProvider,
) {

    /**
     * Safety margin: a token counts as expired 10 s before its expiryMillis. With expiry at 100000
     * and now at 92000, 92000 + 10000 = 102000 > 100000, so it is refreshed.
     */
    private val timeoutMillis = 10000L

    interface TokenRefreshCallback

    private fun createKeycloakApi(): TokenClient {
        val apiUrls = contextConfigData.staticConfig.apiUrls
        return TokenClient(
            currentCountryProvider.versionCode,
            apiUrls.keycloak.apiUrl,
            httpClientNoAuthHelper.createClient(),
        )
    }

    private fun createTokenCall(): Call<TokenResponse> {
        val keycloakApi = contextConfigData.staticConfig.apiUrls.keycloak

        // If we have invalid refresh token we should use refresh token empty.
        val currentRefreshToken = authDataSource
            .getLoginPrefs()
            ?.refreshToken
            ?.takeIf { AuthToken.getOrCreate(it).matchesIssuer(keycloakApi.baseUrl) }

        return createKeycloakApi().refreshToken(
            currentRefreshToken,
            contextConfigData.staticConfig.websites.clientId,
            keycloakApi.loginWebsite.loginUrl,
        )
    }

    /**
     * Sends a logout request for urlManager.baseUrl, and EmptyCallback discards the result; no
     * token is requested here.
     */
    private fun refreshTokenAsync(callback: TokenRefreshCallback?) {
        createKeycloakApi().logout(urlManager.baseUrl).enqueue(EmptyCallback(callback))
    }

    private fun isTokenExpired(): Boolean {
        val localLoginPrefs = authDataSource.getLoginPrefs()
        // Having no stored prefs also counts as expired.
        return localLoginPrefs == null ||
            System.currentTimeMillis() + timeoutMillis > localLoginPrefs.expiryMillis
    }

    /**
     * Synchronized, so a second caller waits and then finds the fresh token unexpired instead of
     * refreshing again. It blocks on call.execute, so it must not run on the Android main thread.
     */
    @Synchronized
    fun getAccessToken(): String? {
        if (sessionController.isLoggedIn() && isTokenExpired()) {
            val call = createTokenCall()
            // execute throws IOException on a transport failure, and the exception propagates to
            // the caller, for example out of AuthInterceptor.intercept.
            val response = call.execute()
            if (response.isSuccessful) {
                val tokenResponse = response.body()
                // A successful response without a body stores null, which clears the login.
                authDataSource.saveLoginPrefs(tokenResponse?.toLoginPrefs())
            } else if (TokenClient.isClientError(response.code())) {
                // the stored token is only deleted when the response marks it as invalid
                authDataSource.saveLoginPrefs(null)
            }
        }

        // The prefs are read again because the refresh above may have replaced or cleared them.
        // Other error codes leave the old token stored, so it is still expired and null is
        // returned.
        var accessToken: String? = null
        val localLoginPrefs: LoginPrefs? = authDataSource.getLoginPrefs()
        if (localLoginPrefs != null && !isTokenExpired()) {
            accessToken = localLoginPrefs.accessToken
        }
        return accessToken
    }

    /**
     * Clearing first means later getAccessToken calls find no stored prefs; the logout is then
     * sent asynchronously.
     */
    fun clearAndRefreshToken(callback: TokenRefreshCallback?) {
        authDataSource.saveLoginPrefs(null)
        refreshTokenAsync(callback)
    }

    fun saveTokenResponse(tokenResponse: TokenResponse) {
        val loginSignature = tokenResponse.toLoginPrefs()
        authDataSource.saveLoginPrefs(loginSignature)
    }

    /**
     * Always sends a refresh, whatever the expiry. A success saves the new prefs without calling
     * back. Refusals that isClientError accepts clear the prefs and call onTokenShouldBeDeleted.
     * Any other code calls onTokenRefreshError with the code and error body.
     */
    fun refreshTokenWithCallbacks(
        onTokenShouldBeDeleted: () -> Unit,
        onTokenRefreshError: (code: Int?, errorMessage: String?) -> Unit,
    ) {
        val call = createTokenCall()
        call.enqueue(object : Callback<TokenResponse> {
            override fun onFailure(call: Call<TokenResponse>, t: Throwable) {}

            override fun onResponse(call: Call<TokenResponse>, response: Response<TokenResponse>) {
                if (response.isSuccessful) {
                    val tokenResponse = response.body()
                    authDataSource.saveLoginPrefs(tokenResponse?.toLoginPrefs())
                } else if (TokenClient.isClientError(response.code())) {
                    authDataSource.saveLoginPrefs(null)
                    onTokenShouldBeDeleted()
                } else {
                    val errorMessage = response.errorBody()?.string() ?: null
                    onTokenRefreshError(response.code(), errorMessage)
                }
            }
        })
    }

    /**
     * Like the form above, but onSuccess runs once the new token is saved and every refused
     * refresh (invalid token included) reaches onFailure with its code and error body.
     */
    @JvmName("refreshTokenWithResultCallbacks") // both forms erase to the same JVM signature
    fun refreshTokenWithCallbacks(
        onSuccess: () -> Unit,
        onFailure: (statusCode: Int, body: String?) -> Unit,
    ) {
        createTokenCall().enqueue(object : Callback<TokenResponse> {
            override fun onFailure(call: Call<TokenResponse>, t: Throwable) {}

            override fun onResponse(call: Call<TokenResponse>, response: Response<TokenResponse>) {
                if (response.isSuccessful) {
                    authDataSource.saveLoginPrefs(response.body()?.toLoginPrefs())
                    onSuccess()
                } else {
                    // The prefs are cleared before onFailure runs, so the callback already sees no
                    // stored login.
                    if (TokenClient.isClientError(response.code())) authDataSource.saveLoginPrefs(null)
                    onFailure(response.code(), response.errorBody()?.string())
                }
            }
        })
    }

    /**
     * OAuth requires the redirect URI to match the one used to obtain the code, so it is rebuilt
     * from urlManager.baseUrl plus the keycloak redirect path.
     */
    fun exchangeAuthCode(
        code: String,
        tokensReceived: (TokenResponse) -> Unit,
        onTokenRequestFailure: (() -> Unit),
    ) {
        val apiUrls = contextConfigData.staticConfig.apiUrls
        val redirectUri = urlManager.baseUrl + apiUrls.keycloak.redirectUrl.path

        val tokenClient = createKeycloakApi()
        val tokenCall = tokenClient.requestToken(
            code,
            contextConfigData.staticConfig.websites.clientId,
            redirectUri,
        )
        tokenCall.enqueue(
            object : Callback<TokenResponse> {
                override fun onResponse(call: Call<TokenResponse>, response: Response<TokenResponse>) {
                    // Retrofit gives error responses no body, so an HTTP error reaches neither
                    // callback; onTokenRequestFailure covers only transport failures.
                    response.body()?.let { body ->
                        authDataSource.saveLoginPrefs(body.toLoginPrefs())
                        tokensReceived.invoke(body)
                    }
                }

                override fun onFailure(call: Call<TokenResponse>, t: Throwable) {
                    onTokenRequestFailure.invoke()
                }
            },
        )
    }
}
