/*
 * Declares two suspend POST calls, login and registration, each taking its endpoint through @Url
 * and an x-api-key header, and both returning the same token response type.
 */
package api2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import de.belvevel.lib.api.model.TokenWithServiceAuthResponse
import de.belvevel.lib.api.model.login.NativeLoginBody
import de.belvevel.lib.api.model.register.RegistrationBody

interface LoginApi {
    /**
     * Returning Response keeps non-2xx replies as values instead of thrown exceptions.
     */
    @POST
    suspend fun login(
        @Url loginPath: String,
        @Header("x-api-key") apiKey: String,
        @Body nativeLoginBody: NativeLoginBody
    ): Response<TokenWithServiceAuthResponse>

    @POST
    suspend fun register(
        @Url registrationPath: String,
        @Header("x-api-key") apiKey: String,
        @Body payload: RegistrationBody
    ): Response<TokenWithServiceAuthResponse>
}
