package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

/**
 * Nullable fields have no defaults, so decoding still requires their keys, even when null.
 */
@Serializable
class StaticConfig(
    val environment: Environment,
    val ac: String,
    val wh: String,
    val projectId: String,
    val apiToken: ApiToken,
    val deviceName: String,
    val campaignTestUsers: List<String>?,
    val appVersion: String?,
    val buildNumber: String?,
    val apiUrls: ApiUrls,
    val signUpBaseUrl: String,
    val signUpPath: String,
    val flavor: Flavor,
) {
    @Serializable
    class ApiUrls(private val reorder: Reorder) {
        /**
         * referAFriendUrl adds no separator, so baseUrl "a" and path "/b" give "a/b".
         */
        @Serializable
        data class ReferAFriend(val baseUrl: String, val service: Service) {
            // Serialized as an optional element; written only when it differs from the default.
            val referAFriendUrl: String = baseUrl + service.path

            @Serializable
            data class Service(val path: String)
        }

        @Serializable
        data class Reorder(val baseUrl: String)

        @Serializable
        data class ShopCategories(val baseUrl: String)
    }
}
