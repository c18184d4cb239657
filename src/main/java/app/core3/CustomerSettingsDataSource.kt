/*
 * Builds the customer-settings API client once, when the object is constructed, from static config
 * URLs, the session-renewing HTTP client and the current country's site id.
 */
package app.core3

import app.api3.SettingsListClient
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.locale.CountryManager

class CustomerSettingsDataSource(
    private val contextConfigData: ConfigStore,
    private val countryManager: CountryManager,
    private val httpClientHelper: SessionClientProvider,
) {
    /**
     * Set only from init, so the client keeps the site id that was current at construction; a
     * later country change does not rebuild it.
     */
    var client: SettingsListClient? = null
        private set

    init {
        initClient()
    }

    private fun initClient() {
        val siteId = countryManager.getCurrentCountry().siteId
        client = SettingsListClient(
            contextConfigData.staticConfig.apiUrls.customerSettings.baseUrl,
            contextConfigData.staticConfig.apiUrls.customerSettings.api.path,
            httpClientHelper.sessionRenewalClientCallAlways,
            siteId,
        )
    }
}
