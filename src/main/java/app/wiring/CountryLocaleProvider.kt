/*
 * Answers each VersionInfo call by reading the current country anew, so every value follows
 * country changes.
 */
package app.wiring

import app.locale.CountryManager
import app.contracts.VersionInfo

class CountryLocaleProvider(
    private val countryManager: CountryManager,
) : VersionInfo {
    override fun getVersionCode(): Int = countryManager.getCurrentCountry().siteId

    override fun getVersionName(): String = countryManager.getCurrentCountry().country

    override fun getBuildId(): String = countryManager.getCurrentCountry().language

    /**
     * Builds language_region, e.g. "de_AT"; a null or empty region falls back to "GB", giving
     * "de_GB".
     */
    override fun getPlatform(): String =
        "${countryManager.getCurrentCountry().language}_${countryManager.getCurrentCountry().region.takeIf { !it.isNullOrEmpty() } ?: "GB"}"
}
