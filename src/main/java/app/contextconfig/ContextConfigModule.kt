package app.contextconfig

import app.contextapi.ConfigStore
import app.contextapi.ContextConfigUpdater
import app.contextapi.ContextFileStore
import app.contextapi.ContextRepository
import app.contracts.KeyedEntry
import app.network.HttpClientProvider
import app.util2.AdvertisingIdProvider

object ContextConfigModule {

    /**
     * The updater loads through a ContextRepository on a plain client (no session), against the
     * current environment's base URL.
     */
    @JvmStatic
    fun provideContextConfigUpdater(
        httpClient: HttpClientProvider,
        fileStore: ContextFileStore,
        configStore: ConfigStore,
        currentEnvironment: KeyedEntry,
        appInfo: AdvertisingIdProvider,
    ): ContextConfigUpdater = ContextConfigUpdater(
        ContextRepository(httpClient.createClient(), fileStore, configStore, currentEnvironment, appInfo)
    )
}
