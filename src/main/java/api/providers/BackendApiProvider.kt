/*
 * Builds the backend API on the router handler's base URL, read once when the API is created, with
 * the session-renewal client and caching off.
 */
package api.providers

import app.auth.SessionClientProvider
import app.core3.RouterHandler
import backend.BackendApi
import backend.BackendApiFactory

object BackendApiProvider {

    fun createBackendApi(
        httpClientHelper: SessionClientProvider,
        environmentHelper: RouterHandler,
    ): BackendApi {
        return BackendApiFactory.createApi(
            environmentHelper.getBaseUrl(),
            httpClientHelper.sessionRenewalClientCallAlwaysWithoutCache
        )
    }
}
