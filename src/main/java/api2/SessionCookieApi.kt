package api2

import Qf.E_2
import Wf.c_2
import Wf.e_2
import Wf.i_2
import Wf.o_2

/**
 * host defaults to "mobile-app-android", so callers may omit it; userAccessToken may be null.
 */
interface SessionCookieApi {
    @e_2
    @o_2("cookie-session/bake")
    suspend fun getKCCookies(
        @i_2("x-caller") host: String = "mobile-app-android",
        @c_2("user-access-token") userAccessToken: String?,
        @i_2("Authorization") authorization: String,
    ): E_2<Any>
}
