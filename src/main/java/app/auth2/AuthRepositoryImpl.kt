/*
 * Wraps three remote auth calls (register, native login and session fetch) so that each returns a
 * cold Flow that emits exactly one ApiCallResult once collected. Register and login go through
 * SafeCall.safeCall, while the session fetch uses safeCallRaw and keeps the retrofit Response.
 * Every flow runs its call on Dispatchers.IO via flowOn. Besides the two injected API clients, no
 * state is shared, so the calls need no ordering.
 */
package app.auth2

import api2.LoginApi
import api2.SessionCookieApi
import apiresult.ApiCallResult
import apiresult.SafeCall
import de.belvevel.lib.api.model.TokenWithServiceAuthResponse
import de.belvevel.lib.api.model.login.NativeLoginBody
import de.belvevel.lib.api.model.register.RegistrationBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class AuthRepositoryImpl(
    private val nativeLoginRemoteServices: LoginApi,
    private val provideBakeCallService: SessionCookieApi

) : NativeLoginRepository {
    /**
     * accountId becomes the registration path and sessionToken the api key; no request is made
     * until the returned flow is collected, because the call sits inside the flow builder.
     */
    override suspend fun register(
        accountId: String,
        registrationBody: RegistrationBody, sessionToken: String
    ): Flow<ApiCallResult<TokenWithServiceAuthResponse>> {
        // IO dispatcher flow
        return flow {
            emit(
                SafeCall.safeCall {
                    // Fire the register call
                    nativeLoginRemoteServices.register(
                        registrationPath = accountId,
                        apiKey = sessionToken,
                        payload = registrationBody
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Here accountId is sent as userAccessToken, not as a path segment.
     */
    override suspend fun fetchSession(
        accountId: String,
        sessionToken: String
    ): Flow<ApiCallResult<Response<Any>>> {
        return flow {
            // safeCallRaw is used instead of safeCall, so the result wraps the whole Response<Any>
            // rather than a parsed body.
            emit(SafeCall.safeCallRaw {
                // Unlike register and login, which pass the api key as is, this call
                // sends it with a Bearer prefix.
                provideBakeCallService.getKCCookies(
                    userAccessToken = accountId,
                    authorization = "Bearer $sessionToken"
                )
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This mirrors register: accountId is the login path, sessionToken the api key and loginBody
     * the request body.
     */
    override suspend fun nativeLogin(
        accountId: String,
        loginBody: NativeLoginBody,
        sessionToken: String
    ): Flow<ApiCallResult<TokenWithServiceAuthResponse>> {
        return flow {
            emit(
                SafeCall.safeCall {
                // Fire the login call
                nativeLoginRemoteServices.login(
                    loginPath = accountId,
                    apiKey = sessionToken,
                    nativeLoginBody = loginBody
                )
            })
        }.flowOn(Dispatchers.IO)
    }
}
