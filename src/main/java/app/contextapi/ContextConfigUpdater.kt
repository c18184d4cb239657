package app.contextapi

import app.contracts.Environment2

/**
 * Requests fresh context config from the backend. The language config is the dynamic config (cached
 * under the language), the platform config the static config (fetched for the platform locale);
 * the file keys match those ContextConfigLoader reads.
 */
class ContextConfigUpdater(private val source: ContextConfigSource) {

    fun update(siteId: Int, environment: Environment2, language: String, platform: String) {
        updateLanguageConfig(siteId, environment, language, platform)
        updatePlatformConfig(siteId, environment, language, platform)
    }

    fun updateLanguageConfig(siteId: Int, environment: Environment2, language: String, platform: String) {
        source.loadDynamicConfig(siteId, environment, language, language)
    }

    fun updatePlatformConfig(siteId: Int, environment: Environment2, language: String, platform: String) {
        source.loadStaticConfig(siteId, environment, language, platform)
    }
}
