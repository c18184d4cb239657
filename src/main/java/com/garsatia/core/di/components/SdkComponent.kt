/*
 * Wires the Garsatia SDK by hand. create reads the backend setting and derives the base URL.
 * inject builds one HTTP client, one FingerprintApi and one packages sender, then assigns them and
 * the helpers to the SDK's fields. That one api instance is shared by the packages sender, the
 * fingerprint request and the event tracker's send repository. The packages sender also backs the
 * device id collector, and a single random numbers generator serves both the SDK and the session
 * id generator. The four modules are built with the component, so each inject call reuses them but
 * builds new clients and helpers.
 */
package com.garsatia.core.di.components

import android.app.Application
import android.content.Context
import com.garsatia.core.GarsatiaSDK
import com.garsatia.core.di.modules.ApiClientFactory
import com.garsatia.core.di.modules.AppDatabaseFactory
import com.garsatia.core.di.modules.ConfigFactory
import com.garsatia.core.di.modules.CoreModule
import com.garsatia.core.di.modules.DatabaseModule
import com.garsatia.core.di.modules.HttpClientFactory
import com.garsatia.core.di.modules.NetworkModule
import com.garsatia.core.di.modules.RemoteModule
import com.garsatia.core.di.modules.RemoteSourceFactory
import com.garsatia.core.di.modules.RepositoryFactory
import com.garsatia.core.di.modules.StoreFactory
import com.garsatia.core.repository.MobileReporterImpl
import com.garsatia.core.repository.SendInformationRepository
import com.garsatia.core.util.deviceid.DeviceIdCollector
import com.garsatia.core.util.fingerprint.FingerprintGenerator
import com.garsatia.core.util.coroutines.DispatcherProvider
import com.garsatia.core.util.payload.PayloadGenerator
import com.garsatia.core.util.permissions.PermissionChecker
import com.garsatia.core.util.ratelimit.RateLimit
import com.garsatia.core.util.rng.RandomNumbersGenerator
import com.garsatia.core.util.session.SessionIdGenerator
import com.garsatia.core.util.systemsettings.SystemSettingsReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Builds the SDK's parts through its module factories and fills the SDK's fields. The endpoints'
 * base URL is the app's backend setting (shared preferences EnvironmentPicker / custom_url) with
 * the SDK's path; without it there is no endpoint and creating the component fails.
 */
internal class SdkComponent private constructor(
    private val application: Application,
    private val apiKey: String,
    private val baseUrl: String
) {
    private val network = NetworkModule()
    private val remote = RemoteModule()
    private val database = DatabaseModule()
    /**
     * The API key goes to CoreModule here and is also passed directly to the event tracker and its
     * send repository.
     */
    private val core = CoreModule(apiKey)

    fun inject(sdk: GarsatiaSDK) {
        val client = HttpClientFactory.provide(
            network, application, ConfigFactory.provide(network, application),
            network.provideHeaderInterceptor(), network.provideLoggingInterceptor()
        )
        val api = RemoteSourceFactory.provide(remote, ApiClientFactory.provide(network, client, baseUrl))
        val packagesSender = StoreFactory.provide(core, application, baseUrl, api)
        val dispatchers = DispatcherProvider()
        val rng = RandomNumbersGenerator()

        sdk.coroutineContextProvider = dispatchers
        // SupervisorJob keeps one failed coroutine in this scope from cancelling the others; the
        // scope runs on the dispatcher provider's context.
        sdk.rateLimit = RateLimit(CoroutineScope(SupervisorJob() + dispatchers.context()))
        sdk.permissionsManager = PermissionChecker()
        sdk.randomNumbersGenerator = rng
        sdk.payloadGenerator = PayloadGenerator(SessionIdGenerator(rng))
        sdk.fingerprintGenerator = FingerprintGenerator(application, SystemSettingsReader(application))
        sdk.fingerprintRequest = RepositoryFactory.provide(core, application, baseUrl, api)
        sdk.deviceIdWrapper = DeviceIdCollector(AppDatabaseFactory.provide(database, application).deviceIdDao(), packagesSender)
        sdk.eventTracker = MobileReporterImpl(
            apiKey, application, SendInformationRepository(application, apiKey, api), packagesSender
        )
    }

    companion object {
        const val PATH = "garsatia/"

        fun create(application: Application, apiKey: String): SdkComponent {
            val backend = application.getSharedPreferences("EnvironmentPicker", Context.MODE_PRIVATE)
                .getString("custom_url", null)
            // isNullOrBlank also rejects a value made only of spaces; check then throws
            // IllegalStateException with this message.
            check(!backend.isNullOrBlank()) { "No backend URL is set for the Garsatia endpoints" }
            // Trimming the trailing slashes and adding one back gives exactly one separator before
            // PATH: host/api// becomes host/api/garsatia/, and the result always ends with a
            // slash.
            return SdkComponent(application, apiKey, backend.trimEnd('/') + "/" + PATH)
        }
    }
}
