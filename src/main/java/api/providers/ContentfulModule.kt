/*
 * Provides the CMS delivery client, two data sources over it and a country key for CMS lookups.
 * provideCdaClient writes the endpoint into the shared ClientProvider before it asks for the
 * client. Each data source then takes that client plus its own resolver.
 */
package api.providers

import app.contextapi.ConfigStore
import app.locale.CountryManager
import app.url.UrlManager
import app.util2.ensureTrailingSlash
import app.model.titled.RenroRaDataSource
import com.contentful.java.cda.CDAClient
import de.belvevel.lib.presentation.contentful.ClientProvider
import de.belvevel.lib.presentation.contentful.renrora.RenroRaContentfulDataSource
import de.belvevel.lib.presentation.contentful.renrora.resolver.GamificationQueryResolver
import de.belvevel.lib.presentation.contentful.renrora.resolver.OverlayMediaQueryResolver

object ContentfulModule {

    /**
     * Both data sources below can share this client and differ only in their resolver. The CMS
     * address is the environment picker's custom URL when one is set, else the content service's
     * base URL from the static config.
     */
    fun provideCdaClient(configStore: ConfigStore, urlManager: UrlManager): CDAClient {
        // An empty custom URL counts as unset and falls through to the config.
        val endpoint = urlManager.customBaseUrl?.takeIf { it.isNotEmpty() }
            ?: configStore.staticConfig.apiUrls.contentful?.baseUrl
        // When both sources are null, ClientProvider keeps whatever endpoint it already holds.
        endpoint?.let { ClientProvider.endpoint = it.ensureTrailingSlash() }
        return ClientProvider.getClient()
    }

    fun provideGamificationDataSource(
        cdaClient: CDAClient,
        parser: GamificationQueryResolver
    ): RenroRaDataSource {
        return RenroRaContentfulDataSource(cdaClient, parser)
    }

    fun provideOverlayMediaDataSource(
        cdaClient: CDAClient,
        parser: OverlayMediaQueryResolver
    ): RenroRaDataSource {
        return RenroRaContentfulDataSource(cdaClient, parser)
    }

    fun buildCountryKey(countryManager: CountryManager): String {
        // The key is a prefix, then "_", then the site id. Site 25 with language "fr" gives
        // "CH_FR_25", and site 2 with country "International" gives "COM_2". Any other site gives
        // its region, so region "DE" with site 1 gives "DE_1".
        val version = when (countryManager.getCurrentCountry().siteId) {
            25, 125 -> {
                if (countryManager.getCurrentCountry().language == "fr") {
                    "CH_FR"
                } else {
                    "CH_DE"
                }
            }
            2 -> {
                if (countryManager.getCurrentCountry().country == "International") {
                    "COM"
                } else {
                    countryManager.getCurrentCountry().region
                }
            }
            else -> countryManager.getCurrentCountry().region
        } + "_" + countryManager.getCurrentCountry().siteId

        return version
    }
}
