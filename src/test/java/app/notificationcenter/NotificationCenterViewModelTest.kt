/*
 * Builds a real NotificationCenterViewModel wired to a ShopStandIn HTTP server: the static config
 * is fetched from that server first, its customer settings base URL feeds the notification API,
 * and the model loads on the IO dispatcher. Because results arrive from a background dispatcher,
 * the tests poll the model's state while pumping the main looper. One test reads three messages
 * and marks one read; the other stops the server after the config fetch, so only the notification
 * load fails.
 */
package app.notificationcenter

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.api3.ContextConfigApi
import app.cart.dialog.EnvironmentConfig
import app.contextapi.ConfigStore
import app.locale.CountryManager
import app.locale.DeviceLocaleProvider
import app.notification.NotificationCenterRepository
import app.notifications.NotificationApiFactory
import app.notifications.NotificationCenterDataSource
import app.util.JsonConfig
import app.util2.AdvertisingIdProvider
import backend.ShopStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import tracking.DataTracker

/** The notification center's view model against the backend stand-in: list, mark read, failed load. */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterViewModelTest {
    /**
     * Port 0 lets the server take a free port; each test instance starts its own server, and
     * stop() shuts it after the test.
     */
    private val server = ShopStandIn.startServer(0)
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = server.stop()

    /**
     * runBlocking makes the fetch finish before the store is returned, so staticConfig is set
     * before any view model reads it.
     */
    private fun config(): ConfigStore = ConfigStore().apply {
        staticConfig = runBlocking {
            Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(JsonConfig.getConverterFactory()).build()
                .create(ContextConfigApi::class.java).fetchStaticConfig(1, "de_DE")
        }
    }

    /**
     * By default a fresh config is fetched; passing a store lets a test reuse one fetched while
     * the server still ran.
     */
    private fun viewModel(store: ConfigStore = config()): NotificationCenterViewModel {
        // The notification host comes from the fetched config, not from the test, so the served
        // config decides where messages are asked for.
        val api = NotificationApiFactory.createApi(store.staticConfig.apiUrls.customerSettings.baseUrl, OkHttpClient())
        return NotificationCenterViewModel(
            SavedStateHandle(),
            CountryManager(DeviceLocaleProvider(context), AdvertisingIdProvider(context), context.getSharedPreferences("test", 0)),
            store,
            NotificationCenterRepository(NotificationCenterDataSource(api)),
            DataTracker(),
            Dispatchers.IO,
            NotificationCenterUtil(EnvironmentConfig())
        )
    }

    /**
     * Polls for up to 10 seconds, idling the main looper every 20 ms so posted state changes are
     * delivered, then asserts the condition so that a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun listsTheMessagesAndMarksOneRead() {
        val vm = viewModel()
        // The model starts loading as soon as it is built; loading turning false marks the end of
        // that first load, whether it worked or failed.
        waitFor { !vm.uiState.value.loading }
        assertFalse(vm.uiState.value.error)
        assertEquals(listOf("msg-1", "msg-2", "msg-3"), vm.notifications.map { it.messageId })
        assertEquals(listOf("NEW", "UNREAD", "READ"), vm.notifications.map { it.status })

        vm.markAsRead("msg-2")
        // Only the second message may change; the first must stay NEW, so marking one read leaves
        // the others alone.
        waitFor { vm.notifications[1].status == "READ" }
        assertEquals("NEW", vm.notifications[0].status)
    }

    @Test
    fun aFailedLoadShowsTheErrorState() {
        val store = config()
        // The config was fetched while the server ran, so the model gets valid URLs and only the
        // notification request fails.
        server.stop()
        val vm = viewModel(store)
        waitFor { !vm.uiState.value.loading }
        assertTrue(vm.uiState.value.error)
        assertTrue(vm.notifications.isEmpty())
    }
}
