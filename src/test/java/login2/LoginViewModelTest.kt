/*
 * Tests LoginViewModel end to end against a ShopStandIn server on a free port. The server is
 * started per test instance and stopped after each test. viewModel() wires every collaborator by
 * hand: a static config fetched from the server, a fixed VersionInfo, an in-memory AuthDataSource,
 * and login and cookie APIs aimed at the server. The test first checks form validation. It then
 * collects the error flow on the main looper, runs a login with a wrong password, and polls with
 * waitFor until an error has arrived and loading has ended.
 */
package login2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api2.LoginApiFactory
import api2.SessionCookieApiFactory
import app.api3.ContextConfigApi
import app.auth.AuthDataSource
import app.auth2.AuthRepositoryImpl
import app.contextapi.ConfigStore
import app.contracts.VersionInfo
import app.network.HttpClientProvider
import app.url.UrlManager
import app.util.JsonConfig
import app.util2.AdvertisingIdProvider
import app.util2.CrashLogger
import backend.ShopStandIn
import de.belvevel.R
import de.belvevel.auth.domain.LoginPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import login.LoginManager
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
import security.GarsatiaManager

/** The native login against the backend stand-in: an empty password keeps the form invalid, a wrong password shows the credentials error. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    /**
     * Port 0 picks any free port, so each test gets its own base URL.
     */
    private val server = ShopStandIn.startServer(0)
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = server.stop()

    private fun viewModel(): LoginViewModel {
        val store = ConfigStore().apply {
            // The config is fetched synchronously, so the store already holds it when UrlManager
            // and the view model receive it.
            staticConfig = runBlocking {
                Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(JsonConfig.getConverterFactory()).build()
                    .create(ContextConfigApi::class.java).fetchStaticConfig(1, "de_DE")
            }
        }
        val version = object : VersionInfo {
            override fun getVersionCode() = 1
            override fun getVersionName() = "de_DE"
            override fun getBuildId() = "de_DE"
            override fun getPlatform() = "android"
        }
        // Keeps login prefs in memory only: save stores them and get returns them. Restore does
        // nothing, and prefs start as null, meaning no saved login.
        val authData = object : AuthDataSource {
            var prefs: LoginPrefs? = null
            override fun restoreLoginPrefs() = Unit
            override fun getLoginPrefs() = prefs
            override fun saveLoginPrefs(loginPrefs: LoginPrefs?) { prefs = loginPrefs }
        }
        val urlManager = UrlManager(store)
        val repository = AuthRepositoryImpl(
            LoginApiFactory.create(server.baseUrl(), OkHttpClient()),
            SessionCookieApiFactory.create(server.baseUrl(), OkHttpClient()),
        )
        val garsatia = GarsatiaManager(
            context, HttpClientProvider(context, AdvertisingIdProvider(context)), CoroutineScope(Dispatchers.IO), CrashLogger()
        )
        return LoginViewModel(
            store, version, LoginManager(null, authData, store, urlManager, null), repository, Dispatchers.IO, urlManager, garsatia
        )
    }

    /**
     * Polls for up to 10 s, idling the main looper every 20 ms so work posted to the main thread
     * can run. The condition is checked once more at the end, so a timeout fails the test.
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
    fun emptyPasswordKeepsTheFormInvalidAndAWrongPasswordShowsTheCredentialsError() {
        val viewModel = viewModel()
        // Both pairs are rejected: one has an empty password, the other a malformed e-mail.
        assertFalse(viewModel.validateCredentials("test@example.com", ""))
        assertFalse(viewModel.validateCredentials("not-an-email", "test1234"))

        val errors = mutableListOf<ErrorState>()
        // The collector runs on the main looper. Idling that looper starts it, so it is subscribed
        // before login emits anything.
        CoroutineScope(Dispatchers.Main).launch { viewModel.errors.collect { errors.add(it) } }
        ShadowLooper.idleMainLooper()

        viewModel.login("test@example.com", "wrong-password")
        waitFor { errors.isNotEmpty() && !viewModel.loading.value }
        // single() also requires that exactly one error was emitted.
        assertEquals(R.string.invalid_user_credentials, errors.single().description)
    }
}
