/*
 * Runs SendInformationRepository against a JDK HttpServer on a free local port, which records the
 * request line, Authorization header and body of the call it answers. The repository gets key key1
 * and a FingerprintApi pointed at that server, is configured with one payload and then sends. The
 * callback releases a latch on success or failure, so the test waits at most 10 seconds before
 * checking what the server saw and what the callback got.
 */
package com.garsatia.core.repository

import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.Events
import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.model.ResponsePayload
import com.garsatia.core.repository.remote.FingerprintApi
import com.garsatia.core.util.retrofit.RetrofitClient
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A fingerprint report is posted to the SDK's endpoint with the API token, and the callback gets the sent payloads. */
@RunWith(RobolectricTestRunner::class)
class SendInformationRepositoryTest {

    @Test
    fun fingerprintReportReachesEndpoint() {
        // Written on the server's handler thread: slot 0 holds the method and URI, slot 1 the
        // Authorization header, slot 2 the body.
        val received = arrayOfNulls<String>(3)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            received[0] = exchange.requestMethod + " " + exchange.requestURI
            received[1] = exchange.requestHeaders.getFirst("Authorization")
            received[2] = exchange.requestBody.readBytes().decodeToString()
            // A 204 status with length -1 answers with no response body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        try {
            val api = RetrofitClient(OkHttpClient(), "http://127.0.0.1:${server.address.port}/")
                .create(FingerprintApi::class.java)
            val done = CountDownLatch(1)
            // Written on the callback's thread; the latch's await makes that write visible before
            // the test reads it.
            var sent: Array<ResponsePayload>? = null
            SendInformationRepository(RuntimeEnvironment.getApplication(), "key1", api)
                .configure(Events(arrayOf(ResponsePayload("p1", deviceId = "dev1"))), "pkg", null, "test")
                .sendEvents(object : GarsatiaRequestCallback() {
                    override fun success(payloads: Array<ResponsePayload>?) {
                        sent = payloads
                        done.countDown()
                    }

                    // Failure counts down too, so a failed send ends the wait at once and the
                    // assertions below report it.
                    override fun failure(error: GarsatiaError) {
                        done.countDown()
                    }
                })
            assertTrue(done.await(10, TimeUnit.SECONDS))
            assertEquals("POST /fingerprint?platform=android", received[0])
            // The key given to the repository goes out with the word token and a space in front of
            // it.
            assertEquals("token key1", received[1])
            assertTrue(received[2]!!.contains("\"dev1\""))
            assertEquals("p1", sent!!.single().getId())
        } finally {
            // stop(0) closes the server without a grace period, even when an assertion above
            // failed.
            server.stop(0)
        }
    }
}
