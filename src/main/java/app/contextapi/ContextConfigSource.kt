package app.contextapi

import app.contracts.Environment2

/**
 * Fetches the context config of one site from the backend and keeps it (memory and file cache).
 */
interface ContextConfigSource {
    fun loadDynamicConfig(countryId: Int, environment: Environment2, language: String, localeString: String)

    fun loadStaticConfig(countryId: Int, environment: Environment2, language: String, localeString: String)
}
