/*
 * Builds the static and dynamic context configs for a site, language and environment and puts them
 * into the shared ConfigStore. Each config is read from a stored copy whose name includes the
 * version code, and falls back to the bundled asset when that copy is missing, unreadable,
 * contains a NUL character or fails to decode. initialize is the entry point: with a non-empty
 * country code it rewrites keycloak URLs against the UrlManager base URL and hands off to the
 * updater. Otherwise it stores both configs, publishes a Local state and requests refreshes for
 * cache keys the store lacks.
 */
package app.contextapi

import android.content.Context
import android.net.Uri
import app.contracts.Environment2
import app.contracts.KeyedEntry
import app.contracts.VersionInfo
import app.core.UrlParser
import app.url.UrlManager
import app.util.JsonConfig
import app.util2.AdvertisingIdProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.belvevel.lib.api.model.contextapi.DynamicConfig
import de.belvevel.lib.api.model.contextapi.StaticConfig
import java.io.IOException

open class ContextConfigLoader(
    private val context: Context,
    private val contextApiAssetOperation: ContextApiAssetOperation,
    private val currentCountryProvider: VersionInfo,
    private val currentEnvironment: KeyedEntry,
    private val urlManager: UrlManager,
    private val systemUtil: AdvertisingIdProvider,
    private val contextConfigUpdater: ContextConfigUpdater,
    private val contextConfigData: ConfigStore,
    private val fileOperation: ContextFileStore,
) {
    /**
     * see if file exists, read it. Do not read when exceptions or file contains
     * binary data
     */
    private fun loadWithFallback(
        fileName: String,
        fallbackFileName: String,
    ): String? {
        // Stays null when the file is absent or readFile throws IOException, and null routes to
        // the asset fallback below.
        var data: String? = null

        try {
            if (fileOperation.fileExists(fileName)) {
                data = fileOperation.readFile(fileName)
            }
        } catch (e: IOException) {
            // reading failed, the asset fallback is used
        }
        if (data != null) {
            // checking for binary data by a simple condition
            val containsBinaryData = data.contains('\u0000')
            // A NUL character marks the stored copy as unusable: it is deleted so later loads skip
            // it, and a failed delete is ignored so the asset fallback still runs.
            if (containsBinaryData) {
                try {
                    fileOperation.deleteFile(fileName)
                } catch (e: IOException) {
                    // ignore
                }
                data = null
            }
        }
        if (data == null) {
            data = readAssetFile(fallbackFileName)
            // The asset text is returned even if it contains NUL; only a log line is written, and
            // decoding later decides whether it is usable.
            if (data.contains('\u0000')) {
                FirebaseCrashlytics.getInstance().log("malformed context from asset")
            }
        }
        return data
    }

    /**
     * Any exception from the asset reader is swallowed, so callers get an empty string instead of
     * an exception.
     */
    fun readAssetFile(fileName: String): String {
        var data: String = ""
        try {
            data = contextApiAssetOperation.readBundledFile(context, fileName)
        } catch (e: Exception) {
        }
        return data
    }

    private fun loadStaticContent(
        siteId: Int,
        language: String,
        environment: Environment2,
    ): String? {
        val staticFile =
            ContextFileNames.staticFileName(
                siteId,
                language,
                environment,
            )
        // The stored copy's key adds versionCode to site, language and environment while the asset
        // name omits it, so a different versionCode looks for a different stored file but the same
        // asset.
        val key =
            ContextFileNames.staticKeyName(
                siteId,
                language,
                environment,
                systemUtil.versionCode,
            )
        return loadWithFallback(key, staticFile)
    }

    private fun loadDynamicContent(
        siteId: Int,
        language: String,
        environment: Environment2,
    ): String? {
        val dynamicFile =
            ContextFileNames.dynamicFileName(
                siteId,
                language,
                environment,
            )
        // Same naming scheme as the static config, using the dynamic variants.
        val key =
            ContextFileNames.dynamicKeyName(
                siteId,
                language,
                environment,
                systemUtil.versionCode,
            )
        return loadWithFallback(key, dynamicFile)
    }

    open fun setCountryCode(cc: String?) {
        // Re-runs initialize for the environment held in currentEnvironment; a null or empty code
        // takes the local-load path.
        initialize(currentEnvironment.entry, cc)
    }

    open fun parseDynamicConfig(
        siteId: Int,
        language: String,
        environment: Environment2,
    ): DynamicConfig {
        // A null load result becomes an empty string so decoding always gets a String.
        var data =
            loadDynamicContent(siteId, language, environment) ?: ""
        val dynamicFile =
                ContextFileNames.dynamicFileName(siteId, language, environment)
        var config: DynamicConfig
        // Two-step fallback: decode the stored-or-asset text, and if that throws, decode the asset
        // directly; an exception from decoding the asset is not caught and leaves this method.
        try {
            config =
                JsonConfig.getJson().decodeFromString(DynamicConfig.serializer(), data)
        } catch (e: Exception) {
            // return the fallback file from assets
            data = readAssetFile(dynamicFile)
            config = JsonConfig.getJson().decodeFromString(DynamicConfig.serializer(), data)
        }

        return config
    }

    private fun parseStaticConfig(
        siteId: Int,
        language: String,
        environment: Environment2,
    ): StaticConfig {
        val data =
            loadStaticContent(siteId, language, environment) ?: ""
        val staticFile =
                ContextFileNames.staticFileName(siteId, language, environment)
        // Same fallback as the dynamic config; a failure decoding the asset propagates to
        // initialize.
        val config: StaticConfig = try {
            JsonConfig.getJson().decodeFromString(StaticConfig.serializer(), data)
        } catch (e: Exception) {
            // return the fallback file from assets
            val fallbackData = readAssetFile(staticFile)
            JsonConfig.getJson().decodeFromString(StaticConfig.serializer(), fallbackData)
        }

        return config
    }

    fun initialize(
        environment: Environment2,
        cc: String?,
    ) {
        val siteId: Int
        // Null and empty codes both take the local path; only a non-empty code takes the override
        // path.
        if ((cc != null) && cc.isNotEmpty()) {
            // This call also fills both configs in the store, so they are set before returning
            // even though no state is published on this path.
            applyKeycloakOverrides(environment)
            // The backend behind the custom URL serves its own config: load it from there.
            contextConfigUpdater.update(currentCountryProvider.versionCode, environment, currentCountryProvider.buildId, currentCountryProvider.platform)
            return
        } else {
            // siteId comes from versionCode and language from buildId of currentCountryProvider.
            siteId = currentCountryProvider.versionCode
        }
        val platform = currentCountryProvider.platform
        val language = currentCountryProvider.buildId
        contextConfigData.staticConfig =
            parseStaticConfig(siteId, language, environment)
        contextConfigData.dynamicConfig =
            parseDynamicConfig(siteId, language, environment)

        // Publishes the locally loaded dynamic config before the updater calls below, so observers
        // of state leave Unavailable right away.
        contextConfigData.setState(
            ContextState.Some(
                source = ContextState.Source.Local,
                value = contextConfigData.dynamicConfig,
            ),
        )
        try {
            // Keys are plain concatenations without separators, e.g. environment name PROD, siteId
            // 12 and language de give PROD12de; the platform key uses the same prefix with
            // platform instead of language.
            var key = "${environment.name}$siteId$language"
            // This class only checks keys, it never adds any, so whether these updates are skipped
            // depends on keys added elsewhere.
            if (!contextConfigData.hasCacheKey(key)) {
                contextConfigUpdater.updateLanguageConfig(siteId, environment, language, platform)
            }
            key = "${environment.name}$siteId$platform"
            if (!contextConfigData.hasCacheKey(key)) {
                contextConfigUpdater.updatePlatformConfig(siteId, environment, language, platform)
            }
        } catch (ex: NullPointerException) {
            // An NPE from either updater call is logged and swallowed, so the siteId custom key
            // below is still set.
            FirebaseCrashlytics.getInstance().log("Cookie getDefault still null after initialize")
        }
        FirebaseCrashlytics.getInstance().setCustomKey("siteId", siteId)
    }

    /**
     * Checks the keycloak config from context api and replaces the urls with overridden baseUrl
     */
    private fun applyKeycloakOverrides(environment: Environment2) {
        // Loads both configs as the local path does, then replaces the static one with a copy
        // whose keycloak URLs and paths point at urlManager.baseUrl.
        val siteId: Int = currentCountryProvider.versionCode
        val language = currentCountryProvider.buildId
        contextConfigData.staticConfig =
            parseStaticConfig(siteId, language, environment)
        contextConfigData.dynamicConfig =
            parseDynamicConfig(siteId, language, environment)

        val staticConfig = contextConfigData.staticConfig

        // Extract and modify redirect_uri in loginWebsite.loginUrl
        val originalLoginUrl =
            Uri.parse(staticConfig.apiUrls.keycloak.loginWebsite.loginUrl)

        // redirect_uri on the original login URL is replaced by the base URL; this value is
        // written back after the copy below blanks loginUrl.
        val modifiedLoginUrl =
            UrlParser.instance
                .replaceQueryParameter(originalLoginUrl, "redirect_uri", urlManager.baseUrl)
                .toString()

        // Set loginUrls to empty string
        val updatedKeycloak =
            staticConfig.apiUrls.keycloak
                .copy(
                    loginWebsite =
                        staticConfig.apiUrls.keycloak.loginWebsite
                            .copy(loginUrl = ""),
                    redirectUrl =
                        staticConfig.apiUrls.keycloak.redirectUrl
                            .copy(""),
                )
        // These assignments mutate the new keycloak copy: apiUrl becomes baseUrl joined directly
        // to the path of url, with no separator added.
        updatedKeycloak.apiUrl = updatedKeycloak.baseUrl + updatedKeycloak.url.path
        // Overwrites the empty loginUrl from the copy with the rewritten one; loginWebsite here is
        // the new copy, so the static config read above is not changed through it.
        updatedKeycloak.loginWebsite.loginUrl = modifiedLoginUrl

        // Create a copy of the StaticConfig with updated keycloak
        val newStaticConfig =
            staticConfig.copy(
                paths =
                    staticConfig.paths
                        .copy(baseUrl = urlManager.baseUrl),
                apiUrls =
                    staticConfig.apiUrls
                        .copy(keycloak = updatedKeycloak),
            )

        // Update the static data
        contextConfigData.staticConfig = newStaticConfig
    }

    companion object {
        private val TAG = ContextConfigLoader::class.java.simpleName

        val tag: String
            get() = TAG
    }
}
