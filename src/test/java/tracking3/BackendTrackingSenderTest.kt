/*
 * Checks that BackendTrackingSender posts an event only when the consent flag it is given is true.
 * A local HttpServer on a free port records each request as "METHOD path body" in a queue, and
 * records its Device-Type header in a list. The test sends one event before and one after setting
 * performance consent, then expects exactly one request.
 */
package tracking3

import app.contracts.DataSourceFactory
import app.core.ConsentPrefs
import com.sun.net.httpserver.HttpServer
import de.belvevel.lib.api.model.tracking.ProductGroupTrackingBody
import device.DeviceTypeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tracking.TrackingApi
import tracking.TrackingApiFactory
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Backend tracking events reach the tracking endpoint only with performance consent. */
@RunWith(RobolectricTestRunner::class)
class BackendTrackingSenderTest {

    private lateinit var server: HttpServer
    private val received = LinkedBlockingQueue<String>()
    /**
     * The list is synchronized because the server's handler adds to it on the server's own
     * threads.
     */
    private val deviceTypes = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            deviceTypes.add(exchange.requestHeaders.getFirst("Device-Type"))
            val body = exchange.requestBody.readBytes().decodeToString()
            received.add("${exchange.requestMethod} ${exchange.requestURI.path} $body")
            // Every request gets a 200 with an empty JSON object, so the sender sees success.
            val answer = "{}".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun eventIsSentOnlyWithPerformanceConsent() {
        val context = RuntimeEnvironment.getApplication()
        // A fresh Robolectric application starts with this prefs file empty, so performance
        // consent is false at the first send.
        val prefs = context.getSharedPreferences("consent", 0)
        val consent = ConsentPrefs(prefs)
        val api = TrackingApiFactory.createApi("http://127.0.0.1:${server.address.port}/tracking/", OkHttpClient())
        val sender = BackendTrackingSender(api, DeviceTypeProvider(context), NoScope, Dispatchers.IO)

        // Consent is read at call time, so this event is sent with consent false.
        sender.send(consent.isPerformanceConsent(), TrackingApi.TrackingEvent.ProductGroupView { ProductGroupTrackingBody("held-back") })
        prefs.edit().putBoolean("CONSENT_KEY_PERFORMANCE", true).commit()
        sender.send(consent.isPerformanceConsent(), TrackingApi.TrackingEvent.ProductGroupView { ProductGroupTrackingBody("4711") })

        // Waits up to 10 s for the first request, which must be the consented event, posted to
        // product-group-view with pg_id 4711.
        assertEquals("POST /tracking/product-group-view {\"pg_id\":\"4711\"}", received.poll(10, TimeUnit.SECONDS))
        // The event sent without consent never reaches the server.
        assertTrue(received.poll(500, TimeUnit.MILLISECONDS) == null)
        // A single header value also shows that only one request arrived.
        assertEquals(listOf("mobile"), deviceTypes)
    }

    /**
     * Supplies an empty scope flow and a resolve that does nothing, so the sender needs no real
     * data sources.
     */
    private object NoScope : DataSourceFactory {
        override fun getScope(): StateFlow<String> = MutableStateFlow("")
        override suspend fun resolve(providerKey: String) = Unit
    }
}
