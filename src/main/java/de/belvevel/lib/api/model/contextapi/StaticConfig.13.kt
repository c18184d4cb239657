package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

@Serializable
data class StaticConfig(
    private val apiUrls: ApiUrls
) {
    @Serializable
    data class ApiUrls(
        val keycloak: Keycloak,
    ) {
        @Serializable
        data class Keycloak(
            private val baseUrl: String,
            private val url: Url,
            private val loginWebsite: LoginWebsite,
            private val redirectUrl: RedirectUrl,
        ) {
            // Optional when decoding; falls back to the value built from the base URL
            val apiUrl: String = baseUrl + url.path

            @Serializable
            data class LoginWebsite(val baseUrl: String, val path: String) {
                var loginUrl: String = baseUrl + path
            }

            @Serializable
            data class RedirectUrl(val path: String)

            @Serializable
            data class Url(val path: String)
        }
    }
}
