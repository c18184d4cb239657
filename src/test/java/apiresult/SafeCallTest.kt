/*
 * Drives SafeCall.safeCall, safeCallRaw and execute through Retrofit against a JDK HttpServer on a
 * free loopback port. The server answers /status/{code} with that status code and the body "answer
 * {code}". The tests check that success keeps the body, that an error status keeps its code and
 * body, and that the codes 71, 70 and 72 come out for a bodiless 204, an unresolvable host and a
 * refused connection.
 */
package apiresult

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException

/**
 * SafeCall against a local server: every outcome of a call ends as Success or as Failure with ErrorDetails.
 * Runs in the Robolectric sandbox, as the coroutine library probes android.os.Build when it rethrows.
 */
@RunWith(RobolectricTestRunner::class)
class SafeCallTest {

    /**
     * With the scalars converter, Response<String> hands bodies over as plain text, so assertions
     * can compare strings.
     */
    interface Api {
        @GET("status/{code}")
        suspend fun status(@Path("code") code: Int): Response<String>
    }

    private lateinit var server: HttpServer

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, and backlog 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The status comes from the last path segment: "/status/404" → 404.
        server.createContext("/status/") { exchange ->
            val code = exchange.requestURI.path.substringAfterLast('/').toInt()
            val body = if (code == 204) ByteArray(0) else "answer $code".toByteArray()
            // In HttpServer, a length of -1 means no body is sent, which is what 204 needs.
            exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Reads server.address.port on each call, so it follows the random port. The host argument
     * lets a test use a name that only the custom Dns sees.
     */
    private fun api(client: OkHttpClient = OkHttpClient(), host: String = "127.0.0.1"): Api = Retrofit.Builder()
        .baseUrl("http://$host:${server.address.port}/")
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()
        .create(Api::class.java)

    /**
     * Asserts the failure before casting, so a Success fails the test here instead of in a cast.
     */
    private fun failureOf(result: ApiCallResult<*>): ErrorDetails {
        assertTrue(result.isFailure)
        return result.failureOrNull() as ErrorDetails
    }

    @Test
    fun successKeepsTheBodyAndErrorsKeepCodeAndBody() = runBlocking {
        val ok = SafeCall.safeCall { api().status(200) }
        assertEquals("answer 200", ok.successOrNull())

        val notFound = failureOf(SafeCall.safeCall { api().status(404) })
        assertEquals(404, notFound.getCode())
        assertEquals("answer 404", notFound.getBody()?.string())

        // A successful reply without a body is a failure with code 71, while safeCallRaw keeps it.
        assertEquals(71, failureOf(SafeCall.safeCall { api().status(204) }).getCode())
        // safeCallRaw returns the Response itself, so a 204 counts as success and its code is
        // readable.
        assertEquals(204, SafeCall.safeCallRaw { api().status(204) }.successOrNull()?.code())

        // execute's IOException carries the failure's code and body.
        assertEquals("500: answer 500", SafeCall.execute { api().status(500) }.exceptionOrNull()?.message)
    }

    @Test
    fun exceptionsBecomeFailuresWithTheirCode() = runBlocking {
        // This Dns always throws, so OkHttp fails before any connection and the exception's
        // message reaches the body.
        val noHost = OkHttpClient.Builder().dns(object : Dns {
            override fun lookup(hostname: String): List<InetAddress> = throw UnknownHostException("no such host: $hostname")
        }).build()
        val unknownHost = failureOf(SafeCall.safeCall { api(noHost, "shop.test").status(200) })
        assertEquals(70, unknownHost.getCode())
        assertEquals("no such host: shop.test", unknownHost.getBody()?.string())

        // Once the server is stopped, the next connection to its port is refused.
        server.stop(0)
        val refused = failureOf(SafeCall.safeCall { api().status(200) })
        assertEquals(72, refused.getCode())
        // A failed call yields no success value.
        assertNull(SafeCall.safeCall { api().status(200) }.successOrNull())
    }
}
