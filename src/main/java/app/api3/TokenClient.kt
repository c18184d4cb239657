/*
 * Derives a root URL from the token endpoint address and builds a TokenApi proxy on it. It then
 * fills in the site id and the grant type, authorization_code or refresh_token, on each token
 * call.
 */
package app.api3

import retrofit2.converter.jackson.JacksonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

class TokenClient(
    private val siteId: Int,
    baseUrl: String,
    client: OkHttpClient,
) {

    // The token path is removed so that the API's relative paths resolve against the common root.
    private val api: TokenApi = baseUrl.replace("protocol/openid-connect/token", "").let { url ->
        if (!url.endsWith("/")) "$url/" else url
    }.let {
        Retrofit.Builder()
            .baseUrl(it)
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create())
            .build()
            .create<TokenApi>()
    }

    companion object {

        /**
         * True for 400 through 499 inclusive, so 401 gives true and 500 gives false.
         */
        fun isClientError(statusCode: Int): Boolean {
            return statusCode in 400..499
        }
    }

    fun requestToken(authorizationCode: String, clientId: String, redirectUri: String?) =
        api.requestToken(siteId, authorizationCode, "authorization_code", redirectUri, clientId)

    fun logout(redirectUri: String?) = api.logout(redirectUri)

    fun refreshToken(refreshToken: String?, clientId: String, redirectUri: String?) =
        api.refreshToken(siteId, refreshToken, "refresh_token", redirectUri, clientId)
}
