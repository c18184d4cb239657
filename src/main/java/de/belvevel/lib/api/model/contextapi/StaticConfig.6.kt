package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

@Serializable
class StaticConfig(
    internal val trackingConfig: TrackingConfig,
    internal val locale: Locale,
    private val apiUrls: ApiUrls,
    internal val features: Features?,
    private val themeUrl: String?,
    private val themeUrlForSite: Map<Int, String>?,
) {

    @Serializable
    class ApiUrls(
        private val appCampaign: AppCampaign,
        private val backendTrackingApi: BackendTrackingApi
    ) {

        @Serializable
        data class AppCampaign(
            val baseUrl: String,
            val path: String
        ) {
            /**
             * Every "{SITE_ID}" in path is replaced, and baseUrl is joined with no separator, so
             * "b" + "/c/{SITE_ID}" with 7 gives "b/c/7".
             */
            fun getApiUrl(siteId: Int): String = baseUrl + path.replace("{SITE_ID}", siteId.toString())
        }

        @Serializable
        data class BackendTrackingApi(
            val baseUrl: String,
            val service: Service?
        ) {
            /**
             * Null when no service is configured; otherwise built the same way as AppCampaign.
             */
            fun getApiUrl(siteId: Int): String? = service?.let { baseUrl + it.path.replace("{SITE_ID}", siteId.toString()) }

            @Serializable
            data class Service(
                val path: String
            )
        }
    }
}
