/*
 * Builds the personalisation API and its category API on the router handler's base URL, and both
 * use the always-renewing session client.
 */
package api.providers

import app.auth.SessionClientProvider
import app.core3.RouterHandler
import app.perf.remote.PersonalisationApi
import app.perf.remote.PersonalisationApiFactory
import app.perf.remote.PersonalisationCategoryApi
import app.perf.remote.PersonalisationCategoryApiFactory

object SessionApiProvider {

    /**
     * Despite its name, this returns the category API, not a client. createSessionApi below
     * returns the personalisation API with the same URL and client.
     */
    fun createSessionClient(
        httpClientHelper: SessionClientProvider,
        environmentHelper: RouterHandler
    ): PersonalisationCategoryApi {
        return PersonalisationCategoryApiFactory.create(
            environmentHelper.getBaseUrl(),
            httpClientHelper.sessionRenewalClientCallAlways
        )
    }

    fun createSessionApi(
        httpClientHelper: SessionClientProvider,
        environmentHelper: RouterHandler
    ): PersonalisationApi {
        return PersonalisationApiFactory.create(
            environmentHelper.getBaseUrl(),
            httpClientHelper.sessionRenewalClientCallAlways
        )
    }
}
