/*
 * Adds a bearer token from AuthenticationManager to every outgoing request; with no token,
 * includeTokenOnly true sends the request without authentication and false answers locally with a
 * 403.
 */
package app.auth

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.MediaType.Companion.toMediaType

class AuthInterceptor(
    private val authenticationManager: AuthenticationManager,
    private val includeTokenOnly: Boolean,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        // May block this request while getAccessToken refreshes an expired token over the network.
        val token = authenticationManager.getAccessToken()
        if (token != null) {
            requestBuilder.addHeader("Authorization", "Bearer $token")
        } else if (!includeTokenOnly) {
            val errorMessage = "Request aborted due to failure when refreshing token."
            // Response.Builder needs a request, protocol, code and message to build, so all four
            // are set; the server never sees this request.
            return Response.Builder()
                .code(403) // 403 Forbidden
                .protocol(Protocol.HTTP_2)
                .message(errorMessage)
                .body(errorMessage.toResponseBody("text/html".toMediaType()))
                .request(chain.request())
                .build()
        }

        return chain.proceed(requestBuilder.build())
    }
}
