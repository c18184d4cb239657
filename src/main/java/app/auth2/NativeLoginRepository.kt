/*
 * Register and login each take an account id, a request body and a session token and emit call
 * results as a flow; the two screen-specific session steps are plain defaults over fetchSession.
 */
package app.auth2

import apiresult.ApiCallResult
import de.belvevel.lib.api.model.TokenWithServiceAuthResponse
import de.belvevel.lib.api.model.login.NativeLoginBody
import de.belvevel.lib.api.model.register.RegistrationBody
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

/**
 * Native login and registration; the login screen calls the cookie-session step exchangeToken,
 * the registration screen fetchCookie: both are fetchSession.
 */
interface NativeLoginRepository {
    suspend fun register(
        accountId: String,
        registrationBody: RegistrationBody,
        sessionToken: String
    ): Flow<ApiCallResult<TokenWithServiceAuthResponse>>

    suspend fun nativeLogin(
        accountId: String,
        loginBody: NativeLoginBody,
        sessionToken: String
    ): Flow<ApiCallResult<TokenWithServiceAuthResponse>>

    suspend fun fetchSession(accountId: String, sessionToken: String): Flow<ApiCallResult<Response<Any>>>

    /**
     * The access token goes into fetchSession's accountId slot and the s2s token into its
     * sessionToken slot; fetchCookie passes them the same way.
     */
    suspend fun exchangeToken(accessToken: String, s2sToken: String) = fetchSession(accessToken, s2sToken)

    suspend fun fetchCookie(accessToken: String, s2sToken: String) = fetchSession(accessToken, s2sToken)
}
