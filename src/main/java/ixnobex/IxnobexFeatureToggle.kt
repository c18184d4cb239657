package ixnobex

import app.locale.CountryManager
import app.remoteconfig2.FeatureConfig

/**
 * Whether the subscription (ixnobex) offers are available in the current shop: the remote config
 * lists the shop's site id. Read on each call, so the answer follows a change of shop.
 */
class IxnobexFeatureToggle(
    private val remoteConfig: FeatureConfig,
    private val countryManager: CountryManager,
) {
    fun isIxnobexEnabled(): Boolean =
        remoteConfig.isIxnobexSite(countryManager.getCurrentCountry().siteId)
}
