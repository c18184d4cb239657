/*
 * Builds the menu export service from the magazine service URL in the static config with the plain
 * client, and returns null when the config has no magazine entry or URL.
 */
package api.providers

import api3.ApiServiceFactory
import api3.MenuExportService
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore

object MagazineApiProvider {

    fun createMagazineApi(
        contextConfigData: ConfigStore,
        httpClientHelper: SessionClientProvider,
    ): MenuExportService? {
        val serviceUrl = contextConfigData.staticConfig.apiUrls.magazine?.serviceUrl
        return if (serviceUrl != null) {
            ApiServiceFactory.createService(
                serviceUrl,
                httpClientHelper.plainClient
            )
        } else null
    }
}
