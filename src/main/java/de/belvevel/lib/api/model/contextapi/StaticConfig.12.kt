package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

@Serializable
data class StaticConfig(
    val adAttendant: AdAttendantConfig,
    val apiUrls: ApiUrls,
    val assets: Assets,
    val config: Config,
    val cookieSettings: CookieSettings,
    val featureFlags: FeatureFlags,
    val features: Features,
    val imageSearchConfig: ImageSearchConfig,
    val links: Links,
    val localization: Localization,
    val metadata: Metadata,
    val notificationSettings: NotificationSettings,
    val orderLabels: OrderLabels,
    val oAuthConfig: String,
    val tooltips: Tooltips,
    val tracking: Tracking
) {
    @Serializable
    data class ApiUrls(
        val bms: Bms,
        val configBaseUrl: String,
        val contextApi: ContextApi,
        val facetService: FacetService,
        val feedbackService: FeedbackService,
        val hoppsSearchApi: HoppsSearchApi,
        val keycloak: Keycloak,
        val monorail: Monorail,
        val reviewService: String,
        val translationService: String,
        val typesenseApi: TypesenseApi,
        val typesenseGcpApi: TypesenseGcpApi
    ) {
        @Serializable
        data class FeedbackService(
            val baseUrl: String
        )

        @Serializable
        data class HoppsSearchApi(
            val baseUrl: String,
            val path: String,
        ) {
            /**
             * Concatenated as-is with no separator added, so baseUrl or path must carry the slash;
             * e.g. "a/" + "b" gives "a/b". Computed once at construction and, lying outside the
             * constructor, ignored by equals and hashCode.
             */
            val apiUrl: String = baseUrl + path
        }

        @Serializable
        data class Keycloak(
            val baseUrl: String,
            val url: Url,
            val loginWebsite: LoginWebsite,
            val redirectUrl: RedirectUrl
        ) {
            @Serializable
            data class Url(
                val path: String
            )

            @Serializable
            data class LoginWebsite(
                val path: String
            )

            @Serializable
            data class RedirectUrl(
                val path: String
            )
            /**
             * Same plain concatenation as HoppsSearchApi.apiUrl. Being a var, a later reassignment
             * will no longer match baseUrl and url.path.
             */
            var apiUrl = baseUrl + url.path
        }

        @Serializable
        data class Monorail(
            val baseUrl: String,
            val url: Url
        ) {
            @Serializable
            data class Url(
                val path: String
            )
        }

        @Serializable
        data class TypesenseApi(
            val baseUrl: String,
            val url: Url
        ) {
            @Serializable
            data class Url(
                val search: String
            )
        }

        @Serializable
        data class TypesenseGcpApi(
            val baseUrl: String,
            val url: Url,
            val search: String,
        ) {
            @Serializable
            data class Url(
                val belvevelSearch: String
            )

            /**
             * Joins the parts without separators and always appends ".json"; e.g. baseUrl "b/",
             * belvevelSearch "z/", search "s" gives "b/z/s.json".
             */
            var gcpApiUrl = baseUrl + url.belvevelSearch + search + ".json"
        }
    }
}
