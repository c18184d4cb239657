/*
 * Retrofit calls on an OpenID Connect endpoint: two form-encoded token requests that share the
 * token path, and a logout GET.
 */
package app.api3

import de.belvevel.lib.api.model.TokenResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface TokenApi {

    @FormUrlEncoded
    @POST("protocol/openid-connect/token")
    fun refreshToken(
        @Header("X-SITE-ID") siteId: Int,
        @Field("refresh_token") refreshToken: String?,
        @Field("grant_type") grantType: String,
        @Field("redirect_uri") redirectUri: String?,
        @Field("client_id") clientId: String,
    ): Call<TokenResponse>

    /**
     * Exchanges an authorization code for tokens; both token calls send the site id in the
     * X-SITE-ID header.
     */
    @FormUrlEncoded
    @POST("protocol/openid-connect/token")
    fun requestToken(
        @Header("X-SITE-ID") siteId: Int,
        @Field("code") authorizationCode: String,
        @Field("grant_type") grantType: String,
        @Field("redirect_uri") redirectUri: String?,
        @Field("client_id") clientId: String,
    ): Call<TokenResponse>

    /**
     * Returns Call<Void>, so only the response status of the logout is of use.
     */
    @GET("protocol/openid-connect/logout")
    fun logout(
        @Query("redirect_uri") redirectUri: String?,
    ): Call<Void>
}
