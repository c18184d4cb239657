/*
 * Builds the login API and the session-cookie API, each from a URL in the static config, and gives
 * both the plain client without cache.
 */
package api.providers

import api2.LoginApi
import api2.LoginApiFactory
import api2.SessionCookieApi
import api2.SessionCookieApiFactory
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore

object AccountApiProvider {

    fun createKeycloakApi(
        contextConfigData: ConfigStore,
        httpClientHelper: SessionClientProvider
    ): SessionCookieApi {
        return SessionCookieApiFactory.create(
            contextConfigData.staticConfig.apiUrls.keycloak.apiUrl,
            httpClientHelper.plainClientWithoutCache
        )
    }

    fun createCustomerAccountApi(
        httpClientHelper: SessionClientProvider,
        contextConfigData: ConfigStore
    ): LoginApi {
        // The customer-account base URL gets "/" appended here, while the Keycloak URL above is
        // passed on as stored.
        return LoginApiFactory.create(
            contextConfigData.staticConfig.apiUrls.customerAccount.baseUrl + "/",
            httpClientHelper.plainClientWithoutCache
        )
    }
}
