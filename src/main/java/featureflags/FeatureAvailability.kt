/*
 * Answers two feature questions by passing the current country's siteId to two separate
 * remote-config checks; each call reads the country again.
 */
package featureflags

import app.locale.CountryManager
import app.remoteconfig2.FeatureConfig

class FeatureAvailability(private val remoteConfig: FeatureConfig, private val countryManager: CountryManager) {

    fun isFeatureEnabled(): Boolean {
        return remoteConfig.isHideZoopointsCardSite(countryManager.getCurrentCountry().siteId)
    }

    fun isFeatureVisible(): Boolean {
        return remoteConfig.isZoopointsPilotSite(countryManager.getCurrentCountry().siteId)
    }

}
