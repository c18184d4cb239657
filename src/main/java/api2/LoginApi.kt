package api2

import Qf.E_2
import Wf.a_2
import Wf.i_2
import Wf.o_2
import Wf.y_2
import de.belvevel.lib.api.model.TokenWithServiceAuthResponse
import de.belvevel.lib.api.model.login.NativeLoginBody
import de.belvevel.lib.api.model.register.RegistrationBody

/**
 * Both calls take their path per request, so one instance can serve different login and
 * registration endpoints.
 */
interface LoginApi {
    @o_2
    suspend fun login(
        @y_2 loginPath: String,
        @i_2("x-api-key") apiKey: String,
        @a_2 nativeLoginBody: NativeLoginBody
    ): E_2<TokenWithServiceAuthResponse>

    @o_2
    suspend fun register(
        @y_2 registrationPath: String,
        @i_2("x-api-key") apiKey: String,
        @a_2 payload: RegistrationBody
    ): E_2<TokenWithServiceAuthResponse>
}
