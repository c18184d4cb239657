/*
 * Fetches dynamic and static context configs over HTTP on an IO coroutine, keeps the result in
 * ConfigStore and saves it as JSON under a version-specific key. A dynamic fetch ends by
 * publishing a ContextState: Some with a Remote source on success, or Empty when nothing comes
 * back or the fetch throws. A static fetch only updates the stored config, the cache keys and the
 * file, and it logs failures without touching the state. Each call creates its own client and
 * scope, so nothing here cancels a fetch once it has been launched.
 */
package app.contextapi

import app.api3.ContextConfigClient
import app.contracts.Environment2 as Environment
import app.contracts.KeyedEntry
import app.util.JsonConfig
import app.util2.AdvertisingIdProvider
import de.belvevel.lib.api.model.contextapi.DynamicConfig
import de.belvevel.lib.api.model.contextapi.StaticConfig
import kotlinx.coroutines.Dispatchers
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import okhttp3.OkHttpClient

class ContextRepository(
    private val httpClient: OkHttpClient,
    private val fileOperation: ContextFileStore,
    private val contextConfigData: ConfigStore,
    private val currentEnvironment: KeyedEntry,
    private val systemUtil: AdvertisingIdProvider,
) : ContextConfigSource {

    override fun loadDynamicConfig(
        countryId: Int,
        environment: Environment,
        language: String,
        localeString: String,
    ) {
        // The cache key joins its parts without separators, so an environment named Prod with
        // country 49 and language "de" gives "Prod49de". It uses language, while the file key uses
        // localeString.
        val cacheKey = "${environment.name}$countryId$language"
        val fileKeyName = ContextFileNames.dynamicKeyName(
            countryId = countryId,
            language = localeString,
            environment = environment,
            versionCode = systemUtil.versionCode,
        )

        val contextConfigClient = ContextConfigClient(currentEnvironment.key, httpClient)
        // Any exception thrown in the coroutine, including one from the fetch, leaves the state
        // Empty instead of being rethrown.
        val handler =
            CoroutineExceptionHandler { _, _ -> contextConfigData.setState(ContextState.Empty) }
        CoroutineScope(Dispatchers.IO + handler).launch {
            val dynamicConfig = contextConfigClient.fetchDynamicConfig(countryId, localeString)
            if (dynamicConfig != null) {
                persistConfig(dynamicConfig, fileKeyName, cacheKey)
            } else {
                // A null response is treated the same as a failure.
                contextConfigData.setState(ContextState.Empty)
            }
        }
    }

    override fun loadStaticConfig(
        countryId: Int,
        environment: Environment,
        language: String,
        localeString: String,
    ) {
        // Here the cache key uses localeString and the file key uses language, which is the
        // reverse of loadDynamicConfig.
        val loadedKey = "${environment.name}$countryId$localeString"
        val loadedFileKeyName = ContextFileNames.staticKeyName(
            countryId = countryId,
            language = language,
            environment = environment,
            versionCode = systemUtil.versionCode,
        )

        val contextConfigClient = ContextConfigClient(currentEnvironment.key, httpClient)
        // Static failures are only logged, so a failed static fetch leaves the previously stored
        // static config and the state unchanged.
        val handler = CoroutineExceptionHandler { _, e ->
            LoggerUtil.error("Error while updating metadata: ${e.message}")
        }
        CoroutineScope(Dispatchers.IO + handler).launch {
            contextConfigClient.fetchStaticConfig(countryId, localeString)?.also { staticConfig ->
                contextConfigData.staticConfig = staticConfig
                contextConfigData.addCacheKey(loadedKey)

                val json = JsonConfig.getJson()
                val jsonConfigString = json.encodeToString<StaticConfig>(staticConfig)
                fileOperation.writeFile(loadedFileKeyName, jsonConfigString)
            }
        }
    }

    /**
     * Stores the config in memory, writes it to disk and then publishes it, in that order. The
     * cache key is added only after a successful write, while a failed write is logged and the
     * config is still published as Remote.
     */
    private fun persistConfig(dynamicConfig: DynamicConfig, fileKeyName: String, cacheKey: String) {
        contextConfigData.dynamicConfig = dynamicConfig

        val json = JsonConfig.getJson()
        val jsonConfigString = json.encodeToString<DynamicConfig>(dynamicConfig)
        try {
            fileOperation.writeFile(fileKeyName, jsonConfigString)
            contextConfigData.addCacheKey(cacheKey)
        } catch (e: IOException) {
            LoggerUtil.error("Error while writing Context to disk: ${e.message}")
        }
        contextConfigData.setState(ContextState.Some(ContextState.Source.Remote, dynamicConfig))
    }
}
