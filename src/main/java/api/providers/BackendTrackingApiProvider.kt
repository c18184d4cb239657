/*
 * Builds the tracking API when the static config has a backend-tracking entry, and returns null
 * otherwise.
 */
package api.providers

import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.contracts.VersionInfo
import tracking.TrackingApi
import tracking.TrackingApiFactory

object BackendTrackingApiProvider {

    fun createBackendTrackingApi(
        contextConfigData: ConfigStore,
        httpClientHelper: SessionClientProvider,
        currentCountryData: VersionInfo
    ): TrackingApi? {
        // The URL is picked by the version code from VersionInfo, and calls go through the
        // session-renewal client without cache.
        val apiUrl = contextConfigData.staticConfig.apiUrls.backendTrackingApi?.getApiUrl(currentCountryData.versionCode)
        return if (apiUrl != null) {
            TrackingApiFactory.createApi(
                apiUrl,
                httpClientHelper.sessionRenewalClientCallAlwaysWithoutCache
            )
        } else null
    }
}
