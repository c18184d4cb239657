/*
 * Posts the user access token as a form field to cookie-session/bake, with Authorization and
 * x-caller headers.
 */
package api2

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface SessionCookieApi {
    /**
     * Retrofit leaves out the form field when the token is null.
     */
    @FormUrlEncoded
    @POST("cookie-session/bake")
    suspend fun getKCCookies(
        @Header("x-caller") host: String = "mobile-app-android",
        @Field("user-access-token") userAccessToken: String?,
        @Header("Authorization") authorization: String,
    ): Response<Any>
}
