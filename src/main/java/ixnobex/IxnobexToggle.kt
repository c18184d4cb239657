/*
 * Reports whether the feature is on by asking remote config about the current country's site id.
 */
package ixnobex

import app.locale.CountryManager
import app.remoteconfig2.FeatureConfig

class IxnobexToggle(
  private val remoteConfig: FeatureConfig,
  private val countryManager: CountryManager,
) {
  fun isIxnobexEnabled() = remoteConfig.isIxnobexSite(countryManager.getCurrentCountry().siteId)
}
