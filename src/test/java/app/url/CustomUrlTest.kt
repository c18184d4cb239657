/*
 * Stores the ShopStandIn server's URL as custom_url in the EnvironmentPicker preferences, then
 * builds the client chain by hand: UrlManager over a ConfigStore, EnvironmentConfig over the
 * picker, one HttpClientProvider, an AuthenticationManager with no stored login, and
 * SessionClientProvider on top. It then asks the environment API for the onboarding config, and a
 * successful, non-empty response shows that the request reached the URL taken from the
 * preferences.
 */
package app.url

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.providers.EnvironmentApiProvider
import app.analytics.Analytics
import app.auth.AuthDataSource
import app.auth.AuthenticationManager
import app.auth.LoginStatusChecker
import app.auth.SessionClientProvider
import app.cart.dialog.EnvironmentConfig
import app.contextapi.ConfigStore
import app.contracts.VersionInfo
import app.network.HttpClientProvider
import app.util2.AdvertisingIdProvider
import backend.ShopStandIn
import de.belvevel.auth.domain.LoginPrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.CookieHandler
import java.net.CookieManager

/** The custom URL of the environment picker's preferences is the base URL of the API providers. */
@RunWith(RobolectricTestRunner::class)
class CustomUrlTest {
    private val server = ShopStandIn.startServer(0)

    @After
    fun stop() = server.stop()

    @Test
    fun customUrlFromPreferencesReachesTheEnvironmentApi() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // As after the app's cookie setup at start, so the client builder finds a cookie handler.
        CookieHandler.setDefault(CookieManager())
        // commit() writes synchronously, so the value is stored before EnvironmentPicker reads
        // these preferences below.
        context.getSharedPreferences("EnvironmentPicker", Context.MODE_PRIVATE).edit()
            .putString("custom_url", server.baseUrl()).commit()
        val configStore = ConfigStore()
        val urlManager = UrlManager(configStore)
        val router = EnvironmentConfig(EnvironmentPicker(context, urlManager))
        // getLoginPrefs always returns null and saves are dropped, so authentication never finds
        // stored credentials.
        val noLogin = object : AuthDataSource {
            override fun restoreLoginPrefs() {}
            override fun getLoginPrefs(): LoginPrefs? = null
            override fun saveLoginPrefs(loginPrefs: LoginPrefs?) {}
        }
        // Fixed version answers for AuthenticationManager: code 1, name and platform de_DE, build
        // id de.
        val country = object : VersionInfo {
            override fun getVersionCode() = 1
            override fun getVersionName() = "de_DE"
            override fun getBuildId() = "de"
            override fun getPlatform() = "de_DE"
        }
        // One HttpClientProvider serves both the session clients and the authentication manager,
        // so both build on the same client setup.
        val httpClients = HttpClientProvider(context, AdvertisingIdProvider(context))
        val clients = SessionClientProvider(
            context, httpClients,
            AuthenticationManager(LoginStatusChecker(noLogin, configStore, Analytics), configStore, country, urlManager, noLogin, httpClients),
        )

        // fetchOnboardingConfig suspends; the test's runBlocking lets it be called directly and
        // waits for the response.
        val response = EnvironmentApiProvider.createEnvironmentApi(clients, router).fetchOnboardingConfig("v1", 1)

        assertTrue(response.isSuccessful)
        assertTrue(response.body()!!.isNotEmpty())
    }
}
