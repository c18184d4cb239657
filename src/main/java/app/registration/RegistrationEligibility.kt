/*
 * Offers native registration only when remote config marks the current country's site as both a
 * native login site and a native registration site.
 */
package app.registration

import app.locale.CountryManager
import app.remoteconfig2.FeatureConfig

class RegistrationEligibility(
    private val remoteConfig: FeatureConfig,
    private val countryManager: CountryManager,
) {

    fun isEnabled(): Boolean {
        return remoteConfig.isNativeLoginSite(countryManager.getCurrentCountry().siteId) &&
            remoteConfig.isNativeRegistrationSite(countryManager.getCurrentCountry().siteId)
    }
}
