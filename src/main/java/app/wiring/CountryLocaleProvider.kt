package app.wiring

import app.locale.CountryManager
import app.contracts.VersionInfo

/**
 * Each property reads currentCountry on every access, so values follow the current country.
 */
class CountryLocaleProvider(
    private val countryManager: CountryManager,
) : VersionInfo {
    override val versionCode: Int
        get() = countryManager.currentCountry.id

    override val versionName: String
        get() = countryManager.currentCountry.name

    override val buildId: String
        get() = countryManager.currentCountry.language

    /**
     * A null or empty locale tag falls back to "GB", e.g. language "de" with no tag gives "de_GB".
     */
    override val platform: String
        get() = "${countryManager.currentCountry.language}_${countryManager.currentCountry.localeTag.takeIf { !it.isNullOrEmpty() } ?: "GB"}"
}
