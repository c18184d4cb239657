package api2

import Qf.F_2
import Tf.a_2
import rf.A_2

object SessionCookieApiFactory {

    /**
     * Each call builds a new API from baseUrl and client; nothing is cached here.
     */
    fun create(baseUrl: String, client: A_2): SessionCookieApi =
        F_2.b_2()
            .c(baseUrl)
            .g(client)
            .b(a_2.f())
            .e()
            .b(SessionCookieApi::class.java)
}
